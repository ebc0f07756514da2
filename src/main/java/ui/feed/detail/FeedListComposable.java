/*
 * A Function2 that reruns RecommendedDiscussionsSection with the captured items list, flag, title
 * and two Function1 callbacks, plus the stored change mask with its force bit set. Both branches
 * of kind make the same call and return Unit.INSTANCE.
 */
package ui.feed.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedListComposable implements Function2 {
    public final boolean flag;
    public final Function1 onMoreClick;
    public final List items;
    public final int changedBits;
    public final String title;
    /**
     * onDiscussionClick and onMoreClick come from the fourth and fifth constructor arguments, in
     * that order, so swapping them at a call site swaps the handlers.
     */
    public final Function1 onDiscussionClick;
    public final int kind;

    public FeedListComposable(List list, boolean z, String str, Function1 function1, Function1 function12, int changedBits, int kind) {
        this.kind = kind;
        this.items = list;
        this.flag = z;
        this.title = str;
        this.onDiscussionClick = function1;
        this.onMoreClick = function12;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer $composer;
        switch (kind) {
            case 0: {
                $composer = (Composer) composer;
                // changed is read through Number, which accepts any boxed numeric type, but the
                // value is not passed on. The stored changedBits is what reaches the section.
                int $changed = ((Number) changed).intValue();
                // Bit 0 forces the section to recompose on this rerun, even when items, title and
                // the callbacks are unchanged.
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DiscussionDetailScreenKt.RecommendedDiscussionsSection(items, flag, title, onDiscussionClick, onMoreClick, $composer, $force);
                return Unit.INSTANCE;
            }
            default:
                $composer = (Composer) composer;
                int $changed = ((Number) changed).intValue();
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DiscussionDetailScreenKt.RecommendedDiscussionsSection(items, flag, title, onDiscussionClick, onMoreClick, $composer, $force);
                return Unit.INSTANCE;
        }
    }
}
