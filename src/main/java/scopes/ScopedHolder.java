package scopes;

import java.util.concurrent.ExecutorService;

/**
 * Owns the scope its work runs in.
 */
public final class ScopedHolder {
    public final ExecutorService scope;

    public ScopedHolder(ExecutorService scope) {
        this.scope = scope;
    }

    public ExecutorService getScope() {
        return scope;
    }
}
