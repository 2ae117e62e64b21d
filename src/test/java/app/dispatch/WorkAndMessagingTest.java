package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import messaging.ApiCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pigeon.WorkmanagerApiClient;

import workruntime.FailureResult;

@RunWith(RobolectricTestRunner.class)
public class WorkAndMessagingTest {
    private static final String CHANNEL = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask.s";

    @Test
    public void directExecutorRunsInlineOrInBackground() throws Exception {
        Thread[] ran = new Thread[1];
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
        new OperationHandler(messenger, CHANNEL, new ApiCodec(), null, 6).registerListener((message, reply) -> {
            received[0] = message;
            reply.reply(Arrays.asList(true));
        });
        Map<String, Object> input = new HashMap<>();
        input.put("dev.fluttercommunity.workmanager.DART_TASK", "sync");
        input.put("count", 3L);
        BackgroundWorker worker = new BackgroundWorker(input, new WorkmanagerApiClient(messenger, "s"));
        worker.i = new Object();
        new SwitchRunnable(0, worker).run();
        List sent = (List) received[0];
        assertEquals("sync", sent.get(0));
        assertEquals(3L, ((Map) sent.get(1)).get("count"));
        assertEquals(true, worker.n.delegate.get());
    }

    @Test
    public void workerWithoutTaskOrChannelFails() throws Exception {
        BackgroundWorker noTask = new BackgroundWorker(new HashMap<>(), new WorkmanagerApiClient(new DartMessenger(), ""));
        noTask.i = new Object();
        new SwitchRunnable(0, noTask).run();
        assertTrue(noTask.n.delegate.get() instanceof FailureResult);
        Map<String, Object> input = new HashMap<>();
        input.put("dev.fluttercommunity.workmanager.DART_TASK", "sync");
        BackgroundWorker noListener = new BackgroundWorker(input, new WorkmanagerApiClient(new DartMessenger(), ""));
        noListener.i = new Object();
        new SwitchRunnable(0, noListener).run();
        assertTrue(noListener.n.delegate.get() instanceof FailureResult);
    }
}
