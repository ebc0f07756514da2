/*
 * Restart lambda for the series header that keeps the series, the float argument and the changed
 * mask from the first call. When the composer restarts the group, it passes them again to
 * SeriesDetailScreenKt.SeriesHeader.
 */
package app.seriesdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.Series;

import functions.Function2;

import core.UnitValue;

public final class SeriesContentLambda implements Function2 {
    public final Series series;
    public final float floatArg;
    public final int changedFlags;

    public SeriesContentLambda(Series series, float floatArg, int changedFlags) {
        this.series = series;
        this.floatArg = floatArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int n = this.changedFlags;
        // ORing in 1 makes the replayed call recompose instead of skipping.
        n = RecomposeScopeImplKt.updateChangedFlags(n | 1);
        SeriesDetailScreenKt.SeriesHeader(this.series, this.floatArg, composer, n);
        return UnitValue.value;
    }
}
