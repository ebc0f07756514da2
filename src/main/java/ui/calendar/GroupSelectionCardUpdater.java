/*
 * Restarts a group button composable with the captured group, selection flag and click callback.
 * Mode 0 redraws the activity creation group button; any other mode redraws the onboarding group
 * selection card.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.Group;

import app.onboarding.GroupSelectionStepKt;
import base.UnitValue;
import functions.ComposeNodeFactory;
import functions.Function2;

public final class GroupSelectionCardUpdater implements Function2 {
    public final Group group;
    public final boolean selected;
    public final ComposeNodeFactory onClick;
    public final int changedFlags;
    public final int mode;

    public GroupSelectionCardUpdater(Group group, boolean selected, ComposeNodeFactory onClick, int changedFlags, int mode) {
        this.mode = mode;
        this.group = group;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is set on the stored mask before updateChangedFlags. The Integer argument is
        // unboxed only to check its type and is otherwise ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ((Integer) p2).intValue();
        switch (this.mode) {
        case 0:
            // p1 is cast to Composer at the call, so a first argument that is not a Composer fails
            // here.
            UploadEventActivitySheetKt.ActivityCreationGroupButton(this.group, this.selected, this.onClick, (Composer) p1, changed);
            break;
        default:
            GroupSelectionStepKt.GroupSelectionCard(this.group, this.selected, this.onClick, (Composer) p1, changed);
            break;
        }
        return UnitValue.value;
    }
}
