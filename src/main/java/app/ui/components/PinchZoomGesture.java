/*
 * Applies one gesture step to shared scale and offset states. It multiplies the scale by the zoom
 * factor within fixed bounds, then either zeros both offsets at base zoom or adds the pan to each
 * offset within limits derived from the input area's size. The first and fourth arguments are not
 * used.
 */
package app.ui.components;

import android.support.v4.media.session.b_2;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.IntSize;

public final class PinchZoomGesture implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final PointerInputScope $$this$pointerInput;
    public final MutableFloatState $offsetX;
    public final MutableFloatState $offsetY;
    public final MutableFloatState $scale;

    public PinchZoomGesture(PointerInputScope pointerScope, MutableFloatState scale, MutableFloatState offsetX, MutableFloatState offsetY) {
        this.$$this$pointerInput = pointerScope;
        this.$scale = scale;
        this.$offsetX = offsetX;
        this.$offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Offset offset2 = (Offset) obj2;
        float fFloatValue = ((Number) obj3).floatValue();
        ((Number) obj4).floatValue();
        // Zoom stays between 1x and 3x.
        this.$scale.setFloatValue(b_2.m(this.$scale.getFloatValue() * fFloatValue, 1.0f, 3.0f));
        // The check reads the scale just written, so a pinch that returns to 1x also drops any pan
        // left from the zoomed state.
        if (this.$scale.getFloatValue() <= 1.0f) {
            this.$offsetX.setFloatValue(0.0f);
            this.$offsetY.setFloatValue(0.0f);
        } else {
            // Panning is limited to half the overflow of the zoomed content on each axis.
            float fWidth_impl = IntSize.getWidth_impl(this.$$this$pointerInput.getSize_YbymL2g());
            float floatValue = this.$scale.getFloatValue();
            float divisor = 2;
            // For a 1000 by 800 area at scale 2, the x limit is (2 - 1) * 1000 / 2 = 500 and the y
            // limit 400, so the offsets are held within -500..500 and -400..400.
            float f = (((floatValue - 1.0f) * fWidth_impl) / divisor) ;
            float fHeight_impl2 = IntSize.getHeight_impl(this.$$this$pointerInput.getSize_YbymL2g());
            float floatValue2 = (this.$scale.getFloatValue() - 1.0f) * fHeight_impl2;
            float f2 = ((floatValue2 / divisor)) ;
            MutableFloatState mutableFloatState = this.$offsetX;
            mutableFloatState.setFloatValue(b_2.m(this.$offsetX.getFloatValue() + Offset.getX_impl(offset2.unbox_impl()), -f, f));
            MutableFloatState mutableFloatState2 = this.$offsetY;
            mutableFloatState2.setFloatValue(b_2.m(this.$offsetY.getFloatValue() + Offset.getY_impl(offset2.unbox_impl()), -f2, f2));
        }
        return kotlin.Unit.INSTANCE;
    }
}
