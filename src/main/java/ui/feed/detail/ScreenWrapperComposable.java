/*
 * A Function2 that reruns one of three loading placeholders, none of which takes arguments besides
 * the composer and a mask. kind 0 reruns RecommendedDiscussionCardSkeleton, 1 reruns
 * ManageGroupsSheetKt.LoadingView, and any other value reruns MyUploadsScreenKt.LoadingContent.
 */
package ui.feed.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.groups.ManageGroupsSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.myuploads.MyUploadsScreenKt;

public final class ScreenWrapperComposable implements Function2 {
    public final int changedBits;
    public final int kind;

    public ScreenWrapperComposable(int changedBits, int kind) {
        this.kind = kind;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The next statement casts changed to Integer and throws the value away, so a non-Integer
        // argument throws ClassCastException before anything is drawn.
        int kind = this.kind;
        ((Integer) changed).intValue();
        int changedBits = this.changedBits;
        Composer $composer;
        switch (kind) {
            case 0: {
                $composer = (Composer) composer;
                // changedBits | 1 sets the force bit, so the placeholder recomposes instead of
                // being skipped. The same bit is set in every branch.
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DiscussionDetailScreenKt.RecommendedDiscussionCardSkeleton($composer, $force);
                return Unit.INSTANCE;
            }
            case 1: {
                $composer = (Composer) composer;
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ManageGroupsSheetKt.LoadingView($composer, $force);
                return Unit.INSTANCE;
            }
            default: {
                $composer = (Composer) composer;
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                MyUploadsScreenKt.LoadingContent($composer, $force);
                return Unit.INSTANCE;
            }
        }
    }
}
