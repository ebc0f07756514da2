/*
 * Restarts either the event detail hero image or the journal date header, chosen by mode: 0 for
 * the hero image, anything else for the header. Both get the same captured text and modifier.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import base.UnitValue;
import ui.components.feed.JournalDateHeaderKt;
import functions.Function2;

public final class JournalDateHeaderUpdater implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changedFlags;
    public final int mode;

    public JournalDateHeaderUpdater(String text, Modifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is set on the stored mask before adaptation. The Integer argument is only
        // type-checked by the getClass call, and its value is dropped.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ((Integer) p2).getClass();
        switch (this.mode) {
        case 0:
            EventDetailComposables.EventDetailHeroImage(this.text, this.modifier, (Composer) p1, changed);
            break;
        default:
            JournalDateHeaderKt.JournalDateHeader(this.text, this.modifier, (Composer) p1, changed);
            break;
        }
        return UnitValue.value;
    }
}
