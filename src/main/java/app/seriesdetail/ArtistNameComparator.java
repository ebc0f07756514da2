/*
 * Orders CardArtist values by name and leaves the name comparison to RegexMatcher.compare; both
 * arguments must be CardArtist, or the cast throws ClassCastException.
 */
package app.seriesdetail;

import com.zalrivel.zalrivel.domain.model.CardArtist;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ArtistNameComparator
implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CardArtist)first).getName(), ((CardArtist)second).getName());
    }
}
