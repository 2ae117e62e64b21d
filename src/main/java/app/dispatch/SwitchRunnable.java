/*
 * Runs one of many small single-payload tasks chosen by kind, with payload cast to the type that
 * kind expects. Several kinds cooperate with other runnables through shared flags or handlers.
 * Kind 0 may remove a runnable posted on a handler, and kind 2 checks the same compare-and-set
 * flag before invoking. Kind 12 reposts itself to keep draining a queue, and kind 10 keeps posting
 * checks to the main looper until the job finishes. Kind 25 loads emoji font metadata on the
 * current thread and reports the result to a callback. Any throwable from a kind leaves run()
 * unchanged through sneakyThrow, checked ones included.
 */
package app.dispatch;

import base.HandlerCallback;
import base.ObserverHost;
import base.WorkerReplyHandler;

import blocking.BlockingBody;
import blocking.BlockingOwner;

import capture.CaptureBatch;
import capture.SessionController;
import capture.SurfaceCloser;

import checks.Checks;

import collect.ArrayLists;
import collect.MapSizing;

import compat.FontFiles;
import compat.MetadataLoadCallback;
import compat.MetadataReader;
import compat.TraceHelper;

import connectivity.NetworkWatcher;

import emoji.FontMetadataLoader;

import executors.QueueDrainer;

import flutterview.FrameAction;
import flutterview.RenderState;

import fonts.FontEntry;

import frames.FrameTicker;

import jobs.CameraPipeJob;
import jobs.CoroutineHelpers;

import loader.EngineLoader;

import mapcopy.MapCopier;

import maps.ObserverMap;

import media.BufferedSource;
import media.ChangeListener;
import media.ClosableResource;

import messaging.ApiCodec;
import messaging.EventStream;
import messaging.QueuedMessage;

import netstate.NetworkStates;

import observe.ObservationEntry;
import observe.ObservationKey;
import observe.ObservationRegistry;
import observe.ObservationSession;

import pigeon.ChannelNames;
import pigeon.WorkmanagerApiClient;

import printing.PrintJob;

import registrar.PendingAction;

import registry.ObserverOwner;

import scopes.ScopedController;
import scopes.ScopedHolder;

import sync.SyncBody;
import sync.SyncClient;

import typeface.TypefaceFactory;

import video.FrameQueue;

import workruntime.FailureResult;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.provider.FontsContract;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchRunnable implements Runnable {

    /**
     * Chooses the branch in run(); 0 to 28 have their own branches and every other value treats
     * payload as a list of ExecutorService to shut down.
     */
    public final int kind;
    public final Object payload;

    public SwitchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fetches one font, builds a Typeface and metadata from it and passes the result to the
     * loader's callback. Every failure, including a non-zero fetch result, is routed to the
     * callback's onFailed instead of being thrown, and cleanUp() runs on both paths.
     */
    private void loadEmojiFont() {
        FontMetadataLoader fontLoadTask = (FontMetadataLoader) payload;
        synchronized (fontLoadTask.lock) {
            // With no callback registered there is no one to report to, so no fetching is done at
            // all.
            if (fontLoadTask.callback == null) {
                return;
            }
        }
        try {
            FontEntry font = fontLoadTask.fetchFont();
            int resultCode = font.resultCode;
            if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                synchronized (fontLoadTask.lock) {
                }
            }
            if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                // Any result code other than OK, including FONT_UNAVAILABLE, ends up in the catch below and is
                // reported through onFailed.
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            OperationHandler metadata;
            try {
                // The sections are nested, so the inner finally closes the TypefaceCompat section
                // and the outer finally closes this one even when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = fontLoadTask.context;
                FontEntry[] fonts = new FontEntry[]{font};
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FontFiles.mapFile(fontLoadTask.context, font.uri);
                // Both the mapped font file and the Typeface are needed to build the metadata, so
                // either one being null is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    metadata = new OperationHandler(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (fontLoadTask.lock) {
                // The callback is read again under the lock, so one set to null after the early
                // check is skipped rather than invoked.
                MetadataLoadCallback callback = fontLoadTask.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            fontLoadTask.cleanUp();
        } catch (Throwable th) {
            synchronized (fontLoadTask.lock) {
                MetadataLoadCallback callback = fontLoadTask.callback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            fontLoadTask.cleanUp();
        }
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 0:
                    BackgroundWorker backgroundWorker = (BackgroundWorker) payload;
                    // Goes on only when the worker isn't stopped and its engine is set, and the
                    // compare-and-set on dartTaskSent lets this block run at most once per worker.
                    if (!backgroundWorker.isStopped() && backgroundWorker.engine != null && backgroundWorker.dartTaskSent.compareAndSet(false, true)) {
                        OperationHandler operationHandler = backgroundWorker.pendingCallback;
                        // Clearing the flag before removing the posted runnable means that
                        // runnable, if it still runs as kind 2, finds the flag false and does
                        // nothing.
                        if (operationHandler != null && ((AtomicBoolean) operationHandler.tertiary).compareAndSet(true, false)) {
                            ((Handler) operationHandler.primary).removeCallbacks((SwitchRunnable) operationHandler.quaternary);
                        }
                        // The worker's input values are copied into insertion-ordered maps, so the
                        // map sent to Dart keeps the same key order.
                        Map inputValues = Collections.unmodifiableMap(backgroundWorker.workerParams.inputData.values);
                        LinkedHashMap inputCopy = MapCopier.toLinkedMap(inputValues);
                        LinkedHashMap orderedInputs = new LinkedHashMap(MapSizing.capacityFor(inputCopy.size()));
                        for (Map.Entry entry : (Set<Map.Entry>) inputCopy.entrySet()) {
                            orderedInputs.put(entry.getKey(), entry.getValue());
                        }
                        LinkedHashMap taskInputs = new LinkedHashMap(MapSizing.capacityFor(orderedInputs.size()));
                        for (Map.Entry entry2 : (Set<Map.Entry>) orderedInputs.entrySet()) {
                            taskInputs.put(entry2.getKey(), entry2.getValue());
                        }
                        String dartTask = backgroundWorker.workerParams.inputData.getString("dev.fluttercommunity.workmanager.DART_TASK");
                        // Without a task name there is nothing to execute, so the worker is
                        // finished with a FailureResult instead of sending a message.
                        if (dartTask == null) {
                            Throwable error = new IllegalStateException("Dart task is null");
                            FailureResult failureResult = new FailureResult();
                            error.getMessage();
                            BackgroundWorker.finish(backgroundWorker, failureResult, 0, 4);
                        } else {
                            WorkmanagerApiClient apiClient = backgroundWorker.flutterApi;
                            WorkerReplyHandler replyHandler = new WorkerReplyHandler(2, backgroundWorker);
                            String channelSuffix = apiClient.channelSuffix;
                            // A non-empty suffix is passed with a leading dot to be joined to the
                            // base channel name; an empty suffix adds nothing.
                            String channelName = ChannelNames.join("dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask",
                                    channelSuffix.length() > 0 ? ".".concat(channelSuffix) : "");
                            // The message is a two-element list of the task name and the copied
                            // inputs, and the reply goes to WorkerReplyHandler through
                            // ChannelReply.
                            new OperationHandler(apiClient.messenger, channelName, (ApiCodec) WorkmanagerApiClient.codec.getValue(), null, 6)
                                    .sendResult(ArrayLists.listOf(new Object[]{dartTask, taskInputs}), new ChannelReply(2, replyHandler, channelName));
                        }
                    }
                    return;
                case 1:
                    ((PendingAction) payload).execute();
                    return;
                case 2:
                    OperationHandler operationHandler2 = (OperationHandler) payload;
                    // Uses the same compare-and-set on tertiary that kind 0 performs before
                    // removing its posted runnable, so for one handler object only the first of
                    // the two to flip the flag goes on.
                    if (((AtomicBoolean) operationHandler2.tertiary).compareAndSet(true, false)) {
                        ((HandlerCallback) operationHandler2.secondary).invoke();
                    }
                    return;
                case 3:
                    BlockingOwner blockingOwner = (BlockingOwner) payload;
                    // runBlocking holds the current thread until the body finishes.
                    CoroutineHelpers.runBlocking(new BlockingBody(blockingOwner, null));
                    return;
                case 4:
                    ((FrameAction) payload).perform();
                    return;
                case 5:
                    ((RenderState) payload).scheduled = false;
                    return;
                case 6:
                    Runnable runnable = (Runnable) payload;
                    // A negative value raises the current thread above default priority, and the
                    // change remains after the wrapped runnable returns.
                    android.os.Process.setThreadPriority(-3);
                    runnable.run();
                    return;
                case 7:
                    SessionController controller = (SessionController) payload;
                    // Clearing pendingTask and taking the queued batch under the same lock means a
                    // batch queued concurrently is either submitted here or left for the next
                    // pass, never lost between them.
                    synchronized (controller.lock) {
                        controller.pendingTask = null;
                        CaptureBatch queuedBatch = controller.queuedRequest;
                        if (queuedBatch != null) {
                            controller.queuedRequest = null;
                            controller.submit(queuedBatch);
                        }
                    }
                    return;
                case 8:
                    ((SurfaceCloser) payload).release();
                    return;
                case 9:
                    SyncClient syncClient = (SyncClient) payload;
                    boolean hasObservers = syncClient.observerCount > 0;
                    // The compare-and-set lets this launch at most once per client, and is only
                    // tried while observerCount is positive, so a pass without observers leaves
                    // the launch to a later pass.
                    if (hasObservers && syncClient.started.compareAndSet(false, true)) {
                        CoroutineHelpers.launch(syncClient.owner.getScope(), syncClient.context, null, new SyncBody(syncClient, null), 2);
                    }
                    return;
                case 10:
                    PrintJob printJob = (PrintJob) payload;
                    try {
                        // polls the main thread every 200 ms until the job reports it is done
                        boolean[] waiting = {true};
                        int remainingChecks = 3000;
                        while (waiting[0]) {
                            new Handler(Looper.getMainLooper()).post(new IndexedRunnable(14, printJob, waiting));
                            // With 3000 checks and 200 ms sleeps the wait gives up after roughly
                            // 600 seconds, on the 3000th post.
                            if (--remainingChecks <= 0) {
                                throw new Exception("Timeout waiting for the job to finish");
                            }
                            if (waiting[0]) {
                                Thread.sleep(200L);
                            }
                        }
                    } catch (Exception e) {
                        // Timeouts and interruptions of the sleep both land here and are reported
                        // to the main looper with the exception.
                        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(15, printJob, e));
                    }
                    // Runs on every path, so activeJob is cleared whether the job finished or the
                    // wait failed.
                    printJob.activeJob = null;
                    return;
                case 11:
                    ((FrameTicker) payload).tick();
                    return;
                case 12:
                    QueueDrainer drainer = (QueueDrainer) payload;
                    Executor executor = drainer.executor;
                    ConcurrentLinkedQueue queue = drainer.queue;
                    AtomicBoolean running = drainer.running;
                    // If another pass holds the flag, this one returns at once and leaves the
                    // queue to that pass.
                    if (running.compareAndSet(false, true)) {
                        try {
                            // One pass runs at most one queued runnable, so other work on the
                            // executor can run between items.
                            Runnable next = (Runnable) queue.poll();
                            if (next != null) {
                                next.run();
                            }
                        } finally {
                            // The flag is released before the emptiness check, so an item added
                            // while this pass was running causes a fresh pass to be queued.
                            running.set(false);
                            if (!queue.isEmpty()) {
                                executor.execute(new SwitchRunnable(12, drainer));
                            }
                        }
                    }
                    return;
                case 13:
                    ((EngineLoader) payload).host.flutterJni.prefetchDefaultFontManager();
                    return;
                case 14:
                    ((ClosableResource) payload).close();
                    return;
                case 15:
                    BufferedSource bufferedSource = (BufferedSource) payload;
                    // The finished mark is set before flushing, so the flush runs with the source
                    // already marked finished.
                    bufferedSource.finished = true;
                    bufferedSource.flush();
                    return;
                case 16:
                    // A null observer map means nothing is registered, so no listener is notified.
                    AbstractMap observerMap = (ObserverMap) ((ObserverOwner) payload).observers;
                    if (observerMap != null) {
                        for (ChangeListener listener : (Collection<ChangeListener>) observerMap.values()) {
                            listener.notifyChanged();
                        }
                    }
                    return;
                case 17:
                    FrameQueue frameQueue = (FrameQueue) payload;
                    // Marking the queue as ended before process() lets that call handle the
                    // remaining frames with the end already recorded.
                    frameQueue.ended = true;
                    frameQueue.process();
                    return;
                case 18:
                    AbstractMap observerMap2 = (ObserverMap) ((ObserverHost) payload).observers;
                    if (observerMap2 != null) {
                        for (ChangeListener listener2 : (Collection<ChangeListener>) observerMap2.values()) {
                            listener2.notifyChanged();
                        }
                    }
                    return;
                case 19:
                    ObservationSession session = (ObservationSession) payload;
                    // Nothing happens once the session has no target; otherwise refresh() runs
                    // before any entry is dispatched.
                    if (session.target != null) {
                        session.refresh();
                        ObservationRegistry registry = session.registry;
                        Checks.checkNotNull(registry);
                        Set set = session.keys;
                        Object lock = registry.lock;
                        synchronized (lock) {
                            // without an explicit key set every registered entry is dispatched
                            Iterator it = (set == null ? registry.entries.keySet() : set).iterator();
                            while (it.hasNext()) {
                                ObservationKey key = (ObservationKey) it.next();
                                // Keys from the session's own set that the registry no longer
                                // holds are skipped rather than dispatched.
                                if (registry.entries.containsKey(key)) {
                                    registry.dispatch((ObservationEntry) registry.entries.get(key));
                                }
                            }
                        }
                    }
                    return;
                case 20:
                    ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) payload;
                    LifecycleRegistry lifecycleRegistry = lifecycleOwner.registry;
                    int resumedCount = lifecycleOwner.resumedCounter;
                    // ON_PAUSE is sent only when the resumed counter is zero, and sending it sets
                    // pauseSent; ON_STOP below needs both the started counter at zero and
                    // pauseSent set, so stop is never sent before a pause has been recorded.
                    if (resumedCount == 0) {
                        lifecycleOwner.pauseSent = true;
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    int startedCount = lifecycleOwner.startedCounter;
                    if (startedCount == 0 && lifecycleOwner.pauseSent) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleOwner.stopSent = true;
                    }
                    return;
                case 21:
                    CameraPipeJob cameraPipeJob = (CameraPipeJob) payload;
                    // A null job is allowed and simply skipped.
                    if (cameraPipeJob != null) {
                        cameraPipeJob.cancel(null);
                    }
                    return;
                case 22:
                    // nothing to run for this kind
                    return;
                case 23:
                    ((io.flutter.plugin.platform.i_2) payload).d(false);
                    return;
                case 24:
                    ((QueuedMessage) payload).deliver();
                    return;
                case 25:
                    loadEmojiFont();
                    return;
                case 26:
                    CoroutineHelpers.cancel(((ScopedHolder) payload).scope);
                    return;
                case 27:
                    CoroutineHelpers.cancel(((ScopedController) payload).scope);
                    return;
                case 28:
                    NetworkWatcher watcher = (NetworkWatcher) payload;
                    EventStream events = watcher.events;
                    ConnectivityManager manager = (ConnectivityManager) watcher.owner.systemService;
                    // The current state is read from the active network's capabilities and emitted
                    // on the watcher's stream.
                    events.emit(NetworkStates.fromCapabilities(manager.getNetworkCapabilities(manager.getActiveNetwork())));
                    return;
                default:
                    ArrayList executors = (ArrayList) payload;
                    // All executors are told to stop first, so they wind down in parallel during
                    // the waits that follow.
                    Iterator it2 = executors.iterator();
                    while (it2.hasNext()) {
                        ((ExecutorService) it2.next()).shutdownNow();
                    }
                    Iterator it3 = executors.iterator();
                    // Each wait lasts at most one second and runs in turn, so n executors can hold
                    // this thread for up to n seconds.
                    while (it3.hasNext()) {
                        ((ExecutorService) it3.next()).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Checked throwables such as an InterruptedException from awaitTermination leave run()
            // as they are, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so it never fails and the original throwable is
        // thrown as it is.
        throw (E) thrown;
    }
}
