/*
 * Re-runs GroupList.GroupChips with a captured item list, modifier and ChipStyle, forwarding the
 * defaults mask and the changed mask with its force bit set.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class GifGridComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Modifier $modifier;
    public final ChipStyle $chipStyle;
    public final List $items;
    public final int $$changed;
    public final int $$default;
    public final int switching_field;

    public GifGridComposable(List list, Modifier modifier, ChipStyle chipStyle, int i, int i2, int i3) {
        this.switching_field = i3;
        this.$items = list;
        this.$modifier = modifier;
        this.$chipStyle = chipStyle;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both branches make the identical GroupChips call, so switching_field does not change
        // what is drawn; a new value needs no extra case unless its output must differ.
        return switch (this.switching_field) {
            case 0 -> {
                ((Number) p1).intValue();
                // The second argument is unboxed as a Number and ignored; the Composer comes only
                // from the first.
                GroupList.GroupChips(this.$items, this.$modifier, this.$chipStyle, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                yield kotlin.Unit.INSTANCE;
            }
            default -> {
                ((Number) p1).intValue();
                GroupList.GroupChips(this.$items, this.$modifier, this.$chipStyle, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                yield kotlin.Unit.INSTANCE;
            }
        };
    }
}
