/*
 * Replays one of two composables that share the (ImageVector, String, Function0) shape when
 * Compose restarts a scope. kind picks the target, and the stored flags become the new changed
 * mask.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.collection.album.AlbumDetailScreenKt;

/**
 * Recomposition lambda for ClickableDetailRow (kind 0) or the album action button.
 */
public final class VectorIconLambda implements Function2 {
    public final int kind;
    public final ImageVector vector;
    public final String label;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * kind is the last constructor argument although it is stored first; any nonzero kind,
     * negative included, selects the album action button.
     */
    public VectorIconLambda(ImageVector vector, String label, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.vector = vector;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Both branches OR bit 0 into the stored flags so the restarted call is forced,
                // and ignore the mask passed to invoke.
                int v1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String s1 = this.label;
                Function0 l1 = this.onClick;
                CardDetailScreenKt.ClickableDetailRow(this.vector, s1, l1, composer, v1);
                return Unit.INSTANCE;
            default:
                int v2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String s2 = this.label;
                Function0 l2 = this.onClick;
                AlbumDetailScreenKt.ActionButton(this.vector, s2, l2, composer, v2);
                return Unit.INSTANCE;
        }
    }
}
