/*
 * Composable content that draws a series avatar as a network image cropped to fill its bounds, and
 * skips the work when the composer reports that nothing changed.
 */
package app.seriesdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SingletonAsyncImageKt;

import com.zalrivel.zalrivel.domain.model.Series;

import resolver.ViewModelResolver;

import functions.Function2;

import core.UnitValue;

public final class AvatarImageContent implements Function2 {
    public final Series series;

    public AvatarImageContent(Series series) {
        this.series = series;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int n = ((Number)changedArg).intValue();
        // When the low two bits of the changed mask equal 2, the inputs are unchanged, so a
        // composer that is already skipping can jump past the group instead of emitting the image
        // again.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1364797390, n, -1, "com.zalrivel.zalrivel.ui.seriesdetail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeriesDetailScreen.kt:385)");
            }
            // The avatar URL is turned into an image model by ViewModelResolver.imageModel and
            // shown with crop scaling.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(ViewModelResolver.imageModel(this.series.getAvatarUrl()), null, null, null, null, null, ContentScale.Companion.getCrop(), 0.0f, null, 0, false, null, composer, 1572912, 0, 4028);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.value;
    }
}
