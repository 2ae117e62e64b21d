/*
 * Robolectric tests for the camera-side objects reached through OperationHandler and
 * SwitchRunnable: a capture node built from a ConfigReader, use-case dependency checks, provider
 * results, pipe-job launching, callback forwarding and burst submission. Most tests build an
 * OperationHandler through one of its constructor shapes. They then cast its secondary, tertiary
 * or quaternary field to the concrete type that constructor is expected to store. Posted
 * main-looper work is flushed with ShadowLooper.idleMainLooper() before any assertion that depends
 * on it. One test swaps the global Quirks.deviceQuirks and restores it in a finally block, so
 * later tests see the original set.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import cameracallbacks.CameraCallbackWrapper;

import cameracore.CameraRepository;
import cameracore.CaptureOptions;
import cameracore.ConfigReader;
import cameracore.OptionKeys;
import cameracore.QuirkSet;

import capture.CaptureBatch;
import capture.SessionController;

import config.ConfigHolder;

import dispatchers.CameraPipeJob;

import events.EventSinkRelay;

import imaging.DeferrableSurfaceHolder;

import inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.SurfaceAdapter;
import media.ThreadPools;

import node.NodeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pipeline.QuirkRegistry;

import quirks.Quirks;

import scheduling.ProviderResult;

import usecase.CameraCoordinator;
import usecase.OptionUnpacker;
import usecase.UseCaseConfigFactory;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Builds a ConfigReader with two entries: an option unpacker and the requested output format.
     * The second test shows that an empty option map is rejected for lacking the unpacker, so
     * every node built here needs that entry.
     */
    private static ConfigReader config(Object outputFormat) {
        Map<String, Object> options = new HashMap<>();
        // The unpacker only writes an "unpacked" marker into collector.options. Its presence
        // matters more than what it does.
        options.put(OptionKeys.optionUnpacker, (OptionUnpacker) (reader, collector) -> collector.options.put("unpacked", true));
        options.put(CaptureOptions.outputFormat, outputFormat);
        return new ConfigReader(options);
    }

    @Test
    public void captureNodeQueuesImagesAndReleasesItsSurfaces() {
        // Node built with the final flag false. It is expected to give two output formats, two
        // capture callbacks, no JPEG-metadata quirk, and separate main and secondary readers.
        OperationHandler node = new OperationHandler(config(1), new Size(64, 48), null, false);
        NodeConfig nodeConfig = (NodeConfig) node.quaternary;
        ConfigHolder holder = (ConfigHolder) node.secondary;
        assertEquals(Arrays.asList(32, 256), nodeConfig.outputFormats);
        assertFalse(((QuirkRegistry) node.tertiary).hasJpegMetadataQuirk);
        assertEquals(2, holder.captureCallbacks.size());
        // Drawing and posting one frame into the primary surface yields an image only after the
        // main looper is idled. Image delivery is therefore expected to be posted to the main
        // looper rather than made inline.
        Surface surface = ((imaging.SurfaceOutput) nodeConfig.primarySurface).surface;
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        ShadowLooper.idleMainLooper();
        assertEquals(1, holder.images.size());
        // The looper is idled again after releaseSurfaces before the checks run. The termination
        // future and both readers are expected to be done or closed only after that posted work
        // has run.
        node.releaseSurfaces();
        ShadowLooper.idleMainLooper();
        assertTrue(nodeConfig.primarySurface.terminationFuture.delegate.isDone());
        assertTrue(((DeferrableSurfaceHolder) holder.mainReader).closed);
        assertTrue(((DeferrableSurfaceHolder) holder.secondaryReader).closed);
    }

    @Test
    public void isolatedNodeHasOneReaderAndQuirksAreRecorded() {
        // Saves the global quirk set so the finally block can restore it. Otherwise the injected
        // IncorrectJpegMetadataQuirk would stay in place for later tests.
        QuirkSet before = Quirks.deviceQuirks;
        Quirks.deviceQuirks = new QuirkSet(Collections.singletonList(new IncorrectJpegMetadataQuirk()));
        try {
            // With the final flag true, a single output format is expected, the main reader wraps
            // a SurfaceAdapter, and there is no secondary surface. The registry also records the
            // injected quirk.
            OperationHandler node = new OperationHandler(config(0), new Size(64, 48), null, true);
            assertEquals(Collections.singletonList(256), ((NodeConfig) node.quaternary).outputFormats);
            assertTrue(((DeferrableSurfaceHolder) ((ConfigHolder) node.secondary).mainReader).surface instanceof SurfaceAdapter);
            assertNull(((NodeConfig) node.quaternary).secondarySurface);
            assertTrue(((QuirkRegistry) node.tertiary).hasJpegMetadataQuirk);
        } finally {
            Quirks.deviceQuirks = before;
        }
        try {
            // An empty option map has no unpacker, so construction must throw
            // IllegalStateException mentioning "option unpacker". Reaching the next line means it
            // was accepted, which fails the test.
            new OperationHandler(new ConfigReader(new HashMap<>()), new Size(1, 1), null, false);
            throw new AssertionError("config without unpacker accepted");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("option unpacker"));
        }
    }

    @Test
    public void useCaseDependenciesMustAllBeGiven() {
        try {
            // A null third argument must be rejected with a NullPointerException whose message
            // begins with useCaseConfigFactory. This is the name-first message form that
            // Validators.requireNonNull produces.
            new OperationHandler(new CameraRepository(), new CameraCoordinator(), null, new StreamSpecsCalculator());
            throw new AssertionError("null factory accepted");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().startsWith("useCaseConfigFactory"));
        }
    }

    @Test
    public void providersGiveAFreshResultAndThePipeJobGetsTheManager() throws Exception {
        // The holder's value is the exact ResultRepository the provider result must carry;
        // assertSame checks identity, not equality.
        ConfigHolder repository = new ConfigHolder(0, false);
        repository.value = new scheduling.ResultRepository();
        Provider executor = () -> new DirectExecutor(0);
        // The five-argument shape acts as a provider. get() builds a ProviderResult whose executor
        // comes from the executor provider, here a DirectExecutor(0).
        ProviderResult result = (ProviderResult) new OperationHandler(executor, (Provider) events.CaptureSource::new, repository, (Provider) stats.StatsTracker::new, 2).get();
        assertSame(repository.value, result.resultRepository);
        assertTrue(result.executor instanceof DirectExecutor);
        CameraPipeJob pipeJob = new CameraPipeJob();
        Object manager = new Object();
        // DirectExecutor(0) runs tasks on the calling thread, as WorkAndMessagingTest checks. The
        // manager provider has therefore already run by the time pipeJob.future is read.
        OperationHandler launcher = new OperationHandler((Provider) () -> manager, new ThreadPools(new DirectExecutor(0)), pipeJob);
        assertSame(manager, pipeJob.future.get());
        // The launcher's quaternary field is expected to be a jobs.CameraPipeJob, a class distinct
        // from the dispatchers.CameraPipeJob passed in, and its future is already done.
        assertTrue(((jobs.CameraPipeJob) launcher.quaternary).future.isDone());
        CameraPipeJob cancelled = new CameraPipeJob();
        // Running SwitchRunnable with 21 on a fresh pipe job is expected to cancel that job's
        // future.
        new SwitchRunnable(21, cancelled).run();
        assertTrue(cancelled.future.isCancelled());
    }

    @Test
    public void captureOutcomesAndErrorsAreForwarded() {
        List<String> heard = new ArrayList<>();
        CameraCallbackWrapper wrapper = new CameraCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) {
                heard.add("completed");
            }

            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) {
                heard.add("failed");
            }
        }, new DirectExecutor(0));
        // Null session, request and result are enough for these calls. The listener records the
        // order in which completion and failure arrive through the DirectExecutor(0).
        wrapper.onCaptureCompleted(null, null, null);
        wrapper.onCaptureFailed(null, null, null);
        assertEquals(Arrays.asList("completed", "failed"), heard);
        // The inner relay has neither target nor handler and only records errors. The outer relay
        // posts to the main looper, so the error arrives in sink.errors only after idling.
        EventSinkRelay sink = new EventSinkRelay(null, null);
        new EventSinkRelay(sink, new Handler(Looper.getMainLooper())).error("CAMERA", "closed", 3);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("CAMERA", "closed", 3), Arrays.asList(sink.errors.get(0)));
    }

    @Test
    public void latestBatchIsSubmittedAndSurfacesAreReleased() {
        List<List<CaptureRequest>> bursts = new ArrayList<>();
        List<Runnable> pending = new ArrayList<>();
        // Tasks the controller schedules are collected in pending instead of running. This lets
        // the test decide when submission happens.
        SessionController controller = new SessionController(new FakeSession(bursts), null, pending::add);
        CaptureBatch first = new CaptureBatch(new ArrayList<>(), null);
        CaptureBatch latest = new CaptureBatch(Arrays.asList((CaptureRequest) null), null);
        // Two requests made before the scheduled task runs still leave a single pending task.
        // Running it submits only the latest batch's requests, as one burst.
        controller.request(first);
        controller.request(latest);
        assertEquals(1, pending.size());
        pending.get(0).run();
        assertEquals(Collections.singletonList(latest.requests), bursts);
        // After submission the pending task reference is cleared, so a later request can schedule
        // a new one.
        assertNull(controller.pendingTask);
        // Takes a real surface from a small node so that SurfaceCloser has something to release.
        // After SwitchRunnable 8 runs, that surface must no longer be valid.
        Surface surface = ((imaging.SurfaceOutput) ((NodeConfig) new OperationHandler(config(0), new Size(8, 8), null, true).quaternary).primarySurface).surface;
        new SwitchRunnable(8, new capture.SurfaceCloser(Collections.singletonList(surface))).run();
        assertFalse(surface.isValid());
    }

    /** A capture session that records the bursts it is given. */
    private static final class FakeSession extends CameraCaptureSession {
        private final List<List<CaptureRequest>> bursts;

        FakeSession(List<List<CaptureRequest>> bursts) {
            this.bursts = bursts;
        }

        @Override
        public int captureBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
            bursts.add(requests);
            return bursts.size();
        }

        public CameraDevice getDevice() {
            return null;
        }

        public void prepare(Surface surface) {
        }

        public void prepare(int maxCount, Surface surface) {
        }

        public void tearDown(Surface surface) {
        }

        public void finalizeOutputConfigurations(List<OutputConfiguration> configs) {
        }

        public int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return 0;
        }

        public int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return 0;
        }

        public int setRepeatingBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
            return 0;
        }

        public void stopRepeating() {
        }

        public void abortCaptures() {
        }

        public boolean isReprocessable() {
            return false;
        }

        public Surface getInputSurface() {
            return null;
        }

        public void close() {
        }
    }
}
