/*
 * Re-runs GroupDetailScreenKt.StickyNavigationBar with all the arguments of an earlier call, kept
 * in fields. Given a composer, invoke passes the stored group, paddings, DeepLinkViewModel, back
 * and retry callbacks and modifier straight through, so the redrawn bar matches the one first
 * composed. The int argument is ignored, and the stored flags are used in its place.
 */
package ui.groupdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.Group;

import app.deeplink.DeepLinkViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class GroupDetailContent implements Function2 {
    public final DeepLinkViewModel $actions;
    public final float $bottomPadding;
    /**
     * Changed flags from the original call. They must keep the bit layout that StickyNavigationBar
     * reads.
     */
    public final int $changedFlags;
    public final float $horizontalPadding;
    public final Function0 $onBackClick;
    public final Function0 $onRetryClick;
    public final float $topPadding;
    public final Group $group;
    public final Modifier $modifier;

    public GroupDetailContent(Group group, float topPadding, float bottomPadding, float horizontalPadding, DeepLinkViewModel deepLinkViewModel, Function0 onBackClick, Function0 onRetryClick, Modifier modifier, int changedFlags) {
        this.$group = group;
        this.$topPadding = topPadding;
        this.$bottomPadding = bottomPadding;
        this.$horizontalPadding = horizontalPadding;
        this.$actions = deepLinkViewModel;
        this.$onBackClick = onBackClick;
        this.$onRetryClick = onRetryClick;
        this.$modifier = modifier;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit, which Compose treats as a forced call, then lets updateChangedFlags
        // adjust the flags for a new composition.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        Function0 onRetryClick = this.$onRetryClick;
        Modifier modifier = this.$modifier;
        GroupDetailScreenKt.StickyNavigationBar(this.$group, this.$topPadding, this.$bottomPadding, this.$horizontalPadding, this.$actions, this.$onBackClick, onRetryClick, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
