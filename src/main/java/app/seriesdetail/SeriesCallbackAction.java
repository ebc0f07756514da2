package app.seriesdetail;

import com.zalrivel.zalrivel.domain.model.Series;

import functions.Callback1;
import functions.ComposeNodeFactory;

import core.UnitValue;

// Hands the captured series, or its id, to the callback depending on caseId.
public final class SeriesCallbackAction implements ComposeNodeFactory {
    /**
     * Cases 0 and 2 hand over the Series object. Case 1 and every other value hand over its id
     * instead, so the callback must accept whichever type its case sends.
     */
    public final int caseId;
    public final Callback1 callback;
    public final Series series;

    public SeriesCallbackAction(Callback1 callback, Series series, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.series = series;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.callback.invoke(this.series);
                return UnitValue.value;
            case 1: {
                // The id is read at click time, not at construction, so it reflects the series
                // object's state when invoked.
                String id = this.series.getId();
                this.callback.invoke(id);
                return UnitValue.value;
            }
            case 2:
                this.callback.invoke(this.series);
                return UnitValue.value;
            default: {
                String id = this.series.getId();
                this.callback.invoke(id);
                return UnitValue.value;
            }
        }
    }
}
