/*
 * Runs a stored Function1 with either the captured Series or its id String, then returns
 * Unit.INSTANCE. caseId alone decides which of the two values the callback receives.
 */
package app.seriesdetail;

import com.zalrivel.zalrivel.domain.model.Series;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Hands the captured series, or its id, to the callback depending on caseId.
public final class SeriesCallbackAction implements Function0 {
    public final int caseId;
    public final Function1 callback;
    public final Series series;

    public SeriesCallbackAction(Function1 callback, Series series, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.series = series;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 2 pass the whole Series, while case 1 and every other id pass getId(). The
        // callback must accept whichever value its id supplies.
        switch (this.caseId) {
            case 0:
                this.callback.invoke(this.series);
                return Unit.INSTANCE;
            case 1: {
                String id = this.series.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
            case 2:
                this.callback.invoke(this.series);
                return Unit.INSTANCE;
            default: {
                String id = this.series.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
