/*
 * Restarts EventDetailComposables.EventDetailScreen with the id, title, six callbacks and view
 * model captured at construction.
 */
package ui.calendar;

import java.util.UUID;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.UnitValue;
import functions.ComposeNodeFactory;
import functions.Function1;
import functions.Function2;

public final class FormLambda2 implements Function2 {
    public final UUID id;
    public final String title;
    public final ComposeNodeFactory field1;
    /**
     * field2 and field5 take one argument while the other four take none. Their positions must
     * match EventDetailScreen's parameters, since they are passed in constructor order.
     */
    public final Function1 field2;
    public final ComposeNodeFactory field3;
    public final ComposeNodeFactory field4;
    public final Function1 field5;
    public final ComposeNodeFactory field6;
    public final EventDetailViewModel viewModel;
    public final int changedFlags;

    public FormLambda2(UUID id, String title, ComposeNodeFactory field1, Function1 field2, ComposeNodeFactory field3, ComposeNodeFactory field4, Function1 field5, ComposeNodeFactory field6, EventDetailViewModel viewModel, int changedFlags) {
        this.id = id;
        this.title = title;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is set on the stored mask before adaptation. p2 is only type-checked through
        // getClass, which also throws if p2 is null.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ((Integer) p2).getClass();
        // The view model is passed through unchanged, so the redrawn screen keeps reading the same
        // instance.
        EventDetailComposables.EventDetailScreen(this.id, this.title, this.field1, this.field2, this.field3, this.field4, this.field5, this.field6, this.viewModel, (Composer) p1, changed);
        return UnitValue.value;
    }
}
