/*
 * Each instance pairs one MutableState with a kind code fixed at construction, and every invoke
 * writes to that state according to the kind. Kinds 0, 2, 5, 7, 10, 13, 15, 17 and 21 write true,
 * and kind 9 writes an empty string. Kinds 19, 20 and 23 flip the current Boolean, and every other
 * kind writes false. The handler keeps no other state, so repeated calls with a write kind leave
 * the same value each time, while a toggle kind alternates it.
 */
package ui.feed.detail;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchQueryChangeHandler implements Function0 {
    /**
     * Shared with the code that built the handler; each call to invoke writes it exactly once.
     */
    public final MutableState state;

    /**
     * Any int is accepted here; a kind outside 0 to 23, such as -1 or 24, is not rejected and
     * later takes the default branch.
     */
    public SearchQueryChangeHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    // Each kind sets, clears, toggles or empties the held state
    public final Object invoke() {
        // These are set only by the branches that break out of the switch, and the single write
        // after the switch uses them. Branches that write directly return early, so the state is
        // never written twice in one call.
        Object value;
        MutableState mutableState;
        switch(this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 4:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 5:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 7:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 9:
                mutableState = this.state;
                // This kind stores a String, so the same state must not also be flipped by a
                // toggle kind, whose Boolean cast would then fail.
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 10:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 12:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 13:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 15:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                mutableState = this.state;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 19:
                mutableState = this.state;
                // Reads, negates and writes back the current value, so true becomes false and
                // false becomes true. The read value is cast to Boolean, so a String held in the
                // state throws ClassCastException, and a null throws NullPointerException on
                // unboxing.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 20:
                mutableState = this.state;
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 21:
                mutableState = this.state;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
            case 23:
                mutableState = this.state;
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                mutableState = this.state;
                value = Boolean.FALSE;
                break;
        }
        mutableState.setValue(value);
        return Unit.INSTANCE;
    }

    public final int kind;
}
