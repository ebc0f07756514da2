/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.ImageAnalysis,
 * with the builder settings the app makes. The stand-in camera delivers no analysis frames.
 */
package androidx.camera.core;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private final int backpressureStrategy;
    private final int targetRotation;

    ImageAnalysis(int backpressureStrategy, int targetRotation) {
        this.backpressureStrategy = backpressureStrategy;
        this.targetRotation = targetRotation;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private int targetRotation;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy, targetRotation);
        }
    }
}
