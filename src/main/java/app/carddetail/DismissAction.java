/*
 * Backs many zero-argument callbacks with one class. Each instance holds a MutableState and a kind
 * number, and invoke either writes a fixed value, toggles the value or routes through
 * CardDetailScreenKt.setBooleanState. The kind chosen by the caller alone fixes the behavior, and
 * invoke always returns Unit.
 */
package app.carddetail;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback that updates a captured state; the kind selects the update (set, toggle or clear). */
public final class DismissAction implements Function0 {
    /**
     * Kinds 0 to 28 are listed; any other value, including negatives and 29 or above, takes the
     * default branch and stores TRUE.
     */
    public final int kind;
    public final MutableState state;

    public DismissAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0, 2 and 5 go through setBooleanState instead of calling setValue
                // directly, with true for kind 0 and false for kinds 2 and 5.
                CardDetailScreenKt.setBooleanState(state, true);
                return Unit.INSTANCE;
            case 1:
                MutableState s1 = state;
                // Reads the value, then writes its inverse, so TRUE becomes FALSE. The state must
                // hold a non-null Boolean, or the cast and unboxing throw.
                s1.setValue(!((Boolean) s1.getValue()));
                return Unit.INSTANCE;
            case 2:
                CardDetailScreenKt.setBooleanState(state, false);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3, 6, 8, 10, 13, 15, 17, 20, 22, 24, 25, 27 and 28 all store FALSE, while
                // 4, 7, 9, 11, 12, 14, 18, 19, 21 and 26 store TRUE.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                Boolean b4 = Boolean.TRUE;
                state.setValue(b4);
                return Unit.INSTANCE;
            case 5:
                CardDetailScreenKt.setBooleanState(state, false);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                Boolean b7 = Boolean.TRUE;
                state.setValue(b7);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                Boolean b9 = Boolean.TRUE;
                state.setValue(b9);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                Boolean b11 = Boolean.TRUE;
                state.setValue(b11);
                return Unit.INSTANCE;
            case 12:
                Boolean b12 = Boolean.TRUE;
                state.setValue(b12);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                Boolean b14 = Boolean.TRUE;
                state.setValue(b14);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 and 23 clear the state to null, so a later kind 1 on the same state
                // would fail to unbox it.
                state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                Boolean b19 = Boolean.TRUE;
                state.setValue(b19);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                Boolean b21 = Boolean.TRUE;
                state.setValue(b21);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                Boolean b26 = Boolean.TRUE;
                state.setValue(b26);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Boolean b29 = Boolean.TRUE;
                state.setValue(b29);
                return Unit.INSTANCE;
        }
    }
}
