/*
 * Restart body that re-invokes one of two sheet composables with the arguments captured when it
 * was built: variant 0 calls leavePageDialog and variant 1 calls UploadEventActivitySheet, both
 * with the stored flags.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int variant;
    public final Function0 content;
    public final Function2 body;
    public final int flags;

    /**
     * The two constructors differ only in parameter order, and that order alone sets the variant,
     * so a caller must pick the one that matches the composable to restart.
     */
    public ComposableWrapper(Function0 $content, Function2 $body, int i) {
        this.variant = 0;
        this.content = $content;
        this.body = $body;
        this.flags = i;
    }

    public ComposableWrapper(Function2 $body, Function0 $content, int i) {
        this.variant = 1;
        this.body = $body;
        this.content = $content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags, not the incoming int, are ORed with 1 and passed through
                // updateChangedFlags; for example, flags 4 becomes 5 before that call.
                UploadEventActivitySheetKt.leavePageDialog(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.content, this.body);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UploadEventActivitySheetKt.UploadEventActivitySheet(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer2, this.content, this.body);
                return Unit.INSTANCE;
        }
    }
}
