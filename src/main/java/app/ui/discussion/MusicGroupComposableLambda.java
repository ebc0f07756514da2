/*
 * Replays one of three group-button composables with the same group, selection flag, click action
 * and change-flag word; kind, fixed at construction, picks which one. kind 0 goes to the
 * discussion screen's GroupSelectionButton, 1 goes to ManageGroupsSheetKt.GroupFollowButton, and
 * any other value goes to the journal camera screen's GroupSelectionButton.
 */
package app.ui.discussion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.MusicGroup;

import app.groups.ManageGroupsSheetKt;
import app.ui.journal.JournalCameraScreenKt;

// Compose composable lambda
public final class MusicGroupComposableLambda implements e5.n_2 {
    /**
     * kind is the last constructor parameter but is stored first. It is never range-checked, so
     * every value other than 0 and 1 reaches the default branch.
     */
    public final int kind;
    public final MusicGroup group;
    public final boolean selected;
    public final e5.a_2 onClick;
    public final int changed;

    public MusicGroupComposableLambda(MusicGroup group, boolean selected, e5.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.group = group;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                DiscussionCreationScreenKt.GroupSelectionButton(this.group, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Q4.B_2.a;
            case 1:
                ManageGroupsSheetKt.GroupFollowButton(this.group, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Q4.B_2.a;
            default:
                JournalCameraScreenKt.GroupSelectionButton(this.group, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Q4.B_2.a;
        }
    }
}
