/*
 * Names the option keys for a use case's output and input image formats.
 */
package cameracore;

public final class CaptureOptions {
    public static final String outputFormat = "outputFormat";
    public static final String inputFormat = "inputFormat";

    private CaptureOptions() {
    }
}
