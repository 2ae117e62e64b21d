/*
 * Holds the option key under which a capture config unpacker is stored.
 */
package cameracore;

public final class OptionKeys {
    public static final String optionUnpacker = "captureConfigUnpacker";

    private OptionKeys() {
    }
}
