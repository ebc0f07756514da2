/*
 * Replays either CardTypeSelection or AdditionalDetailsSection with a captured selected value,
 * callback and change flags, choosing by the mode the caller passes as the last constructor
 * argument.
 */
package app.ui.callbacks;

import ui.calendar.EventDetailComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableCall implements Function2<Object, Object, Object> {
    public final Function1 $onTypeSelected;
    public final String $selectedType;
    public final int $$changed;
    public final int $switching_field;

    /**
     * i10 becomes the mode: 0 selects CardTypeSelection, and any other value, such as 1 or -1,
     * selects AdditionalDetailsSection.
     */
    public SwitchComposableCall(String str, Function1 function1, int i9, int i10) {
        this.$switching_field = i10;
        this.$selectedType = str;
        this.$onTypeSelected = function1;
        this.$$changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and dropped; both branches forward the Composer and
        // $$changed with bit 0 set.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$switching_field) {
            case 0:
                UploadCardScreenKt.CardTypeSelection(this.$selectedType, this.$onTypeSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                EventDetailComposables.AdditionalDetailsSection(this.$selectedType, this.$onTypeSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
