/*
 * Forwards a captured Card to a click callback when invoked with no arguments. The classId chooses
 * whether the callback receives the whole Card, its series id or its id.
 */
package app.carddetail;

import com.zalrivel.zalrivel.domain.model.Card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardCallback implements Function0 {
    public final int classId;
    /**
     * The callback is untyped, so it must accept whatever the chosen branch sends: a Card for ids
     * 0, 2 and 3, and a String id for the others.
     */
    public final Function1 $onRecommendationClick;
    public final Card $recommendation;

    public CardCallback(Function1 function1, Card card, int classId) {
        this.classId = classId;
        this.$onRecommendationClick = function1;
        this.$recommendation = card;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unitValue;
        // Example: classId 1 sends getSeriesId(), while classId 4 or any value outside 0 to 4
        // sends getId(); a null id is passed on unchanged.
        switch (this.classId) {
            case 0:
                this.$onRecommendationClick.invoke(this.$recommendation);
                unitValue = kotlin.Unit.INSTANCE;
                break;
            case 1:
                String seriesId = this.$recommendation.getSeriesId();
                this.$onRecommendationClick.invoke(seriesId);
                unitValue = kotlin.Unit.INSTANCE;
                break;
            case 2:
                this.$onRecommendationClick.invoke(this.$recommendation);
                unitValue = kotlin.Unit.INSTANCE;
                break;
            case 3:
                this.$onRecommendationClick.invoke(this.$recommendation);
                unitValue = kotlin.Unit.INSTANCE;
                break;
            case 4:
                String id = this.$recommendation.getId();
                this.$onRecommendationClick.invoke(id);
                unitValue = kotlin.Unit.INSTANCE;
                break;
            default:
                String id2 = this.$recommendation.getId();
                this.$onRecommendationClick.invoke(id2);
                unitValue = kotlin.Unit.INSTANCE;
                break;
        }
        // Unit is returned whichever branch ran, and the callback's own result is dropped.
        return unitValue;
    }
}
