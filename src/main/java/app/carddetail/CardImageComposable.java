/*
 * A composable body that shows an image for a captured Card, cropped, with no content description.
 * It passes to OptimizedAsyncImage the first of getMediaUrls() (firstOrNull).
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import com.zalrivel.zalrivel.domain.model.Card;

import app.ui.components.AsyncImageKt;
import kotlin.jvm.functions.Function2;

public final class CardImageComposable implements Function2 {
    public final Card $card;

    public CardImageComposable(Card card) {
        this.$card = card;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips to the group end only when the low two bits of the flags are 2 and the composer is
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1327989195, intValue, -1, "com.zalrivel.zalrivel.ui.card.detail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardDetailScreen.kt:488)");
            }
            // The cast requires that result to be a String or null; any other type throws
            // ClassCastException before the image call.
            AsyncImageKt.OptimizedAsyncImage((String) kotlin.collections.CollectionsKt.firstOrNull(this.$card.getMediaUrls()), null, null, ContentScale.Companion.getCrop(), null, null, null, null, composer, 3120, 500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
