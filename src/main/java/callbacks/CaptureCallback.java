package callbacks;

import config.ConfigHolder;

/**
 * The request edge of a capture node: kind 3 for reader/writer nodes, kind 4 for isolated ones.
 */
public final class CaptureCallback {
    public final int kind;
    public final ConfigHolder configHolder;

    public CaptureCallback(int kind, ConfigHolder configHolder) {
        this.kind = kind;
        this.configHolder = configHolder;
    }
}
