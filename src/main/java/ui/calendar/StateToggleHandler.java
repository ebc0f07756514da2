/*
 * A zero-argument action tied to one MutableState, whose type number picks the write it makes.
 * Most types store Boolean.TRUE or Boolean.FALSE, and type 2 stores an empty string. Types 3 and 4
 * go through ScreenStates.setFlag, types 12 and 25 go through SheetStates.setFlag, and type 23
 * flips the current Boolean. One class serves many callers, so the state passed in must hold the
 * kind of value its type writes.
 */
package ui.calendar;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleHandler implements Function0 {
    /**
     * Numbers outside 0 to 28, negatives included, reach the default branch and store
     * Boolean.FALSE.
     */
    public final int type;
    public final MutableState state;

    public StateToggleHandler(MutableState mutableState, int i) {
        this.type = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // This is the only branch that stores a String rather than a Boolean, so its state
                // must be one that holds text.
                this.state.setValue("");
                return Unit.INSTANCE;
            case 3:
                // Types 3 and 4 differ only in the flag, true or false, that they pass to
                // ScreenStates.setFlag.
                ScreenStates.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 4:
                ScreenStates.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Types 12 and 25 both pass false to SheetStates.setFlag instead of writing the
                // state directly.
                SheetStates.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23: {
                // Toggle the boolean held by the state
                MutableState mutableState = this.state;
                // The value is cast to Boolean and unboxed, so a null or non-Boolean value throws
                // here. A state holding true ends up false, and one holding false ends up true.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                return Unit.INSTANCE;
            }
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                SheetStates.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
