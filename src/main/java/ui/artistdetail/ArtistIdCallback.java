/*
 * Wraps a one-argument callback as a no-argument action bound to one artist. Variant 0 passes the
 * Artist itself, and every other variant passes artist.getId(). A callback that expects an Artist
 * therefore has to be paired with variant 0.
 */
package ui.artistdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.zalrivel.zalrivel.domain.model.Artist;

public final class ArtistIdCallback implements Function0 {
    public final Artist artist;
    public final Function1 callback;
    public final int variant;

    public ArtistIdCallback(Function1 function1, Artist artist, int i) {
        this.variant = i;
        this.callback = function1;
        this.artist = artist;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Artist artist = this.artist;
        Function1 callback = this.callback;
        switch (i) {
            case 0:
                Unit unitValue = Unit.INSTANCE;
                callback.invoke(artist);
                return unitValue;
            case 1:
                Unit unitValue2 = Unit.INSTANCE;
                callback.invoke(artist.getId());
                return unitValue2;
            case 2:
                Unit unitValue3 = Unit.INSTANCE;
                callback.invoke(artist.getId());
                return unitValue3;
            default:
                Unit unitValue4 = Unit.INSTANCE;
                callback.invoke(artist.getId());
                return unitValue4;
        }
    }
}
