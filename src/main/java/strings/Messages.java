/*
 * Joins three strings; a null part shows up as "null".
 */
package strings;

public final class Messages {
    private Messages() {
    }

    public static String format(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
