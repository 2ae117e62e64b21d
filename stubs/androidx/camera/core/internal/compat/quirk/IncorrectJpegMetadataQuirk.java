/*
 * Stand-in for CameraX's IncorrectJpegMetadataQuirk: a marker that a device writes wrong JPEG
 * metadata.
 */
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
