/*
 * Stores each value a flow emits into a MutableFloatState, so the state always holds the latest
 * one.
 */
package app.carddetail;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class FloatStateCollector implements FlowCollector {
    public final int classId;
    public final MutableFloatState $lastScrollOffset$delegate;

    public FloatStateCollector(MutableFloatState mutableFloatState, int classId) {
        this.classId = classId;
        this.$lastScrollOffset$delegate = mutableFloatState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                this.$lastScrollOffset$delegate.setFloatValue(floatValue);
                return kotlin.Unit.INSTANCE;
            default:
                float floatValue2 = ((Number) obj).floatValue();
                this.$lastScrollOffset$delegate.setFloatValue(floatValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
