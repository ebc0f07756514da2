/*
 * Restarts either the event action sheet button or the calendar card engagement metric. Both take
 * an icon, a tint and a description captured at construction.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import base.UnitValue;
import ui.calendar.components.CalendarItemCardKt;
import functions.ComposeNodeFactory;
import functions.Function2;

public final class ImageLambda implements Function2 {
    /**
     * Holds a ComposeNodeFactory in mode 0 and a Modifier.Companion in mode 1. invoke casts it by
     * mode, so the constructor used decides what this field may hold.
     */
    public final Object content;
    public final int changedFlags;
    public final ImageVector imageVector;
    public final long tint;
    public final String contentDescription;
    public final int mode;

    /**
     * Builds mode 0, the action sheet button; the second constructor builds mode 1, the engagement
     * metric.
     */
    public ImageLambda(String contentDescription, ImageVector imageVector, long tint, ComposeNodeFactory content, int changedFlags) {
        this.mode = 0;
        this.contentDescription = contentDescription;
        this.imageVector = imageVector;
        this.tint = tint;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ImageLambda(ImageVector imageVector, long tint, String contentDescription, Modifier.Companion modifier, int changedFlags) {
        this.mode = 1;
        this.imageVector = imageVector;
        this.tint = tint;
        this.contentDescription = contentDescription;
        this.content = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the stored mask before adaptation, the same in both modes.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument above is only unboxed to check its type; the stored mask is used in
        // its place.
        switch (this.mode) {
        case 0:
            EventDetailComposables.ActionSheetButton(this.contentDescription, this.imageVector, this.tint, (ComposeNodeFactory) this.content, composer, updateChangedFlags);
            break;
        default:
            CalendarItemCardKt.EngagementMetric(this.imageVector, this.tint, this.contentDescription, (Modifier.Companion) this.content, composer, updateChangedFlags);
            break;
        }
        return UnitValue.value;
    }
}
