/*
 * Re-runs one of two album composables for a captured CollectionAlbum and click callback, chosen
 * by switching_field: 0 draws the album row of the collection album search sheet, and any other
 * value draws DiscussionCreationScreenKt.AlbumContentCard.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.discussion.DiscussionCreationScreenKt;
import com.zalrivel.zalrivel.domain.model.CollectionAlbum;

public final class CollectionAlbumComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CollectionAlbum $album;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;
    public final int switching_field;

    public CollectionAlbumComposable(CollectionAlbum collectionAlbum, kotlin.jvm.functions.Function0 onClick, int i, int i2) {
        this.switching_field = i2;
        this.$album = collectionAlbum;
        this.$onClick = onClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return switch (this.switching_field) {
            case 0 -> {
                ((Number) p1).intValue();
                // The second argument is unboxed as a Number and dropped, so a null there throws
                // before the album is drawn; only the changed flags, with the force bit set, are
                // passed on.
                CollectionAlbumSearchSheetKt.collectionAlbumSearchSheet$lambda$10$lambda$9$albumRow(this.$album, this.$onClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                yield kotlin.Unit.INSTANCE;
            }
            default -> {
                ((Number) p1).intValue();
                DiscussionCreationScreenKt.AlbumContentCard(this.$album, this.$onClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                yield kotlin.Unit.INSTANCE;
            }
        };
    }
}
