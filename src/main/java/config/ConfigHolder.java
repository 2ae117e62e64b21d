package config;

import android.hardware.camera2.CameraCaptureSession;
import android.media.Image;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * A capture node's state: its node config, readers, the capture callbacks its requests carry and
 * the images that arrived; get() gives the value it provides.
 */
public final class ConfigHolder {
    public final int kind;
    public final boolean lazy;
    public Object nodeConfig;
    public Object mainReader;
    public Object secondaryReader;
    public Object value;
    public final Queue<Image> images = new ArrayDeque<>();
    public final List<CameraCaptureSession.CaptureCallback> captureCallbacks = new ArrayList<>();

    public ConfigHolder(int kind, boolean lazy) {
        this.kind = kind;
        this.lazy = lazy;
    }

    public Object get() {
        return value;
    }
}
