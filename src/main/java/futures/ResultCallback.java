package futures;

/**
 * Completes its future with the first value set.
 */
public final class ResultCallback {
    public final CallbackFuture future = new CallbackFuture();

    public boolean set(Object value) {
        return future.delegate.complete(value);
    }
}
