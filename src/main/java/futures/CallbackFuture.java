package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A future whose outcome lives in delegate; listeners run on the executor given with them.
 */
public final class CallbackFuture {
    public final Outcome delegate = new Outcome();

    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    public Object get() throws InterruptedException, ExecutionException {
        return delegate.getChecked();
    }

    public void addListener(Runnable listener, Executor executor) {
        delegate.whenComplete((value, error) -> executor.execute(listener));
    }

    /**
     * The outcome; its get() reports a failure unchecked, with the cause kept.
     */
    public static final class Outcome extends CompletableFuture<Object> {
        Object getChecked() throws InterruptedException, ExecutionException {
            return super.get();
        }

        @Override
        public Object get() {
            try {
                return super.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            } catch (ExecutionException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
