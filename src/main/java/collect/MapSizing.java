package collect;

public final class MapSizing {
    private MapSizing() {
    }

    /**
     * A hash map capacity that holds size entries without resizing.
     */
    public static int capacityFor(int size) {
        if (size < 3) {
            return size + 1;
        }
        return size < (1 << 30) ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
