/*
 * A Function2 that reruns EventActivityPreview with the Discussion and Modifier captured at
 * construction and the stored change mask with its force bit set. Both branches of kind make the
 * same call.
 */
package ui.feed.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.Discussion;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscussionComposable implements Function2 {
    public final Discussion discussion;
    public final int changedBits;
    public final Modifier modifier;
    public final int kind;

    public DiscussionComposable(Discussion discussion, Modifier modifier, int changedBits, int kind) {
        this.kind = kind;
        this.discussion = discussion;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer $composer;
        switch (kind) {
            case 0: {
                // The next line casts changed to Integer and calls getClass on it. That throws
                // ClassCastException for another type and NullPointerException for null, before
                // the preview is called.
                $composer = (Composer) composer;
                ((Integer) changed).getClass();
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DiscussionDetailScreenKt.EventActivityPreview(discussion, modifier, $composer, $force);
                return Unit.INSTANCE;
            }
            default: {
                $composer = (Composer) composer;
                ((Integer) changed).getClass();
                // updateChangedFlags receives the stored mask with bit 0 set, so the preview
                // recomposes rather than being skipped.
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DiscussionDetailScreenKt.EventActivityPreview(discussion, modifier, $composer, $force);
                return Unit.INSTANCE;
            }
        }
    }
}
