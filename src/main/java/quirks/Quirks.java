package quirks;

import cameracore.QuirkSet;

import java.util.ArrayList;

public final class Quirks {
    /** No camera device is known to need a quirk on this host. */
    public static QuirkSet deviceQuirks = new QuirkSet(new ArrayList<>());

    private Quirks() {
    }
}
