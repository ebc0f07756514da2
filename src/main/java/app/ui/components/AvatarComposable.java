/*
 * Re-runs SmartMediaView with the URL, modifier, scaling, scrim alpha and three flags captured at
 * construction, always passing ImageContentType.Feed as the content type.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

public final class AvatarComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $imageUrl;
    public final Modifier $modifier;
    public final ContentScale $contentScale;
    public final float $scrimAlpha;
    public final boolean $animated;
    public final boolean $showShadow;
    public final boolean $retryOnReconnect;
    public final int $$changed;
    public final int $$default;

    /**
     * The constructor only stores its arguments; the content type sent to SmartMediaView is not
     * taken from here but chosen in invoke.
     */
    public AvatarComposable(String str, Modifier modifier, ContentScale contentScale, float f, boolean z2, boolean z3, boolean z4, int i, int i2) {
        ImageContentType imageContentType = ImageContentType.Avatar;
        this.$imageUrl = str;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$scrimAlpha = f;
        this.$animated = z2;
        this.$showShadow = z3;
        this.$retryOnReconnect = z4;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ImageContentType imageContentType = ImageContentType.Feed;
        // Arguments go in SmartMediaView's order, with the content type inserted between animated
        // and showShadow; the low bit OR-ed into $$changed forces the call, and $$default passes
        // through untouched.
        SmartMediaComposables.SmartMediaView(this.$imageUrl, this.$modifier, this.$contentScale, this.$scrimAlpha, this.$animated, imageContentType, this.$showShadow, this.$retryOnReconnect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
