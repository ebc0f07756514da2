/*
 * Zero-argument callback that rewrites up to three shared Compose states in one of six fixed
 * patterns chosen by id, always returning kotlin.Unit.INSTANCE. The branches treat the states as booleans,
 * nulls, a byte array or a list. Callers must therefore pass states whose held values match the id
 * they choose.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import ui.chat.ChatRoomKt;

import java.util.List;

public final class DialogResetAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public DialogResetAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.id = i;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.first.setValue(Boolean.TRUE);
                this.second.setValue(null);
                this.third.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Branches 1 and 2 run identical steps: first goes false through
                // ChatRoomKt.setBooleanState, and the other two states become null.
                ChatRoomKt.setBooleanState(this.first, false);
                this.second.setValue(null);
                this.third.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatRoomKt.setBooleanState(this.first, false);
                this.second.setValue(null);
                this.third.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 3:
                MutableState mutableState = this.first;
                // A null byte array in first is replaced by second's value, but an existing array
                // is kept. Third becomes true either way.
                if (((byte[]) mutableState.getValue()) == null) {
                    mutableState.setValue((byte[]) this.second.getValue());
                }
                this.third.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.first.setValue(Boolean.FALSE);
                this.second.setValue(null);
                this.third.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                this.first.setValue(Boolean.TRUE);
                // second must hold a non-null List here, or the cast or the isEmpty call throws.
                // Third is set true only when that list is empty, while first is set true
                // regardless.
                if (((List) this.second.getValue()).isEmpty()) {
                    this.third.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
