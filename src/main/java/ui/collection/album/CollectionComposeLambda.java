/*
 * Serves as a Compose restart function: given a Composer and an Integer, it calls one of three
 * composables with the stored content, enabled flag and a recomputed changed mask. kind selects
 * the target: 0 for AlbumDetailScreenKt.topBar, 1 for UserCollectionScreenKt.TopNavigationBar, and
 * any other value for NotificationScreenKt.ShowMoreButton. The Integer is only touched, which
 * throws if it is null.
 */
package ui.collection.album;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.notification.NotificationScreenKt;
import ui.collection.usercollection.UserCollectionScreenKt;

// Recomposition lambda that re-invokes one of three composables, chosen by kind
public final class CollectionComposeLambda implements Function2 {
    public final int kind;
    public final e5.a_2 content;
    public final boolean enabled;
    public final int changed;

    /**
     * Lets the caller choose kind; note that the argument order differs from the three-argument
     * constructor.
     */
    public CollectionComposeLambda(int changed, int kind, e5.a_2 content, boolean enabled) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Fixes kind at 2, so instances built here always reach the default branch and ShowMoreButton.
     */
    public CollectionComposeLambda(boolean enabled, e5.a_2 content, int changed) {
        this.kind = 2;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        Integer num = (Integer) second;
        switch (kind) {
            case 0:
                num.intValue();
                // OR-ing 1 sets bit 0 of the stored mask before updateChangedFlags, so a stored 6
                // is passed in as 7; in Compose's changed-mask convention that bit forces the call
                // to run rather than skip.
                int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                boolean isEnabled = this.enabled;
                AlbumDetailScreenKt.topBar(updated, composer, content, isEnabled);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                boolean enabled1 = this.enabled;
                UserCollectionScreenKt.TopNavigationBar(updated1, composer, this.content, enabled1);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int notificationChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                boolean notificationEnabled = this.enabled;
                e5.a_2 notificationContent = this.content;
                NotificationScreenKt.ShowMoreButton(notificationChangedFlags, composer, notificationContent, notificationEnabled);
                return Unit.INSTANCE;
        }
    }
}
