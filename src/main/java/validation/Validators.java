/*
 * requireNonNull throws a NullPointerException whose message starts with the given name when the
 * value is null.
 */
package validation;

public final class Validators {
    private Validators() {
    }

    public static void requireNonNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
