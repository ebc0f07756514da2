/*
 * Re-runs SmartMediaView with a feed image URL and every display option captured at construction,
 * including an explicit ImageContentType instead of a fixed one.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

public final class FeedImageComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $$feedImageUrl;
    public final Modifier $modifier;
    public final ContentScale $contentScale;
    public final float $viewportHeight;
    public final boolean $viewer;
    public final ImageContentType $contentType;
    public final boolean $visible;
    public final boolean $shouldPause$inlined;
    public final int $$changed;
    public final int $$default;

    /**
     * Each argument is stored in the field for its position: z2 goes to $shouldPause$inlined, z3
     * to $viewer and z4 to $visible.
     */
    public FeedImageComposable(String str, Modifier modifier, ContentScale contentScale, float f, boolean z2, ImageContentType imageContentType, boolean z3, boolean z4, int i, int i2) {
        this.$$feedImageUrl = str;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$viewportHeight = f;
        this.$shouldPause$inlined = z2;
        this.$contentType = imageContentType;
        this.$viewer = z3;
        this.$visible = z4;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // invoke passes those fields back in constructor order, so each value lands in the same
        // SmartMediaView slot it came in for, whatever its field name; keep the two orders in step
        // when changing either.
        SmartMediaComposables.SmartMediaView(this.$$feedImageUrl, this.$modifier, this.$contentScale, this.$viewportHeight, this.$shouldPause$inlined, this.$contentType, this.$viewer, this.$visible, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
