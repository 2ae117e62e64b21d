package pipeline;

import config.ConfigHolder;

/**
 * The error edge of a capture node (kind 2).
 */
public final class StreamCallback {
    public final int kind;
    public final ConfigHolder configHolder;

    public StreamCallback(int kind, ConfigHolder configHolder) {
        this.kind = kind;
        this.configHolder = configHolder;
    }
}
