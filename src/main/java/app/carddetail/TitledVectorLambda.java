/*
 * Restarts either CardDetailScreenKt.DetailRow or UserCollectionScreenKt.EmptyStateView with the
 * same captured icon, title and description, so one class serves both call sites.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.collection.usercollection.UserCollectionScreenKt;

/** Lambda capturing (ImageVector, String, String, int) for DetailRow (kind 0) or EmptyStateView. */
public final class TitledVectorLambda implements Function2 {
    public final int kind;
    public final ImageVector vector;
    public final String title;
    public final String description;
    public final int changedFlags;

    /**
     * kind comes last in the constructor; any value other than 0, negative included, falls to the
     * default branch.
     */
    public TitledVectorLambda(ImageVector vector, String title, String description, int changedFlags, int kind) {
        this.kind = kind;
        this.vector = vector;
        this.title = title;
        this.description = description;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The mask passed to invoke is unboxed and dropped. The captured flags with bit 0
                // set are used instead, so the restarted composable is forced.
                int v1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CardDetailScreenKt.DetailRow(vector, title, description, composer, v1);
                return Unit.INSTANCE;
            default:
                int v2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                UserCollectionScreenKt.EmptyStateView(vector, title, description, composer, v2);
                return Unit.INSTANCE;
        }
    }
}
