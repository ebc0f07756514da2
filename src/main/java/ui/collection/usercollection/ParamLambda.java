/*
 * Re-invokes one of two composables with the same parameter shape: a title, a message, a confirm
 * callback and a changed mask. When mode is 0 it draws the empty-collection view. Any other mode
 * draws the event activity preview.
 */
package ui.collection.usercollection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.discussion.DiscussionCreationScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamLambda implements Function2 {
    public final int mode;
    public final String $title;
    public final String $message;
    public final Function0 $onConfirm;
    public final int $changed;

    /**
     * Unlike the other lambdas here, mode is taken from the last argument instead of being fixed
     * by the constructor. Any value other than 0 therefore selects EventActivityPreview.
     */
    public ParamLambda(String str, String str2, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.$title = str;
        this.$message = str2;
        this.$onConfirm = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.mode;
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (i) {
            case 0:
                // The captured mask gets its lowest bit set before updateChangedFlags, so a
                // captured 6 is passed on as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UserCollectionScreenKt.EmptyCollectionView(this.$title, this.$message, this.$onConfirm, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                DiscussionCreationScreenKt.EventActivityPreview(this.$title, this.$message, this.$onConfirm, $composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
