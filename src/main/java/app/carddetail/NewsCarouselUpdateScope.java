/*
 * Re-calls one of six section composables with a captured article list, click callback and
 * modifier, using the composer handed to invoke. This lets a section be drawn again later without
 * its caller. The classId picks the target, and the flags are re-derived from the stored value on
 * every call; the instance holds no mutable state.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.ui.collection.CollectionComponentsKt;
import functions.Function1;
import functions.Function2;
import ui.components.feed.NewsCarouselKt;
import ui.groupdetail.GroupDetailScreenKt;

public final class NewsCarouselUpdateScope implements Function2 {
    /**
     * Changed flags captured when the section was first composed, reused on each call instead of
     * the flags passed to invoke.
     */
    public final int $changed$inline;
    /**
     * The ids map as follows: 0 RecommendationsSection, 1 seriesSection, 2 and 3 newsCarousel, 4
     * SeriesSection, and anything else ArtistsSection.
     */
    public final int classId;
    public final Function1 $onNewsClick;
    public final Modifier $modifier;
    /**
     * Passed unchanged to every target, so its element type must suit the composable that classId
     * selects.
     */
    public final List $articles;

    public NewsCarouselUpdateScope(List list, Function1 function1, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.$articles = list;
        this.$onNewsClick = function1;
        this.$modifier = modifier;
        this.$changed$inline = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (id) {
            case 0:
                List list = this.$articles;
                Function1 function1 = this.$onNewsClick;
                Modifier modifier = this.$modifier;
                // ORs in bit 0 before updateChangedFlags; a captured value of 0 becomes 1, and 6
                // becomes 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed$inline | 1);
                CardDetailScreenKt.RecommendationsSection(list, function1, modifier, composer, changedFlags);
                return Q4.Unit.INSTANCE;
            case 1:
                List list2 = this.$articles;
                Function1 function12 = this.$onNewsClick;
                Modifier modifier2 = this.$modifier;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$inline | 1);
                CollectionComponentsKt.seriesSection(list2, function12, modifier2, composer, changedFlags2);
                return Q4.Unit.INSTANCE;
            case 2:
                List list3 = this.$articles;
                Function1 function13 = this.$onNewsClick;
                Modifier modifier3 = this.$modifier;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$inline | 1);
                // Branches 2 and 3 make the same call, so either id gives identical output.
                NewsCarouselKt.newsCarousel(list3, function13, modifier3, composer, changedFlags3);
                return Q4.Unit.INSTANCE;
            case 3:
                List list4 = this.$articles;
                Function1 function14 = this.$onNewsClick;
                Modifier modifier4 = this.$modifier;
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$inline | 1);
                NewsCarouselKt.newsCarousel(list4, function14, modifier4, composer, changedFlags4);
                return Q4.Unit.INSTANCE;
            case 4:
                List list5 = this.$articles;
                Function1 function15 = this.$onNewsClick;
                Modifier modifier5 = this.$modifier;
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$inline | 1);
                GroupDetailScreenKt.SeriesSection(list5, function15, modifier5, composer, changedFlags5);
                return Q4.Unit.INSTANCE;
            // Negative ids and ids above 4 all land here and draw ArtistsSection.
            default:
                List list6 = this.$articles;
                Function1 function16 = this.$onNewsClick;
                Modifier modifier6 = this.$modifier;
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$inline | 1);
                GroupDetailScreenKt.ArtistsSection(list6, function16, modifier6, composer, changedFlags6);
                return Q4.Unit.INSTANCE;
        }
    }
}
