package scopes;

import java.util.concurrent.ExecutorService;

/**
 * Owns the scope its work runs in.
 */
public final class ScopedController {
    public final ExecutorService scope;

    public ScopedController(ExecutorService scope) {
        this.scope = scope;
    }
}
