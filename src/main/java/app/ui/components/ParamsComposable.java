/*
 * Re-runs ChatAvatarImage with the image URL, name, modifier, size and border flag captured at
 * construction, taking the Composer from the first invoke argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ParamsComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $imageUrl;
    public final Modifier $modifier;
    public final String $name;
    public final float $size;
    public final boolean $borderEnabled;
    public final int $$changed;
    public final int $$default;

    public ParamsComposable(String str, String str2, Modifier modifier, float f, boolean z, int i, int i2) {
        this.$imageUrl = str;
        this.$name = str2;
        this.$modifier = modifier;
        this.$size = f;
        this.$borderEnabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the low bit of the changed mask, which the Compose runtime reads as a
        // forced call; $$default is forwarded as is, so parameters that took defaults keep them.
        ChatAvatarImageKt.ChatAvatarImage(this.$imageUrl, this.$name, this.$modifier, this.$size, this.$borderEnabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
