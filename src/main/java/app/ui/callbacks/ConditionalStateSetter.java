/*
 * Function1 callback that writes a Boolean into the showUpgradeDialog state only when
 * isLimitedAccess was true at construction; otherwise every call does nothing.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalStateSetter implements Function1 {
    public final boolean $isLimitedAccess$inlined;
    public final MutableState $showUpgradeDialog$delegate$inlined;

    public ConditionalStateSetter(MutableState mutableState, boolean z9) {
        this.$isLimitedAccess$inlined = z9;
        this.$showUpgradeDialog$delegate$inlined = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // With the flag false, invoke(true) leaves the state unchanged; with it true, the value is
        // stored as given.
        if (this.$isLimitedAccess$inlined) {
            this.$showUpgradeDialog$delegate$inlined.setValue(obj);
        }
        return Unit.INSTANCE;
    }
}
