/*
 * Builds channel names by plain concatenation, with no separator between base and suffix.
 */
package pigeon;

public final class ChannelNames {
    private ChannelNames() {
    }

    public static String join(String base, String suffix) {
        return base + suffix;
    }
}
