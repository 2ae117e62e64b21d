/*
 * Packs an integer kind and up to four arguments into one Runnable, so one class can serve as
 * several unrelated callbacks; run() casts first through fourth to whatever types the chosen kind
 * needs. Kind 0 delivers a worker's result once two futures have finished. Kind 1 renders PDF
 * bytes page by page, posting each page and then a final status to the main looper. Kind 2 cancels
 * a work spec on a list of schedulers and schedules that list again. Kinds 3 and 4 forward camera
 * capture outcomes, and every other kind forwards an error to an event sink.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import cameracallbacks.CameraCallbackWrapper;

import camerastate.CaptureCallbackHolder;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import events.EventSinkRelay;

import futures.CallbackFuture;
import futures.ResultCallback;

import printing.JobResultTask;
import printing.PageImageTask;
import printing.PrintJob;

import schedulers.SchedulerRegistry;
import schedulers.WorkScheduler;

import workmodel.WorkIdentity;

import workruntime.RuntimeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run(): 0 to 4 have their own branches and every other value takes the
     * event-sink branch, so a wrong argument type only shows up as a ClassCastException when run()
     * executes.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The arguments come in the same order as the fields, with kind last, and what each one must
     * be depends entirely on kind.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                CallbackFuture future = (CallbackFuture) first;
                BackgroundWorker worker = (BackgroundWorker) second;
                AtomicBoolean checkpointFlag = (AtomicBoolean) third;
                ResultCallback resultCallback = (ResultCallback) fourth;
                // Acts only when both futures are finished, and the compare-and-set lets just the
                // first call that sees this deliver, so calling this runnable again after both
                // complete does nothing.
                if (future.delegate.isDone() && worker.resultFuture.delegate.isDone() && checkpointFlag.compareAndSet(false, true)) {
                    // A cancelled future is skipped because get() on it would throw
                    // CancellationException.
                    CallbackFuture pendingFuture = future.isCancelled() ? null : future;
                    if (pendingFuture != null) {
                        try {
                            // The future is already done, so get() returns or throws at once
                            // instead of blocking.
                            pendingFuture.get();
                        } catch (Exception ignored) {
                            // a failed future does not keep the worker's result from being delivered
                        }
                    }
                    // The delivered value comes from the worker's result future, not from the
                    // first future.
                    resultCallback.set(worker.resultFuture.delegate.get());
                }
                return;
            case 1:
                PrintJob printJob = (PrintJob) first;
                byte[] bytes = (byte[]) second;
                ArrayList pageIndices = (ArrayList) third;
                Double scale = (Double) fourth;
                String message = null;
                File tempFile = null;
                FileOutputStream fileOutputStream = null;
                FileInputStream fileInputStream = null;
                ParcelFileDescriptor descriptor = null;
                PdfRenderer pdfRenderer = null;
                PdfRenderer.Page page = null;
                try {
                    File cacheDir = printJob.context.getCacheDir();
                    // PdfRenderer needs a seekable file descriptor, so the bytes are written to a
                    // temporary file in the app cache and then reopened for reading.
                    tempFile = File.createTempFile("printing", null, cacheDir);
                    fileOutputStream = new FileOutputStream(tempFile);
                    fileOutputStream.write(bytes);
                    fileOutputStream.close();
                    fileInputStream = new FileInputStream(tempFile);
                    // The renderer gets a duplicated descriptor, which stays usable on its own
                    // even after the input stream is closed at the end.
                    descriptor = ParcelFileDescriptor.dup(fileInputStream.getFD());
                    pdfRenderer = new PdfRenderer(descriptor);
                    // The file is deleted right after the renderer opens it; the open descriptor
                    // keeps its contents readable, so a failed delete only logs.
                    if (!tempFile.delete()) {
                        Log.e("PDF", "Unable to delete temporary file");
                    }
                    // With a list, only the page indices it holds are rendered, in list order;
                    // with null, every page from 0 to getPageCount() - 1 is rendered.
                    int pageCount = pageIndices != null ? pageIndices.size() : pdfRenderer.getPageCount();
                    for (int i = 0; i < pageCount; i++) {
                        page = pdfRenderer.openPage(pageIndices != null ? ((Integer) pageIndices.get(i)).intValue() : i);
                        // Bitmap size is the page size in points times the scale, truncated: a 612
                        // by 792 page at scale 2.0 gives a 1224 by 1584 bitmap.
                        int width = (int) (scale * page.getWidth());
                        int height = (int) (scale * page.getHeight());
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale.floatValue(), scale.floatValue());
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // The matrix applies the same scale so the page fills the enlarged bitmap.
                        page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        page.close();
                        page = null;
                        // four bytes per ARGB_8888 pixel
                        ByteBuffer pixels = ByteBuffer.allocate(width * 4 * height);
                        bitmap.copyPixelsToBuffer(pixels);
                        bitmap.recycle();
                        // Each page's pixels go to the main looper as their own task, so pages
                        // arrive there one at a time while later pages are still rendering.
                        new Handler(Looper.getMainLooper()).post(new PageImageTask(printJob, pixels, width, height));
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    message = e.getMessage() != null ? e.getMessage() : e.toString();
                } finally {
                    // Whether rendering ended or failed, the open page, the renderer (which closes
                    // the duplicated descriptor, or the descriptor alone when no renderer opened),
                    // both streams and the temporary file are released.
                    try {
                        if (page != null) {
                            page.close();
                        }
                        if (pdfRenderer != null) {
                            pdfRenderer.close();
                        } else if (descriptor != null) {
                            descriptor.close();
                        }
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }
                // Posted after all page tasks, so on the main looper it runs after them; a null
                // message means success.
                new Handler(Looper.getMainLooper()).post(new JobResultTask(printJob, message, 0));
                return;
            case 2:
                List list = (List) first;
                WorkIdentity spec = (WorkIdentity) second;
                RuntimeConfig configuration = (RuntimeConfig) third;
                WorkDatabase workDatabase = (WorkDatabase) fourth;
                Iterator it = list.iterator();
                // Every scheduler in the list cancels the spec before any of them schedules again.
                while (it.hasNext()) {
                    ((WorkScheduler) it.next()).cancel(spec.workSpecId);
                }
                // The same scheduler list that just cancelled the spec is passed on for
                // scheduling.
                SchedulerRegistry.schedule(configuration, workDatabase, list);
                return;
            case 3:
                CaptureCallbackHolder captureCallbackHolder = (CaptureCallbackHolder) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                CaptureRequest request = (CaptureRequest) third;
                TotalCaptureResult result2 = (TotalCaptureResult) fourth;
                // The holder must actually be a CameraCallbackWrapper, because the forward goes
                // through its callback field.
                CameraCallbackWrapper cameraCallbackWrapper = (CameraCallbackWrapper) captureCallbackHolder;
                cameraCallbackWrapper.callback.onCaptureCompleted(session, request, result2);
                return;
            case 4:
                CaptureCallbackHolder captureCallbackHolder2 = (CaptureCallbackHolder) first;
                CameraCaptureSession session2 = (CameraCaptureSession) second;
                CaptureRequest request2 = (CaptureRequest) third;
                CaptureFailure failure = (CaptureFailure) fourth;
                CameraCallbackWrapper cameraCallbackWrapper2 = (CameraCallbackWrapper) captureCallbackHolder2;
                cameraCallbackWrapper2.callback.onCaptureFailed(session2, request2, failure);
                return;
            default:
                EventSinkRelay relay = (EventSinkRelay) first;
                String errorCode = (String) second;
                String errorMessage = (String) third;
                ((EventSinkRelay) relay.delegate).error(errorCode, errorMessage, fourth);
                return;
        }
    }
}
