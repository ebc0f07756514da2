/*
 * Restart lambda that composes one of four series card composables again, using the series,
 * callback and changed mask captured at the first call. kind picks the target: 0 is the
 * recommendation card, 1 the collection card, 2 the search result view, and any other value the
 * group detail card.
 */
package app.seriesdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.Series;

import app.search.CardSearchScreenKt;
import app.ui.collection.CollectionComponentsKt;
import ui.groupdetail.GroupDetailScreenKt;

import functions.ComposeNodeFactory;
import functions.Function2;

import core.UnitValue;

public final class SeriesScreenLambda implements Function2 {
    public final ComposeNodeFactory callback;
    public final int changedFlags;
    public final int kind;
    public final Series series;


    /**
     * kind is the last argument, so new SeriesScreenLambda(s, cb, flags, 1) composes the
     * collection card again.
     */
    public SeriesScreenLambda(Series series, ComposeNodeFactory callback, int changedFlags, int kind) {
        this.kind = kind;
        this.series = series;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int n = this.kind;
        Composer composer = (Composer)composerArg;
        ComposeNodeFactory callback = this.callback;
        Series series = this.series;
        switch (n) {
            // Every branch ORs 1 into the stored mask before updateChangedFlags, so the restarted
            // call is not skipped.
            default: {
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GroupDetailScreenKt.SeriesCard(series, callback, composer, n);
                break;
            }
            case 0: {
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SeriesDetailScreenKt.SeriesRecommendationCard(series, callback, composer, n);
                break;
            }
            case 1: {
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CollectionComponentsKt.seriesCard(series, callback, composer, n);
                break;
            }
            case 2: {
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardSearchScreenKt.SeriesSearchResultView(series, callback, composer, n);
            }
        }
        return UnitValue.value;
    }
}
