/*
 * Robolectric tests for the remaining SwitchRunnable targets and a few OperationHandler shapes:
 * process lifecycle, observer and session dispatch, queue draining, serial execution, sync
 * start-up, media closing and flushing, Flutter view and engine hooks, network reporting, and
 * API-level helpers. Each case builds a SwitchRunnable from a number and a target object and runs
 * it on the test thread. It then checks the target's fields, or side effects recorded in local
 * lists and arrays. When work goes to the main looper or an executor, the test idles the looper,
 * awaits a latch, or waits on a submitted no-op before asserting.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import autofill.AutofillTarget;

import connectivity.NetworkWatcher;

import executors.QueueDrainer;

import flutterview.RenderState;

import frames.FrameTicker;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import loader.EngineLoader;

import maps.ObserverMap;

import media.BufferedSource;
import media.ClosableResource;
import media.ChangeListener;

import messaging.EventStream;

import observe.ObservationEntry;
import observe.ObservationKey;
import observe.ObservationRegistry;
import observe.ObservationSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import registry.ObserverOwner;

import scopes.ScopedHolder;

import sync.SyncClient;

import video.FrameQueue;

@RunWith(RobolectricTestRunner.class)
public class OtherKindsTest {
    @Test
    public void processPausesAndStopsOnlyWhenNothingIsResumedOrStarted() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.resumedCounter = 1;
        owner.pauseSent = false;
        owner.stopSent = false;
        new SwitchRunnable(20, owner).run();
        assertEquals(Lifecycle.State.INITIALIZED, owner.registry.state);
        assertFalse(owner.stopSent);
        owner.resumedCounter = 0;
        new SwitchRunnable(20, owner).run();
        assertEquals(Lifecycle.State.CREATED, owner.registry.state);
        assertTrue(owner.pauseSent && owner.stopSent);
    }

    @Test
    public void observersHearOfChangesAndSessionsDispatchTheirKeys() {
        List<String> heard = new ArrayList<>();
        ObserverMap observers = new ObserverMap();
        observers.put("a", (ChangeListener) () -> heard.add("changed"));
        ObserverOwner owner = new ObserverOwner();
        // The first run happens before any observers are attached and must neither notify nor
        // fail. Only the second run, with the map set, reaches the listener, which is why
        // "changed" appears once.
        new SwitchRunnable(16, owner).run();
        owner.observers = observers;
        new SwitchRunnable(16, owner).run();
        assertEquals(Collections.singletonList("changed"), heard);
        ObservationRegistry registry = new ObservationRegistry();
        ObservationKey watched = new ObservationKey("watched");
        ObservationEntry entry = new ObservationEntry(value -> heard.add((String) value));
        registry.entries.put(watched, entry);
        registry.entries.put(new ObservationKey("other"), new ObservationEntry(value -> heard.add("other")));
        // The session's key set names one registered key and one absent key. The absent key is
        // skipped, and the "other" entry, which is not in the set, is never called.
        ObservationSession session = new ObservationSession(() -> "v1", registry, new HashSet<>(Arrays.asList(watched, new ObservationKey("gone"))));
        // Dispatch takes "v1" from the value supplier, passes it to the watched entry's callback,
        // and stores it as that entry's lastValue.
        new SwitchRunnable(19, session).run();
        assertEquals(Arrays.asList("changed", "v1"), heard);
        assertEquals("v1", entry.lastValue);
        // With the target cleared the run dispatches nothing, so heard stays at two entries.
        session.target = null;
        new SwitchRunnable(19, session).run();
        assertEquals(2, heard.size());
    }

    @Test
    public void queuedTasksDrainOnePerPassAndExecutorsShutDown() throws Exception {
        List<Runnable> passes = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // Each pass the drainer schedules is captured instead of run. The first pass runs only
        // "first", showing one task per pass; draining the remaining passes runs "second".
        QueueDrainer drainer = new QueueDrainer(passes::add);
        drainer.execute(() -> ran.add("first"));
        drainer.execute(() -> ran.add("second"));
        passes.remove(0).run();
        assertEquals(Collections.singletonList("first"), ran);
        while (!passes.isEmpty()) {
            passes.remove(0).run();
        }
        assertEquals(Arrays.asList("first", "second"), ran);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // SwitchRunnable 99 on a list of executors leaves the pool terminated as soon as run()
        // returns, so shutdown has fully completed by then.
        new SwitchRunnable(99, new ArrayList<>(Collections.singletonList(pool))).run();
        assertTrue(pool.isTerminated());
    }

    @Test
    public void serialExecutorRunsInOrderAndMainHandlerCallbackRunsOnce() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // Even-numbered tasks go straight to the serial executor and odd-numbered ones through its
        // tertiary executor. The strict 0 to 19 order over a four-thread pool shows both paths
        // feed one ordered queue.
        OperationHandler serial = new OperationHandler(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            int n = i;
            Runnable task = () -> {
                order.add(n);
                done.countDown();
            };
            if (i % 2 == 0) {
                serial.execute(task);
            } else {
                ((java.util.concurrent.Executor) serial.tertiary).execute(task);
            }
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) order.get(i));
        }
        pool.shutdown();
        // calls gains 1 for each callback run and 10 for each quaternary ExecutorTask run, so a
        // final 11 means each ran exactly once.
        int[] calls = {0};
        OperationHandler posted = new OperationHandler(new Handler(Looper.getMainLooper()), () -> calls[0]++);
        ((concurrency.ExecutorTask) serial.quaternary).execute(() -> calls[0] += 10);
        ShadowLooper.idleMainLooper();
        ((java.util.concurrent.atomic.AtomicBoolean) posted.tertiary).set(true);
        // With the tertiary AtomicBoolean set beforehand, the two runs together add only one call:
        // the posted callback fires once, not twice.
        new SwitchRunnable(2, posted).run();
        new SwitchRunnable(2, posted).run();
        assertEquals(11, calls[0]);
    }

    @Test
    public void syncStartsOnceWithObserversAndScopesAreCancelled() throws Exception {
        ExecutorService scope = Executors.newSingleThreadExecutor();
        CountDownLatch ran = new CountDownLatch(2);
        SyncClient client = new SyncClient(new ScopedHolder(scope), null, ran::countDown);
        // With one observer, the first run starts the sync task on the scope and the second run
        // must not start it again. After 300 ms, one latch count is therefore still left.
        client.observerCount = 1;
        new SwitchRunnable(9, client).run();
        new SwitchRunnable(9, client).run();
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
        assertEquals(1, ran.getCount());
        SyncClient unobserved = new SyncClient(new ScopedHolder(scope), null, ran::countDown);
        // With no observers, nothing is started. Waiting on a no-op submitted to the single-thread
        // scope ensures earlier submissions have finished before the count is checked.
        new SwitchRunnable(9, unobserved).run();
        scope.submit(() -> { }).get();
        assertEquals(1, ran.getCount());
        unobserved.observerCount = 1;
        new SwitchRunnable(9, unobserved).run();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        boolean[] blocked = {false};
        // SwitchRunnable 3 calls the BlockingOwner lambda inline, so the flag is already set when
        // run() returns.
        new SwitchRunnable(3, (blocking.BlockingOwner) () -> blocked[0] = true).run();
        assertTrue(blocked[0]);
        // SwitchRunnable 26 on a ScopedHolder shuts its executor down. The scope is shared by
        // every client in this test, so this step has to come last.
        new SwitchRunnable(26, new ScopedHolder(scope)).run();
        assertTrue(scope.isShutdown());
    }

    @Test
    public void mediaSourcesCloseFlushAndEndTheirFrames() throws Exception {
        int[] closes = {0};
        ClosableResource resource = new ClosableResource(() -> closes[0]++);
        // Two runs produce a single close: the resource invokes its close callback only the first
        // time.
        new SwitchRunnable(14, resource).run();
        new SwitchRunnable(14, resource).run();
        assertEquals(1, closes[0]);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        BufferedSource source = new BufferedSource(sink);
        source.buffer.write(new byte[]{1, 2});
        // Flushing moves the two buffered bytes into the sink and marks the source finished.
        new SwitchRunnable(15, source).run();
        assertTrue(source.finished);
        assertEquals(2, sink.size());
        List<Object> frames = new ArrayList<>();
        // FrameQueue emits its null end marker only when ended is true. The trailing null
        // therefore shows that the run sets ended and then delivers the queued frame.
        FrameQueue queue = new FrameQueue(frames::add);
        queue.frames.add("f1");
        new SwitchRunnable(17, queue).run();
        assertEquals(Arrays.asList("f1", null), frames);
    }

    @Test
    public void viewAndEngineKindsReachTheirTargets() {
        List<String> done = new ArrayList<>();
        new SwitchRunnable(1, (registrar.PendingAction) () -> done.add("action")).run();
        new SwitchRunnable(4, (flutterview.FrameAction) () -> done.add("frame")).run();
        // Records the thread priority seen inside the task. The expected -3 is the priority
        // SwitchRunnable 6 is meant to apply before running it.
        new SwitchRunnable(6, (Runnable) () -> done.add("priority " + android.os.Process.getThreadPriority(android.os.Process.myTid()))).run();
        FrameTicker ticker = new FrameTicker(() -> done.add("tick"));
        new SwitchRunnable(11, ticker).run();
        assertEquals(Arrays.asList("action", "frame", "priority -3", "tick"), done);
        RenderState state = new RenderState();
        state.scheduled = true;
        // A scheduled render state is cleared by the run.
        new SwitchRunnable(5, state).run();
        assertFalse(state.scheduled);
        FlutterJNI jni = new FlutterJNI();
        // Running the EngineLoader is expected to set fontManagerPrefetched on the FlutterJNI it
        // was given.
        new SwitchRunnable(13, new EngineLoader(jni)).run();
        assertTrue(jni.fontManagerPrefetched);
        io.flutter.plugin.platform.i_2 views = new io.flutter.plugin.platform.i_2();
        new SwitchRunnable(23, views).run();
        assertFalse(views.overlaysShown);
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The active network is given cellular transport, which the watcher reports as "mobile" on
        // the event stream.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        EventStream events = new EventStream();
        new SwitchRunnable(28, new NetworkWatcher(events, context)).run();
        assertEquals("mobile", events.queue.poll());
        // Marking the default network inactive and clearing the active network info makes a fresh
        // watcher report "none".
        shadowOf(manager).setDefaultNetworkActive(false);
        shadowOf(manager).setActiveNetworkInfo(null);
        new SwitchRunnable(28, new NetworkWatcher(events, context)).run();
        assertEquals("none", events.queue.poll());
    }

    @Test
    public void platformHelpersMakeChannelsAndEnableAutofill() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The channel from createDefaultChannel must be registered with the manager before
        // getChannel can read it back, with high importance.
        manager.createNotificationChannel(ApiCompatHelper.createDefaultChannel("Alerts"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ApiCompatHelper.getChannel(manager).getImportance());
        View view = new View(RuntimeEnvironment.getApplication());
        // Enabling autofill through the target sets the wrapped view's autofill importance to YES.
        ApiCompatHelper.enableAutofill(new AutofillTarget(view));
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.getImportantForAutofill());
    }
}
