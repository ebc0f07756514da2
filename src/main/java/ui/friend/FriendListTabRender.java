/*
 * Captures the arguments of one FriendListScreenKt.FriendTabBar call, namely the tab, the content
 * callback and the flag ints, so that the call can be run again with exactly those values whenever
 * the composer invokes this function.
 */
package ui.friend;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.zalrivel.zalrivel.domain.model.FriendListTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendListTabRender implements Function2 {
    public final FriendListTab $tab;
    public final Function1 $content;
    public final int $changed;
    public final int $$dirty;
    public final int $tabIndex;

    public FriendListTabRender(FriendListTab $tab, Function1 $content, int $changed, int $tabIndex, int $dirty) {
        this.$tab = $tab;
        this.$content = $content;
        this.$changed = $changed;
        this.$tabIndex = $tabIndex;
        this.$$dirty = $dirty;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs in 1 so the low bit is always set before updateChangedFlags adjusts the flags. For
        // example, stored dirty 6 becomes 7.
        int i = this.$$dirty | 1;
        FriendListScreenKt.FriendTabBar(this.$tab, this.$content, this.$changed, this.$tabIndex, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
