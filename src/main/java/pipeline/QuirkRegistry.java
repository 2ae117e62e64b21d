/*
 * A mutable holder for a quirks object and one flag, which default to null and false.
 */
package pipeline;

public final class QuirkRegistry {
    public Object quirks;
    public boolean hasJpegMetadataQuirk;
}
