/*
 * Restart body for shareAsGroupEventDialog: it captures the item, the enabled state, two minimum
 * sizes, the content and the click callback, and on invoke it calls that composable again with
 * them and the stored flags.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.common.SheetItem;

public final class ComposableBox implements Function2 {
    public final SheetItem item;
    public final boolean enabled;
    public final float minWidth;
    public final float minHeight;
    public final Function2 content;
    public final Function0 onClick;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are ORed with 1 and passed through updateChangedFlags before the call; for
        // example, stored flags of 0 are passed as updateChangedFlags(1).
        UploadEventActivitySheetKt.shareAsGroupEventDialog(this.item, this.enabled, this.minWidth, this.minHeight, this.content, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }

    public ComposableBox(SheetItem $item, boolean $enabled, float $minWidth, float $minHeight, Function2 $content, Function0 $onClick, int i) {
        this.item = $item;
        this.enabled = $enabled;
        this.minWidth = $minWidth;
        this.minHeight = $minHeight;
        this.content = $content;
        this.onClick = $onClick;
        this.flags = i;
    }
}
