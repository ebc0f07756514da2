/*
 * A deferred composable call for a preview step. It captures a title, an icon, a click callback
 * and a subtitle. On invoke it draws AlbumCreationFlowKt.PreviewStepView for tag 0, or
 * AlbumSettingsComposables.previewStepView for any other tag.
 */
package ui.collection.album;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextComposable implements e5.n_2 {
    public final /* synthetic */ int $tag;
    public final /* synthetic */ String $icon;
    public final /* synthetic */ String $title;
    public final /* synthetic */ e5.k_2 $onClick;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ int $changed;

    /**
     * str is the title, str2 the icon and str3 the subtitle. The first int is the changed flags
     * and the last int is the tag.
     */
    public TextComposable(String str, String str2, e5.k_2 function1, String str3, int i, int i2) {
        this.$tag = i2;
        this.$title = str;
        this.$icon = str2;
        this.$onClick = function1;
        this.$subtitle = str3;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        int i = this.$tag;
        Composer composer = (Composer) obj;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // Bit 0 of the captured flags is forced on before updateChangedFlags, so for
                // example 0 becomes 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AlbumCreationFlowKt.PreviewStepView(this.$title, this.$icon, this.$onClick, this.$subtitle, composer, updateChangedFlags);
                return Q4.B_2.a;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AlbumSettingsComposables.previewStepView(this.$title, this.$icon, this.$onClick, this.$subtitle, composer, updateChangedFlags2);
                return Q4.B_2.a;
        }
    }
}
