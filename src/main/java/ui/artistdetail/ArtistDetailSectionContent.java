/*
 * Re-invokes one of three artist card composables with the artist and click handler it captured,
 * choosing by variant. Variant 0 calls ArtistRecommendationCard, 1 calls
 * CollectionComponentsKt.artistCard, and any other value calls GroupDetailScreenKt.ArtistCard.
 * Compose supplies a Composer and an Int. The Int is unboxed and ignored, and the stored
 * setArtists value is used in its place.
 */
package ui.artistdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.Artist;

import ui.groupdetail.GroupDetailScreenKt;
import app.ui.collection.CollectionComponentsKt;

public final class ArtistDetailSectionContent implements Function2 {
    public final Artist artist;
    public final Function0 onClick;
    public final int setArtists;
    public final int variant;

    public ArtistDetailSectionContent(Artist artist, Function0 onClick, int i, int i2) {
        this.variant = i2;
        this.artist = artist;
        this.onClick = onClick;
        this.setArtists = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        final Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets bit 0 of the captured flags before updateChangedFlags; with setArtists
                // equal to 6, the value passed in is 7.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.setArtists | 1);
                ArtistDetailScreenKt.ArtistRecommendationCard(this.artist, this.onClick, p0, i2);
                return Unit.INSTANCE;
            case 1:
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.setArtists | 1);
                CollectionComponentsKt.artistCard(this.artist, this.onClick, null, p0, i3, 4);
                return Unit.INSTANCE;
            default:
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.setArtists | 1);
                GroupDetailScreenKt.ArtistCard(this.artist, this.onClick, p0, i4);
                return Unit.INSTANCE;
        }
    }
}
