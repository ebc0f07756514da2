/*
 * Compose restart callback that holds seven arguments and a changed-flags value, shared by five
 * composables that variant chooses between. The first constructor only builds variant 1, the
 * custom type creator sheet. The second takes all seven as Objects in call order and accepts any
 * variant. invoke casts the fields back to the types the chosen composable expects, so a caller
 * must supply them in the order that branch reads them.
 */
package ui.settings;

import ui.calendar.UploadEventActivitySheetKt;
import ui.calendar.components.CalendarMonthViewKt;
import ui.groupdetail.GroupDetailScreenKt;

import app.ui.components.FriendActionButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.CustomTypeState;
import com.zalrivel.zalrivel.domain.model.FriendshipStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class FriendActionUpdate implements Function2 {
    public final Object $onDismiss;
    public final Object $state;
    public final Object $modifier;
    public final Object $onConfirm;
    /**
     * Flags captured from the caller; every branch ORs 1 into them before updateChangedFlags.
     */
    public final int $changedA;
    public final int variant;
    public final Object $billingViewModel;
    public final Object $onClick;
    public final Object $content;

    /**
     * Field names do not describe their contents: customTypeState lands in $onConfirm and the
     * callbacks are spread over the other fields, exactly where branch 1 reads them back.
     */
    public FriendActionUpdate(CustomTypeState customTypeState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.variant = 1;
        this.$onConfirm = customTypeState;
        this.$modifier = function1;
        this.$content = function12;
        this.$onClick = function0;
        this.$state = function02;
        this.$billingViewModel = function03;
        this.$onDismiss = function04;
        this.$changedA = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The runtime's Integer is ignored in favor of the stored flags.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        switch (this.variant) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1);
                // Reads the second constructor's arguments in order: obj through obj6 are
                // callbacks, and obj7 ($content) is the view model.
                SettingsComposables.settingsScreen((Function0) this.$onClick, (Function0) this.$state, (Function0) this.$billingViewModel, (Function0) this.$onDismiss, (Function0) this.$onConfirm, (Function0) this.$modifier, (AccountDeletionViewModel) this.$content, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1);
                // Reads back the fields the first constructor filled, in the sheet's parameter
                // order.
                UploadEventActivitySheetKt.customTypeCreatorSheet((CustomTypeState) this.$onConfirm, (Function1) this.$modifier, (Function1) this.$content, (Function0) this.$onClick, (Function0) this.$state, (Function0) this.$billingViewModel, (Function0) this.$onDismiss, composer, changedFlags2);
                break;
            case 2:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1);
                // A field of the wrong type throws ClassCastException here, during recomposition
                // rather than at construction.
                CalendarMonthViewKt.calendarGrid((List) this.$onClick, (LocalDate) this.$state, (Function1) this.$billingViewModel, (List) this.$onDismiss, (Set) this.$onConfirm, (String) this.$modifier, (Modifier.Companion) this.$content, composer, changedFlags4);
                break;
            case 3:
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1);
                // Takes a UUID and a FriendshipStatus first, then four Function1 callbacks and a
                // Modifier.Companion.
                FriendActionButtonKt.FriendActionButton((UUID) this.$onClick, (FriendshipStatus) this.$state, (Function1) this.$billingViewModel, (Function1) this.$onDismiss, (Function1) this.$onConfirm, (Function1) this.$modifier, (Modifier.Companion) this.$content, composer, changedFlags5);
                break;
            default:
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1);
                // The default branch serves every variant other than 0 to 3.
                GroupDetailScreenKt.FilterSection((List) this.$onClick, (List) this.$state, (Set) this.$billingViewModel, (Set) this.$onDismiss, (Function1) this.$onConfirm, (Function1) this.$modifier, (Modifier) this.$content, composer, changedFlags6);
                break;
        }
    }

    /**
     * obj through obj7 map to $onClick, $state, $billingViewModel, $onDismiss, $onConfirm,
     * $modifier and $content; i is the changed flags and i2 the variant.
     */
    public FriendActionUpdate(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i, int i2) {
        this.variant = i2;
        this.$onClick = obj;
        this.$state = obj2;
        this.$billingViewModel = obj3;
        this.$onDismiss = obj4;
        this.$onConfirm = obj5;
        this.$modifier = obj6;
        this.$content = obj7;
        this.$changedA = i;
    }
}
