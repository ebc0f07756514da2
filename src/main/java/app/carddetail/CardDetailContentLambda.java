/*
 * Stores every argument of one CardInfoSection call so Compose can rerun that section alone.
 * invoke casts the composer, recomputes the two changed masks from the captured ones and forwards
 * all thirteen values in their original order. The mask passed to invoke is ignored.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.ui.card.detail.CardStatistics;
import com.zalrivel.zalrivel.ui.card.detail.PriceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that re-invokes CardInfoSection with its captured arguments.
 */
public final class CardDetailContentLambda implements Function2 {
    public final Card card;
    public final boolean isLoading;
    public final boolean isFavorite;
    public final PriceInfo priceInfo;
    public final CardStatistics statistics;

    /**
     * actions is a GroupInfo and callbacks a SeriesInfo; both are forwarded untouched as the sixth
     * and seventh arguments.
     */
    public final GroupInfo actions;
    public final SeriesInfo callbacks;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function1 onPrice;
    public final Function1 onRefresh;
    public final Function1 onBack;
    public final Modifier modifier;
    /**
     * changedFlags and changedFlags2 are the two changed masks of the original call; only the
     * first gets bit 0 set on restart.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public CardDetailContentLambda(
            Card card,
            boolean isLoading,
            boolean isFavorite,
            PriceInfo priceInfo,
            CardStatistics statistics,
            GroupInfo actions,
            SeriesInfo callbacks,
            Function0 onEdit,
            Function0 onDelete,
            Function1 onPrice,
            Function1 onRefresh,
            Function1 onBack,
            Modifier modifier,
            int changedFlags,
            int changedFlags2
    ) {
        this.card = card;
        this.isLoading = isLoading;
        this.isFavorite = isFavorite;
        this.priceInfo = priceInfo;
        this.statistics = statistics;
        this.actions = actions;
        this.callbacks = callbacks;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onPrice = onPrice;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing in 1 marks the restart as forced so CardInfoSection does not skip; for example,
        // stored flags 0 become 1 before updateChangedFlags.
        int chgFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int chgFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Function1 lBack = this.onBack;
        Modifier mod = this.modifier;
        // The order must match CardInfoSection's parameters. onPrice, onRefresh and onBack are all
        // Function1, so swapping them would still compile.
        CardDetailScreenKt.CardInfoSection(card, isLoading, isFavorite, priceInfo, statistics, actions, callbacks, onEdit, onDelete, onPrice, onRefresh, lBack, mod, composer, chgFlags, chgFlags2);
        return Unit.INSTANCE;
    }
}
