/*
 * Holds a label, two flags and one extra object for a deferred call to one of three row or badge
 * composables, chosen by variant when invoke receives a Composer. Variants 0 and 1 call switch and
 * toggle rows with a Function0 in extra. Any other variant, including the Modifier constructor's
 * 2, calls StatusBadge with extra as a Modifier. Each call sends changed with its low bit set
 * through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui.callbacks;

import ui.calendar.EventDetailComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.VideoPlayerComponents;

public final class ModifierComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Holds a Function0 for variants 0 and 1 and a Modifier for any other variant. The cast in
     * invoke depends on which constructor ran.
     */
    public final Object extra;
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;

    /**
     * Fixes variant 2, which the default branch handles. The text comes first, matching
     * StatusBadge's first parameter.
     */
    public ModifierComposableLambda(String str, boolean z, boolean z2, Modifier modifier, int i) {
        this.variant = 2;
        this.text = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.extra = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // SwitchRow and ToggleRow take both flags before the text, the order in which the
                // callback constructor receives them.
                UploadCardScreenKt.SwitchRow(this.firstFlag, this.secondFlag, this.text, (kotlin.jvm.functions.Function0) this.extra, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailComposables.ToggleRow(this.firstFlag, this.secondFlag, this.text, (kotlin.jvm.functions.Function0) this.extra, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean z = this.secondFlag;
                // StatusBadge takes the text before the flags, in the Modifier constructor's
                // order.
                VideoPlayerComponents.StatusBadge(this.text, this.firstFlag, z, (Modifier) this.extra, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The caller supplies the variant as the last int. Only 0 or 1 route extra to a Function0
     * cast; any other value reaches the default branch and its Modifier cast.
     */
    public ModifierComposableLambda(boolean z, boolean z2, String str, kotlin.jvm.functions.Function0 callback, int i, int i2) {
        this.variant = i2;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.text = str;
        this.extra = callback;
        this.changed = i;
    }
}
