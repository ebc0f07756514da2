/*
 * Replays a manual-crop content call with the image bytes, crop click handler and processing flag
 * captured at first composition. Mode 0 targets CardDetectionView, and any other value targets
 * CardDetectionViewWithImage.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ManualCropRecomposer implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final byte[] $currentImageBytes;
    public final boolean $isProcessing;
    public final kotlin.jvm.functions.Function1 $onCropClick;
    public final int $$changed;
    public final int mode;

    public ManualCropRecomposer(byte[] currentImageBytes, kotlin.jvm.functions.Function1 onCropClick, boolean isProcessing, int changedBits, int mode) {
        this.mode = mode;
        this.$currentImageBytes = currentImageBytes;
        this.$onCropClick = onCropClick;
        this.$isProcessing = isProcessing;
        this.$$changed = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Number) obj2).intValue();
                // Setting the low bit forces the replay to run instead of skipping, whatever the
                // captured flags were.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardDetectionView.ManualCropContent(this.$currentImageBytes, this.$onCropClick, this.$isProcessing, (Composer) obj, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Same flag handling as mode 0, sent to the image-based screen's version of
                // ManualCropContent.
                CardDetectionViewWithImage.ManualCropContent(this.$currentImageBytes, this.$onCropClick, this.$isProcessing, (Composer) obj, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
