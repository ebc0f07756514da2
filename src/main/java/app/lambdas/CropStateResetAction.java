/*
 * Acts on six shared Compose states whose roles depend on mode. Mode 0 backs out one level through
 * a chain of flags, clearing the related points. Modes 1 and 2 clear expandedState and store the
 * four current Offsets, in a fixed order, as a list in cornerPointsState.
 */
package app.lambdas;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

public final class CropStateResetAction implements kotlin.jvm.functions.Function0<Object> {
    public final MutableState expandedState;
    public final MutableState corner1State;
    public final MutableState toggleState;
    public final MutableState secondaryState;
    public final MutableState corner3State;
    public final MutableState cornerPointsState;
    public final int mode;

    public CropStateResetAction(MutableState expandedState, MutableState corner1State, MutableState toggleState, MutableState secondaryState, MutableState corner3State, MutableState cornerPointsState, int i) {
        this.mode = i;
        this.expandedState = expandedState;
        this.corner1State = corner1State;
        this.toggleState = toggleState;
        this.secondaryState = secondaryState;
        this.corner3State = corner3State;
        this.cornerPointsState = cornerPointsState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Only the first matching level changes per call. If the flag is on, it clears
                // that flag and corner1 and turns the toggle on. If the toggle is on, it clears it
                // and turns on secondaryState's flag. Otherwise it clears that flag and both point
                // states.
                MutableState mutableState = this.expandedState;
                boolean flagValue = CardDetectionView.getFlagValue(mutableState);
                MutableState mutableState2 = this.toggleState;
                if (flagValue) {
                    mutableState.setValue(Boolean.FALSE);
                    this.corner1State.setValue(null);
                    CardDetectionView.setToggleValue(mutableState2, true);
                } else {
                    boolean toggleValue = CardDetectionView.getToggleValue(mutableState2);
                    MutableState mutableState3 = this.secondaryState;
                    if (toggleValue) {
                        mutableState2.setValue(Boolean.FALSE);
                        CardDetectionView.setFlagValue(mutableState3, true);
                    } else {
                        CardDetectionView.setFlagValue(mutableState3, false);
                        this.corner3State.setValue(null);
                        this.cornerPointsState.setValue(null);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                this.expandedState.setValue(null);
                // In these modes the fields named toggleState and secondaryState hold Offsets, not
                // flags. All four must hold non-null Offsets, or unbox_impl throws after
                // expandedState has already been cleared.
                this.cornerPointsState.setValue(R4.u_2.P(new Offset[]{Offset.box_impl(((Offset) this.corner1State.getValue()).unbox_impl()), Offset.box_impl(((Offset) this.toggleState.getValue()).unbox_impl()), Offset.box_impl(((Offset) this.secondaryState.getValue()).unbox_impl()), Offset.box_impl(((Offset) this.corner3State.getValue()).unbox_impl())}));
                return kotlin.Unit.INSTANCE;
            default:
                // Identical to mode 1, giving the same list order: corner1, toggle, secondary,
                // corner3.
                this.expandedState.setValue(null);
                this.cornerPointsState.setValue(R4.u_2.P(new Offset[]{Offset.box_impl(((Offset) this.corner1State.getValue()).unbox_impl()), Offset.box_impl(((Offset) this.toggleState.getValue()).unbox_impl()), Offset.box_impl(((Offset) this.secondaryState.getValue()).unbox_impl()), Offset.box_impl(((Offset) this.corner3State.getValue()).unbox_impl())}));
                return kotlin.Unit.INSTANCE;
        }
    }
}
