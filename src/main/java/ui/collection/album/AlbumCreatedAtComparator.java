/*
 * Orders CollectionAlbum objects by getCreatedAt, passing the second album's value to compareValues
 * ahead of the first's; any other argument type fails the cast.
 */
package ui.collection.album;

import com.zalrivel.zalrivel.domain.model.CollectionAlbum;

import java.util.Comparator;

// Comparator implementation for album created at sorting, in reverse order
public final class AlbumCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CollectionAlbum) second).getCreatedAt(), ((CollectionAlbum) first).getCreatedAt());
    }
}
