/*
 * A deferred composable call shared by two screens. The tag set by the constructor decides whether
 * invoke draws the add-cards TopBar or the uploads StatusFilterPill. Either way it passes back the
 * captured arguments and the changed flags.
 */
package ui.collection.album;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.myuploads.MyUploadsScreenKt;
import ui.myuploads.UploadStatus;

public final class ScopedContentLambda implements e5.n_2 {
    public final /* synthetic */ int $tag;
    public final /* synthetic */ int $count;
    public final /* synthetic */ Object $content;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ e5.a_2 $onClick;
    public final /* synthetic */ int $changedFlags;

    /**
     * Tag 0, for TopBar. The first function becomes $onClick, and the second goes into the untyped
     * $content slot, which invoke casts back to e5.a_2.
     */
    public ScopedContentLambda(int i, int i2, e5.a_2 function0, e5.a_2 function2, boolean z) {
        this.$tag = 0;
        this.$count = i;
        this.$changedFlags = i2;
        this.$onClick = function0;
        this.$content = function2;
        this.$enabled = z;
    }

    /**
     * Tag 1, for StatusFilterPill. Here $content holds the UploadStatus instead, so the casts in
     * invoke are only valid while the tag matches the constructor that was used.
     */
    public ScopedContentLambda(UploadStatus status, int i, boolean z, e5.a_2 function0, int i2) {
        this.$tag = 1;
        this.$content = status;
        this.$count = i;
        this.$enabled = z;
        this.$onClick = function0;
        this.$changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        int i = this.$tag;
        Composer composer = (Composer) obj;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is set on the captured flags before updateChangedFlags, so for example 6
                // is passed on as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                AddCardsToAlbumSheetKt.TopBar(this.$count, this.$enabled, this.$onClick, (e5.a_2) this.$content, composer, updateChangedFlags);
                return Q4.B_2.a;
            // Any tag other than 0 lands here, though the constructors only ever set 0 or 1.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                MyUploadsScreenKt.StatusFilterPill((UploadStatus) this.$content, this.$count, this.$enabled, this.$onClick, composer, updateChangedFlags2);
                return Q4.B_2.a;
        }
    }
}
