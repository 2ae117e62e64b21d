/*
 * Stand-in for CameraX's LowMemoryQuirk: a marker that a device is short of memory.
 */
package androidx.camera.core.internal.compat.quirk;

public class LowMemoryQuirk {
}
