/*
 * Throws a bare NullPointerException when given a null value.
 */
package guards;

public final class Guard {
    private Guard() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
