/*
 * Re-runs StatusBarOverlay.drawStatusBarBackground with a captured Modifier.Companion, a color
 * packed into a long and a border width, passing the changed mask with its force bit set.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class BorderedBoxComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Typed as Modifier.Companion, so only the empty modifier can be captured here, not a chained
     * one.
     */
    public final Modifier.Companion $modifier;
    public final long $color;
    public final float $borderWidth;
    public final int $$changed;

    public BorderedBoxComposable(Modifier.Companion companion, long j, float f, int i) {
        this.$modifier = companion;
        this.$color = j;
        this.$borderWidth = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        StatusBarOverlay.drawStatusBarBackground(this.$modifier, this.$color, this.$borderWidth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
