/*
 * Draws the default person-remove icon with no content description, tinted with AppColors.warning.
 * It is shared as INSTANCE and registered under its trace key.
 */
package ui.friend;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonRemoveKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;

public final class PersonRemoveIconLambda implements Function2 {
    public static final PersonRemoveIconLambda INSTANCE = new PersonRemoveIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Skips when no argument changed and the composer allows skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1286583976, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-9.<anonymous> (FriendListScreen.kt:647)");
            }
            // AppColors.warning is read as a field rather than through the composer, unlike
            // textSecondary. The mask of 4 defaults only the modifier.
            IconKt.Icon_ww6aTOc(PersonRemoveKt.getPersonRemove(Icons.INSTANCE.getDefault()), null, null, AppColors.warning, $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
