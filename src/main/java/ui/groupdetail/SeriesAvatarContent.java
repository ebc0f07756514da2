/*
 * Draws a series avatar as a composable body. From the composer and changed flags, it loads the
 * series' avatar URL through ViewModelResolver.imageModel into a cropped AsyncImage, with trace
 * events around it.
 */
package ui.groupdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SingletonAsyncImageKt;

import com.zalrivel.zalrivel.domain.model.Series;

import kotlin.jvm.functions.Function2;

import util.ViewModelResolver;

import kotlin.Unit;

public final class SeriesAvatarContent implements Function2 {
    public final Series $series;

    public SeriesAvatarContent(Series series) {
        this.$series = series;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low flag bits equal to 2 mean nothing the body reads has changed. If the composer allows
        // skipping, the whole group is skipped instead of loading the image again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(557035972, intValue, -1, "com.zalrivel.zalrivel.ui.groupdetail.SeriesCard.<anonymous>.<anonymous>.<anonymous> (GroupDetailScreen.kt:857)");
            }
            // Crop fills the bounds and trims overflow. Unlike the group and artist avatars, the
            // model here is built without a size.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(ViewModelResolver.imageModel(this.$series.getAvatarUrl()), null, null, null, null, null, ContentScale.Companion.getCrop(), 0.0F, null, 0, false, null, composer, 1572912, 0, 4028);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
