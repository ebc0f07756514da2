/*
 * Restarts EventDetailComposables.EventActionSheet with every argument it was first called with.
 * Compose can then redraw the sheet from the captured id, title, required flag, subtitle and six
 * callbacks.
 */
package ui.calendar;

import java.util.UUID;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.UnitValue;
import functions.ComposeNodeFactory;
import functions.Function2;

public final class FormLambda implements Function2 {
    public final UUID id;
    public final String title;
    public final boolean isRequired;
    public final String subtitle;
    /**
     * The six factories keep their constructor order and are passed to the sheet in that same
     * order. Swapping two arguments would swap which callback fills which slot.
     */
    public final ComposeNodeFactory field1;
    public final ComposeNodeFactory field2;
    public final ComposeNodeFactory field3;
    public final ComposeNodeFactory field4;
    public final ComposeNodeFactory field5;
    public final ComposeNodeFactory field6;
    public final int changedFlags;

    public FormLambda(UUID id, String title, boolean isRequired, String subtitle, ComposeNodeFactory field1, ComposeNodeFactory field2, ComposeNodeFactory field3, ComposeNodeFactory field4, ComposeNodeFactory field5, ComposeNodeFactory field6, int changedFlags) {
        this.id = id;
        this.title = title;
        this.isRequired = isRequired;
        this.subtitle = subtitle;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the stored mask, with bit 0 set, reaches the sheet. The Integer argument is unboxed
        // to check its type and then ignored.
        EventDetailComposables.EventActionSheet(this.id, this.title, this.isRequired, this.subtitle, this.field1, this.field2, this.field3, this.field4, this.field5, this.field6, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitValue.value;
    }
}
