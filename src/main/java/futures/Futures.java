package futures;

public final class Futures {
    private Futures() {
    }

    /**
     * A future with the same outcome; cancelling it leaves the given one alone.
     */
    public static CallbackFuture nonCancellationPropagating(CallbackFuture future) {
        CallbackFuture copy = new CallbackFuture();
        future.delegate.whenComplete((value, error) -> {
            if (error == null) {
                copy.delegate.complete(value);
            } else {
                copy.delegate.completeExceptionally(error);
            }
        });
        return copy;
    }
}
