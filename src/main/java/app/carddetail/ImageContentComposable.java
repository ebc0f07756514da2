/*
 * A composable body that shows the image at a captured URL through OptimizedAsyncImage, cropped to
 * fill its bounds, with no content description.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import app.ui.components.AsyncImageKt;
import kotlin.jvm.functions.Function2;

public final class ImageContentComposable implements Function2 {
    /**
     * Passed on unchanged at every recomposition and never checked here, so a null or bad URL goes
     * straight to OptimizedAsyncImage.
     */
    public final String $url$inlined;

    public ImageContentComposable(String str) {
        this.$url$inlined = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips to the group end only when the low two bits of the flags are 2 and the composer is
        // skipping; otherwise it draws the image again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1091227392, intValue, -1, "com.zalrivel.zalrivel.ui.card.detail.ClickableDetailRowWithAvatar.<anonymous>.<anonymous> (CardDetailScreen.kt:910)");
            }
            AsyncImageKt.OptimizedAsyncImage(this.$url$inlined, null, null, ContentScale.Companion.getCrop(), null, null, null, null, composer, 3120, 500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
