/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.ImageProxy, a
 * captured image. The stand-in camera captures JPEG: plane 0 holds the whole encoded file.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    PlaneProxy[] getPlanes();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
