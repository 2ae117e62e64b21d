package imaging;

import config.ConfigHolder;

/**
 * Kind 1 gathers, in its node's config holder, the capture callbacks that every request of the
 * node must carry.
 */
public final class CaptureConfigurator {
    public final int kind;
    public final ConfigHolder configHolder;

    public CaptureConfigurator(int kind, ConfigHolder configHolder) {
        this.kind = kind;
        this.configHolder = configHolder;
    }
}
