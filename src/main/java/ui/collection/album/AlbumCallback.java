/*
 * A no-argument callback that gives a captured CollectionAlbum to a one-argument function. Tag 0
 * passes the whole album, and any other tag passes the album's id string.
 */
package ui.collection.album;

import com.zalrivel.zalrivel.domain.model.CollectionAlbum;

public final class AlbumCallback implements e5.a_2 {
    public final /* synthetic */ int $tag;
    public final /* synthetic */ e5.k_2 $callback;
    public final /* synthetic */ CollectionAlbum $album;

    public AlbumCallback(e5.k_2 function1, CollectionAlbum collectionAlbum, int i) {
        this.$tag = i;
        this.$callback = function1;
        this.$album = collectionAlbum;
    }

    @Override
    public final Object invoke() {
        switch (this.$tag) {
            case 0:
                e5.k_2 function1 = this.$callback;
                CollectionAlbum album = this.$album;
                function1.invoke(album);
                return Q4.B_2.a;
            default:
                // The id is read when the callback fires, not when it is built, so it comes from
                // the album object as it is at that moment.
                String id = this.$album.getId();
                this.$callback.invoke(id);
                return Q4.B_2.a;
        }
    }
}
