/*
 * Adapts a four-argument callback to the two-argument content callback. It shifts the third
 * argument by offset minus one and passes the result on together with the fixed scale.
 */
package ui.calendar;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class OffsetLambda implements Function4 {
    public final float offset;
    public final Function2 content;
    public final float scale;

    public OffsetLambda(Function2 content, float offset, float scale) {
        this.offset = offset;
        this.content = content;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        Offset firstOffset = (Offset) p1;
        Offset secondOffset = (Offset) p2;
        float value = (Float) p3;
        ((Float) p4).floatValue();
        // For example, value 1.5 with offset 0.2 gives 0.7, and value 1 always gives offset
        // itself. The two Offset arguments and the fourth float only need to have the right types.
        Float shifted = value - 1.0F + this.offset;
        Float scale = this.scale;
        this.content.invoke(shifted, scale);
        return Unit.INSTANCE;
    }
}
