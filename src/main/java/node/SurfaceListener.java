package node;

import imaging.DeferrableSurfaceHolder;

/**
 * Runs once a surface has terminated: closes its reader (kinds 0 and 2; kind 1 has none).
 */
public final class SurfaceListener implements Runnable {
    public final DeferrableSurfaceHolder reader;
    public final int kind;

    public SurfaceListener(DeferrableSurfaceHolder reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.close();
        }
    }
}
