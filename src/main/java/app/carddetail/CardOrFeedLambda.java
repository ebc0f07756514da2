/*
 * Restarts one of two composables that each take an item, two floats and a fourth object:
 * CardHeaderScrollable for a Card, or JournalTopicFeedScreen.journalCard for a Feed. The fields
 * are typed as Object, so their runtime types depend only on how callers pair item and modifier
 * with kind.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.Feed;

import ui.feed.JournalTopicFeedScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda: CardHeaderScrollable for a card (kind 0), otherwise the journal card for a feed.
 */
public final class CardOrFeedLambda implements Function2 {
    public final int kind;
    public final Object item;          // Card or Feed
    public final float startPadding;
    public final float endPadding;
    public final Object modifier;      // Modifier.Companion or click callback
    public final int changedFlags;

    /**
     * kind comes last. With kind 0, item must be a Card and modifier a Modifier.Companion;
     * otherwise item must be a Feed and modifier a Function0, or the casts in invoke throw
     * ClassCastException.
     */
    public CardOrFeedLambda(Object item, float startPadding, float endPadding, Object modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The mask passed to invoke is cast but never used; the captured flags with bit 0
                // set replace it, forcing the restarted call.
                int chgFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // endPadding is passed as the third argument in both branches, after startPadding.
                float addPx = endPadding;
                Modifier.Companion mod = (Modifier.Companion) modifier;
                CardDetailScreenKt.CardHeaderScrollable((Card) item, startPadding, addPx, mod, composer, chgFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int chgFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                float addPx = endPadding;
                Function0 callback = (Function0) modifier;
                JournalTopicFeedScreen.journalCard((Feed) item, startPadding, addPx, callback, composer, chgFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
