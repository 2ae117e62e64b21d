/*
 * Holds one option key string, equal to its field name.
 */
package options;

public final class DebugKeys {
    public static final String targetName = "targetName";

    private DebugKeys() {
    }
}
