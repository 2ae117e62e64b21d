/*
 * Holds one option key string, equal to its field name.
 */
package options;

public final class ExecutorKeys {
    public static final String ioExecutor = "ioExecutor";

    private ExecutorKeys() {
    }
}
