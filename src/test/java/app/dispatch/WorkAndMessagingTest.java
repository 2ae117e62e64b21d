/*
 * Robolectric tests for the work-manager bridge and messaging: DirectExecutor modes, a
 * BackgroundWorker sending its task over a Dart channel, two futures combined into one result,
 * rescheduling of cancelled specs, message replies, accessibility text spans, and loader logging.
 * Message tests wire an OperationHandler channel to a DartMessenger whose listener answers
 * synchronously, so each reply arrives before the next assertion. Worker tests set a non-null
 * engine before running and read the outcome from the worker's resultFuture.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;

import androidx.work.impl.WorkDatabase;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import futures.CallbackFuture;
import futures.ResultCallback;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.view.AccessibilityBridge;

import java.util.ArrayList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.LogSink;

import messaging.ApiCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pigeon.WorkmanagerApiClient;

import schedulers.WorkScheduler;

import workmodel.WorkIdentity;

import workruntime.FailureResult;
import workruntime.RuntimeConfig;

@RunWith(RobolectricTestRunner.class)
public class WorkAndMessagingTest {
    /**
     * Channel name ending in the same "s" suffix that is passed to WorkmanagerApiClient, so a
     * listener registered under it receives the worker's task.
     */
    private static final String CHANNEL = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask.s";

    @Test
    public void directExecutorRunsInlineOrInBackground() throws Exception {
        Thread[] ran = new Thread[1];
        // Mode 0 runs the task on the calling thread. Mode 2 runs it on another thread, so the
        // test waits up to five seconds on a latch.
        new DirectExecutor(0).execute(() -> ran[0] = Thread.currentThread());
        assertEquals(Thread.currentThread(), ran[0]);
        CountDownLatch latch = new CountDownLatch(1);
        new DirectExecutor(2).execute(() -> {
            ran[0] = Thread.currentThread();
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertTrue(ran[0] != Thread.currentThread());
    }

    @Test
    public void workerTaskIsSentToDartAndItsAnswerFinishesTheWorker() throws Exception {
        DartMessenger messenger = new DartMessenger();
        Object[] received = new Object[1];
        // The listener answers with a one-element list holding true, and that value becomes the
        // worker's result.
        new OperationHandler(messenger, CHANNEL, new ApiCodec(), null, 6).registerListener((message, reply) -> {
            received[0] = message;
            reply.reply(Arrays.asList(true));
        });
        Map<String, Object> input = new HashMap<>();
        input.put("dev.fluttercommunity.workmanager.DART_TASK", "sync");
        // The DART_TASK value is sent as the first message element. Other input, such as count =
        // 3L, arrives in the map that forms the second element.
        input.put("count", 3L);
        BackgroundWorker worker = new BackgroundWorker(input, new WorkmanagerApiClient(messenger, "s"));
        // A non-null engine object is enough for the worker to proceed; no real engine is started.
        worker.engine = new Object();
        new SwitchRunnable(0, worker).run();
        List sent = (List) received[0];
        assertEquals("sync", sent.get(0));
        assertEquals(3L, ((Map) sent.get(1)).get("count"));
        assertEquals(true, worker.resultFuture.delegate.get());
    }

    @Test
    public void workerWithoutTaskOrChannelFails() throws Exception {
        // A missing task name, or a task with no listener on the channel, each completes
        // resultFuture with a FailureResult instead of throwing.
        BackgroundWorker noTask = new BackgroundWorker(new HashMap<>(), new WorkmanagerApiClient(new DartMessenger(), ""));
        noTask.engine = new Object();
        new SwitchRunnable(0, noTask).run();
        assertTrue(noTask.resultFuture.delegate.get() instanceof FailureResult);
        Map<String, Object> input = new HashMap<>();
        input.put("dev.fluttercommunity.workmanager.DART_TASK", "sync");
        BackgroundWorker noListener = new BackgroundWorker(input, new WorkmanagerApiClient(new DartMessenger(), ""));
        noListener.engine = new Object();
        new SwitchRunnable(0, noListener).run();
        assertTrue(noListener.resultFuture.delegate.get() instanceof FailureResult);
    }

    @Test
    public void workerResultIsDeliveredOnceBothFuturesFinish() {
        CallbackFuture first = new CallbackFuture();
        BackgroundWorker worker = new BackgroundWorker(new HashMap<>(), null);
        ResultCallback callback = new ResultCallback();
        AtomicBoolean delivered = new AtomicBoolean();
        // While only the worker's future is done, a run delivers nothing. Once the first future
        // completes, even exceptionally, a second run delivers the worker's "done" result and sets
        // delivered.
        DispatchRunnable runnable = new DispatchRunnable(first, worker, delivered, callback, 0);
        worker.resultFuture.delegate.complete("done");
        runnable.run();
        assertFalse(callback.future.delegate.isDone());
        first.delegate.completeExceptionally(new IllegalStateException());
        runnable.run();
        assertEquals("done", callback.future.delegate.get());
        assertTrue(delivered.get());
    }

    @Test
    public void cancelledSpecIsScheduledAgainUpToTheLimit() {
        List<String> calls = new ArrayList<>();
        WorkScheduler scheduler = new WorkScheduler() {
            public void cancel(String id) {
                calls.add("cancel " + id);
            }

            public void schedule(List<WorkIdentity> specs) {
                for (WorkIdentity spec : specs) {
                    calls.add("schedule " + spec.workSpecId);
                }
            }
        };
        WorkDatabase database = new WorkDatabase();
        database.enqueued.addAll(Arrays.asList(new WorkIdentity("a"), new WorkIdentity("b")));
        // Two schedulers and a limit of 1 give the calls cancel a, cancel a, schedule a, schedule
        // a. Every cancel comes before any schedule, and only the one spec is rescheduled, even
        // though b is also enqueued.
        new DispatchRunnable(Arrays.asList(scheduler, scheduler), new WorkIdentity("a"), new RuntimeConfig(1), database, 2).run();
        assertEquals(Arrays.asList("cancel a", "cancel a", "schedule a", "schedule a"), calls);
    }

    @Test
    public void sentMessageGetsTheDecodedAnswerOrNullWithoutListener() {
        DartMessenger messenger = new DartMessenger();
        OperationHandler channel = new OperationHandler(messenger, "echo", new ApiCodec(), null, 6);
        Object[] answer = {"unset"};
        // With no listener on the channel, the reply callback receives null, replacing "unset".
        channel.sendResult("hi", reply -> answer[0] = reply);
        assertNull(answer[0]);
        // The listener echoes the message together with 2.5, and both values survive the codec
        // round trip.
        channel.registerListener((message, reply) -> reply.reply(Arrays.asList(message, 2.5)));
        channel.sendResult("hi", reply -> answer[0] = reply);
        assertEquals(Arrays.asList("hi", 2.5), answer[0]);
    }

    @Test
    public void segmentsBecomeSpansOverTheirRanges() {
        AccessibilityBridge.StringAttribute spell = new AccessibilityBridge.StringAttribute();
        spell.type = AccessibilityBridge.StringAttributeType.SPELLOUT;
        spell.start = 0;
        spell.end = 3;
        AccessibilityBridge.LocaleStringAttribute locale = new AccessibilityBridge.LocaleStringAttribute();
        locale.type = AccessibilityBridge.StringAttributeType.LOCALE;
        locale.start = 4;
        locale.end = 9;
        locale.locale = "fr-FR";
        // The spellout attribute becomes a TtsSpan ending at 3, and the locale attribute becomes
        // an fr-FR LocaleSpan starting at 4. A second LocaleSpan carries the default "de", and a
        // URLSpan ends at 11, the full text length.
        SpannableString text = new OperationHandler("abc bonjour", Arrays.asList(spell, locale), "de", "https://x.test", 3).toSpannable();
        TtsSpan tts = text.getSpans(0, 11, TtsSpan.class)[0];
        assertEquals(3, text.getSpanEnd(tts));
        LocaleSpan[] locales = text.getSpans(0, 11, LocaleSpan.class);
        assertEquals("fr-FR", locales[0].getLocale().toLanguageTag());
        assertEquals(4, text.getSpanStart(locales[0]));
        assertEquals("de", locales[1].getLocale().toLanguageTag());
        assertEquals(11, text.getSpanEnd(text.getSpans(0, 11, URLSpan.class)[0]));
        // Null text yields null rather than an empty spannable.
        assertNull(new OperationHandler(null, null, null, null, 3).toSpannable());
    }

    @Test
    public void libraryPathAndLogsFollowTheLoaderState() {
        OperationHandler loader = new OperationHandler();
        // The library file is libflutter.so inside an app_lib directory of the application.
        assertEquals("libflutter.so", loader.getLibraryFile(RuntimeEnvironment.getApplication()).getName());
        assertEquals("app_lib", loader.getLibraryFile(RuntimeEnvironment.getApplication()).getParentFile().getName());
        ShadowLog.clear();
        // Without a log sink, nothing is logged under the flutter tag. Once quaternary holds a
        // LogSink, the arguments are formatted into the message, with %,d giving "1,200".
        loader.logFormatted("%d items %.1f", 1200, 0.5);
        assertTrue(ShadowLog.getLogsForTag("flutter").isEmpty());
        loader.quaternary = new LogSink() { };
        loader.logFormatted("%,d items %.1f", 1200, 0.5);
        assertEquals("1,200 items 0.5", ShadowLog.getLogsForTag("flutter").get(0).msg);
    }
}
