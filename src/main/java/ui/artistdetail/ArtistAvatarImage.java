/*
 * Composable body that shows an artist's avatar as a cropped AsyncImage, using the model
 * ViewModelResolver.imageModel builds from the avatar URL.
 */
package ui.artistdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SingletonAsyncImageKt;

import com.zalrivel.zalrivel.domain.model.Artist;

import image.ViewModelResolver;

public final class ArtistAvatarImage implements Function2 {
    public final Artist artist;

    public ArtistAvatarImage(Artist artist) {
        this.artist = artist;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed value equal 2 and the composer allows skipping, the
        // whole group is skipped; a value of 6 (binary 110) qualifies, while 7 does not.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace markers are emitted only while a trace is in progress, with the start placed
        // before the image call and the end after it.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(905092414, intValue, -1, "com.zalrivel.zalrivel.ui.artistdetail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ArtistDetailScreen.kt:408)");
        }
        SingletonAsyncImageKt.AsyncImage_gl8XCv8(ViewModelResolver.imageModel(40, this.artist.getAvatarUrl()), null, null, null, null, null, ContentScale.Companion.getCrop(), 0.0f, null, 0, false, null, composer, 1572912, 0, 4028);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
