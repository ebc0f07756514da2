/*
 * Composes a button in AppColors.warning with white content. Its click handler is an
 * EventDetailButtonClick built from the two view models, the context, a state, an onClick callback
 * and the event id. The handler is remembered across recompositions and rebuilt only when one of
 * its checked inputs changes. The button's content comes from SettingsSection.buttonContent.
 */
package ui.calendar;

import android.content.Context;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import actions.EventDetailButtonClick;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.UUID;

public final class EventDetailButton implements Function2 {
    public final EventDetailViewModel eventActions;
    public final CalendarViewModel viewModel;
    public final UUID eventId;
    public final Context context;
    public final Function0 onClick;
    public final MutableState state;

    public EventDetailButton(CalendarViewModel calendarViewModel, EventDetailViewModel eventDetailViewModel, Context context, MutableState mutableState, Function0 function0, UUID uuid) {
        this.eventActions = eventDetailViewModel;
        this.viewModel = calendarViewModel;
        this.eventId = uuid;
        this.context = context;
        this.onClick = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2030618823, intValue, -1, "com.example.calendarapp.ui.calendar.EventDetailScreen.<anonymous>.<anonymous> (EventDetailScreen.kt:248)");
            }
            composer.startReplaceGroup(-860697052);
            final EventDetailViewModel eventDetailViewModel = this.eventActions;
            final UUID uuid = this.eventId;
            // The bitwise | runs every changed check on every pass instead of stopping at the
            // first true one. This keeps the composer's recorded comparisons in the same order
            // each time.
            boolean changed = composer.changedInstance(eventDetailViewModel) | composer.changedInstance(this.viewModel) | composer.changedInstance(uuid) | composer.changedInstance(this.context) | composer.changed(this.onClick);
            Object rememberedValue = composer.rememberedValue();
            // Recreate the click handler only when one of its inputs changed
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EventDetailButtonClick(this.viewModel, eventDetailViewModel, this.context, this.state, this.onClick, uuid);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 buttonClick = (Function0) rememberedValue;
            // The replace group opened above closes here, so it brackets only the remembered
            // handler and not the Button.
            composer.endReplaceGroup();

            // buttonColors gets the container and content colors, and the other two colors are
            // passed as 0L.
            ButtonKt.Button(buttonClick, null, false, null, ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(AppColors.warning, Color.Companion.getWhite_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12 | 0x36, 12), null, null, null, null, SettingsSection.buttonContent, composer, 805306368, 494);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
