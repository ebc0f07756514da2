/*
 * Draws the default person icon with no content description and Icon's default size and tint. It
 * is shared as INSTANCE and registered in FriendRowContent under the key it traces with.
 */
package ui.friend;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PersonIconLambda implements Function2 {
    public static final PersonIconLambda INSTANCE = new PersonIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Reuses the previous group when no argument changed and skipping is allowed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-376067151, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-7.<anonymous> (FriendListScreen.kt:637)");
            }
            // The mask of 12 leaves modifier and tint at their defaults.
            IconKt.Icon_ww6aTOc(PersonKt.getPerson(Icons.INSTANCE.getDefault()), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
