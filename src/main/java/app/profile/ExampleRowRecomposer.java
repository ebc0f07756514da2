/*
 * Restarts one of eight composables that each take a single string: kind picks which, text is the
 * string and changed is the caller's mask. invoke() casts its arguments to a Composer and an
 * Integer, sets bit 0 of the captured mask, runs it through updateChangedFlags and calls the
 * target with the text, returning Unit. Kinds 0 to 6 have their own cases; every other value uses
 * the feed's empty view.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.search.CardSearchScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.calendar.EventDetailComposables;
import ui.calendar.UploadEventActivitySheetKt;
import ui.feed.FeedScreenKt;
import ui.profile.components.ProfileTabViewKt;

public final class ExampleRowRecomposer implements Function2 {
    // Selects which composable invoke() recomposes with the captured text.
    public final int kind;
    /**
     * Passed unchanged to every target; the choice of target never depends on its value.
     */
    public final String text;
    public final int changed;

    /**
     * The mask comes before the kind: new ExampleRowRecomposer(s, 0, 5) stores changed 0 and kind
     * 5, which calls exampleRow with s.
     */
    public ExampleRowRecomposer(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i2) {
            case 0:
                num.intValue();
                // With changed 0, updateChangedFlags receives 1, so every restart carries at least
                // the lowest bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.tagChip(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.fandomChip(this.text, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileTabViewKt.EmptyContent(this.text, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 3 and 4 both go to event-detail composables, but to different ones, the
                // status section and the header.
                EventDetailComposables.EventDetailStatusSection(this.text, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailComposables.HeaderSection(this.text, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UploadEventActivitySheetKt.exampleRow(this.text, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardSearchScreenKt.NoResultsView(this.text, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            default:
                // getClass() rather than intValue() checks the argument here, which still throws
                // on null.
                num.getClass();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedScreenKt.emptyFeedView(this.text, composer, updateChangedFlags8);
                return Unit.INSTANCE;
        }
    }

}
