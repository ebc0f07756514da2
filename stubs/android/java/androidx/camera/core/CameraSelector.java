/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.CameraSelector,
 * with only the members the app calls. It names the lens a use-case group is bound to.
 */
package androidx.camera.core;

import androidx.core.util.Preconditions;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    private final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public static final class Builder {
        private int lensFacing = -1;

        public Builder requireLensFacing(int lensFacing) {
            Preconditions.checkState(lensFacing != -1, "The specified lens facing is invalid.");
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
