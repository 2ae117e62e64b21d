/*
 * Each check throws when its condition is false, carrying the message. The message comes first in
 * the argument list.
 */
package preconditions;

public final class Checks {
    private Checks() {
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
