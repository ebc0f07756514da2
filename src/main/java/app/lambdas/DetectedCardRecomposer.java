/*
 * Replays a detected-card content call with the image bytes captured at first composition. Mode 0
 * selects CardDetectionView, and any other value selects CardDetectionViewWithImage.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DetectedCardRecomposer implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final byte[] $imageBytes;
    public final int $$changed;
    public final int mode;

    public DetectedCardRecomposer(byte[] imageBytes, int changedBits, int mode) {
        this.mode = mode;
        this.$imageBytes = imageBytes;
        this.$$changed = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Number) obj2).intValue();
                // The incoming changed value is ignored. The captured flags with the low bit set
                // force the replayed call to run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardDetectionView.DetectedCardContent(this.$imageBytes, (Composer) obj, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardDetectionViewWithImage.DetectedCardContent(this.$imageBytes, (Composer) obj, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
