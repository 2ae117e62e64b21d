package cameracore;

import java.util.Map;

/**
 * A use case's configuration: options by key.
 */
public class ConfigReader {
    public static final String bufferFormat = "captureBufferFormat";
    public static final String imageReaderProxyProvider = "imageReaderProxyProvider";

    private final Map<String, Object> options;

    public ConfigReader(Map<String, Object> options) {
        this.options = options;
    }

    public Object retrieveOption(String key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    /** The image format the use case takes in; 256 (JPEG) when none is set. */
    public int getInputFormat() {
        return (Integer) retrieveOption(CaptureOptions.inputFormat, 256);
    }
}
