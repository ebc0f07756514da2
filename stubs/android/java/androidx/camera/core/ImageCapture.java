/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.ImageCapture,
 * with only the members the app calls. The stand-in camera's picture is the file named by the system
 * property zalrivel.camera.image, read as it is, or, when that is unset, a plain generated bitmap
 * encoded as JPEG. takePicture runs the capture on the executor it is given and reports there.
 */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_INVALID_CAMERA = 4;

    /** The system property naming the picture file the stand-in camera captures. */
    static final String IMAGE_PROPERTY = "zalrivel.camera.image";

    private final int captureMode;
    /**
     * In this stub the flash mode is only stored and the picture is the same whatever it is,
     * whereas in CameraX it decides whether the flash fires.
     */
    private int flashMode = FLASH_MODE_OFF;

    /**
     * The capture mode is also only stored here and changes nothing about the picture; in CameraX
     * it trades capture latency against image quality.
     */
    ImageCapture(int captureMode) {
        this.captureMode = captureMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        if (flashMode != FLASH_MODE_AUTO && flashMode != FLASH_MODE_ON && flashMode != FLASH_MODE_OFF) {
            throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
        }
        this.flashMode = flashMode;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> {
            try {
                callback.onCaptureSuccess(new JpegImageProxy(capture()));
            } catch (ImageCaptureException e) {
                callback.onError(e);
            }
        });
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            try {
                byte[] jpeg = capture();
                Uri saved = options.write(jpeg);
                callback.onImageSaved(new OutputFileResults(saved));
            } catch (ImageCaptureException e) {
                callback.onError(e);
            }
        });
    }

    private byte[] capture() throws ImageCaptureException {
        if (getCamera() == null) {
            throw new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null);
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path != null && !path.isEmpty()) {
            try {
                return Files.readAllBytes(Paths.get(path));
            } catch (IOException e) {
                throw new ImageCaptureException(ERROR_CAPTURE_FAILED, "Failed to read the picture " + path, e);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Preview.RESOLUTION.getWidth(), Preview.RESOLUTION.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static final class JpegImageProxy implements ImageProxy {
        private final ByteBuffer buffer;
        private boolean closed;

        JpegImageProxy(byte[] jpeg) {
            this.buffer = ByteBuffer.wrap(jpeg);
        }

        @Override
        public synchronized void close() {
            closed = true;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public synchronized PlaneProxy[] getPlanes() {
            if (closed) {
                throw new IllegalStateException("Image is already closed");
            }
            return new PlaneProxy[]{() -> buffer};
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final ContentResolver contentResolver;
        private final Uri saveCollection;
        private final ContentValues contentValues;

        OutputFileOptions(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
            this.file = file;
            this.contentResolver = contentResolver;
            this.saveCollection = saveCollection;
            this.contentValues = contentValues;
        }

        /** Writes the picture where these options say and returns its Uri. */
        Uri write(byte[] jpeg) throws ImageCaptureException {
            try {
                if (file != null) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(jpeg);
                    }
                    return Uri.fromFile(file);
                }
                Uri uri = contentResolver.insert(saveCollection, contentValues);
                if (uri == null) {
                    throw new ImageCaptureException(ERROR_FILE_IO, "Failed to insert URI.", null);
                }
                try (OutputStream out = contentResolver.openOutputStream(uri)) {
                    if (out == null) {
                        throw new ImageCaptureException(ERROR_FILE_IO, "Failed to open an output stream for " + uri, null);
                    }
                    out.write(jpeg);
                }
                return uri;
            } catch (IOException e) {
                throw new ImageCaptureException(ERROR_FILE_IO, "Failed to write the picture", e);
            }
        }

        public static final class Builder {
            private final File file;
            private final ContentResolver contentResolver;
            private final Uri saveCollection;
            private final ContentValues contentValues;

            public Builder(File file) {
                this(file, null, null, null);
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this(null, contentResolver, saveCollection, contentValues);
            }

            private Builder(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.file = file;
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, contentResolver, saveCollection, contentValues);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode);
        }
    }
}
