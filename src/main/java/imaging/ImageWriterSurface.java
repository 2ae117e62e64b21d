package imaging;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;

/**
 * A reader surface that also keeps the capture results of its requests, so that images can be
 * matched with their metadata.
 */
public final class ImageWriterSurface extends ReaderSurface {
    public volatile TotalCaptureResult lastResult;
    public final CameraCaptureSession.CaptureCallback cameraCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            lastResult = result;
        }
    };

    public ImageWriterSurface(int width, int height, int format, int maxImages) {
        super(ImageReader.newInstance(width, height, format, maxImages));
    }
}
