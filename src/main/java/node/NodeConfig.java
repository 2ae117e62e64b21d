/*
 * The final fields are set once in the constructor. The three surface fields start null and are
 * assigned afterwards, so readers must check them before use.
 */
package node;

import android.util.Size;

import cameracore.SurfaceSpec;

import holders.Holder;

import java.util.List;

/**
 * A capture node's input: size, format, output formats and the surfaces made for them.
 */
public final class NodeConfig {
    public final Size size;
    public final int inputFormat;
    public final List<Integer> outputFormats;
    public final boolean isolated;
    /**
     * Both edges store the given Holder references, so a callback placed in a holder later is
     * visible through this config.
     */
    public final Holder requestEdge;
    public final Holder errorEdge;
    public SurfaceSpec primarySurface;
    public SurfaceSpec postviewSurface;
    public SurfaceSpec secondarySurface;

    public NodeConfig(Size size, int inputFormat, List<Integer> outputFormats, boolean isolated, Holder requestEdge, Holder errorEdge) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
        this.isolated = isolated;
        this.requestEdge = requestEdge;
        this.errorEdge = errorEdge;
    }
}
