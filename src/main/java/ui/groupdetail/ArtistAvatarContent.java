/*
 * Composable body for an artist card's avatar. It feeds the artist's avatar URL, sized to 65
 * through ViewModelResolver.sizedImageModel, into a cropped AsyncImage. Trace start and end events
 * are emitted only while Compose tracing is active.
 */
package ui.groupdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SingletonAsyncImageKt;

import com.zalrivel.zalrivel.domain.model.Artist;

import kotlin.jvm.functions.Function2;

import util.ViewModelResolver;

import kotlin.Unit;

public final class ArtistAvatarContent implements Function2 {
    public final Artist $artist;

    public ArtistAvatarContent(Artist artist) {
        this.$artist = artist;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low flag bits of 2 mean the artist has not changed. If skipping is allowed, the previous
        // image stays and no load is made.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2077364164, intValue, -1, "com.zalrivel.zalrivel.ui.groupdetail.ArtistCard.<anonymous>.<anonymous>.<anonymous> (GroupDetailScreen.kt:797)");
            }
            // Requests size 65, larger than the 40 used for the navigation bar's group avatar.
            // Crop fills the bounds.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(ViewModelResolver.sizedImageModel(65, this.$artist.getAvatarUrl()), null, null, null, null, null, ContentScale.Companion.getCrop(), 0.0F, null, 0, false, null, composer, 1572912, 0, 4028);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
