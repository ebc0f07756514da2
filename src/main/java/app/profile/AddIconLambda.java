/*
 * Draws an AddCircle icon labelled "Add" whose tint shows whether the text in inputState could
 * currently go into the list in listState. Because the body reads both states, Compose redraws the
 * icon whenever either one changes.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddCircleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import app.ui.theme.AppColors;

public final class AddIconLambda implements e5.n_2 {
    public final MutableState inputState;
    public final MutableState listState;

    public AddIconLambda(MutableState inputState, MutableState listState) {
        this.inputState = inputState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) changed).intValue();
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-992081252, intValue, -1, "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileScreen.kt:482)");
            }
            ImageVector options = AddCircleKt.getAddCircle(Icons.INSTANCE.getDefault());
            // Only one branch of the colour choice calls the composable AppColors.textSecondary.
            // The choice is wrapped in a replace group so the composer's group structure is the
            // same whichever branch runs.
            composer2.startReplaceGroup(-565073198);
            // Highlighted while there is non-blank input and fewer than 3 entries.
            long color = v6.l_2.V0((String) this.inputState.getValue()).toString().length() > 0 && ((List) this.listState.getValue()).size() < 3
                    ? AppColors.surface : AppColors.textSecondary(composer2);
            composer2.endReplaceGroup();
            // Case 0 of ClearSelectionAction tests the same two conditions but also rejects a
            // duplicate, so the icon can show AppColors.surface for text that will not be added.
            IconKt.Icon_ww6aTOc(options, "Add", null, color, composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Q4.B_2.a;
    }
}
