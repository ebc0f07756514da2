/*
 * Replays a SelectedGroupChip call with the captured group, click action and change-flag word.
 * kind 0 targets the discussion screen's chip and every other kind targets the journal camera
 * screen's chip. The composer comes from invoke's first argument; the second is only unboxed.
 */
package app.ui.discussion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.MusicGroup;

import app.ui.journal.JournalCameraScreenKt;

// Compose composable lambda
public final class MusicGroupActionLambda implements e5.n_2 {
    public final int kind;
    public final MusicGroup group;
    public final e5.a_2 onClick;
    public final int changed;

    public MusicGroupActionLambda(MusicGroup group, e5.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.group = group;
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
                // Both branches OR the lowest bit into the stored flags before updateChangedFlags,
                // so the two chips get identical flags.
                DiscussionCreationScreenKt.SelectedGroupChip(this.group, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Q4.B_2.a;
            default:
                JournalCameraScreenKt.SelectedGroupChip(this.group, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Q4.B_2.a;
        }
    }
}
