package imaging;

import android.hardware.camera2.CameraCaptureSession;

import config.ConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1 gathers the capture callbacks that every request of the node must carry.
 */
public final class CaptureConfigurator {
    public final int kind;
    public final ConfigHolder configHolder;
    public final List<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList<>();

    public CaptureConfigurator(int kind, ConfigHolder configHolder) {
        this.kind = kind;
        this.configHolder = configHolder;
    }
}
