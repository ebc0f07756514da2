/*
 * Lets Compose restart StickyNavigationBar on its own. Each argument is captured at construction,
 * and when the recompose scope calls invoke with a composer, they are replayed in the same order
 * together with two recomputed changed masks.
 */
package app.carddetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that re-invokes StickyNavigationBar with its captured arguments.
 */
public final class CardDetailScreenLambda implements Function2 {
    public final Card card;
    public final float scale;
    public final float alpha;
    public final Function0 onShare;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onBack;
    public final boolean showDialog;
    public final boolean loading;
    public final Function0 onClose;
    public final Modifier modifier;
    /**
     * changedFlags and changedFlags2 are the two changed masks StickyNavigationBar takes, as they
     * were on the original call; invoke uses them in place of the mask it is passed.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public CardDetailScreenLambda(
            Card card,
            float scale,
            float alpha,
            Function0 onShare,
            Function0 onEdit,
            Function0 onDelete,
            Function0 onSave,
            Function0 onCancel,
            Function0 onBack,
            boolean showDialog,
            boolean loading,
            Function0 onClose,
            Modifier modifier,
            int changedFlags,
            int changedFlags2
    ) {
        this.card = card;
        this.scale = scale;
        this.alpha = alpha;
        this.onShare = onShare;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onBack = onBack;
        this.showDialog = showDialog;
        this.loading = loading;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets bit 0 set, which Compose reads as a forced call so the
        // restarted function does not skip; for example, a stored 0 becomes 1 before
        // updateChangedFlags adjusts it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Argument order must match the field order exactly; scale and alpha are both float, so
        // swapping them would compile but pass the wrong values.
        CardDetailScreenKt.StickyNavigationBar(card, scale, alpha, onShare, onEdit, onDelete, onSave, onCancel, onBack, showDialog, loading, onClose, modifier, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
