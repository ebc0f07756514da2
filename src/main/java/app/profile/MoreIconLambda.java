/*
 * A shared composable body that draws the default MoreHoriz icon in AppColors.textPrimary, with
 * "更多選項" as its content description. INSTANCE is the single copy that callers reuse. It skips when
 * the low bits of $changed equal 2 and the composer is skipping, and otherwise emits the icon
 * between optional trace calls.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreHorizKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreIconLambda implements Function2 {
   public static final MoreIconLambda INSTANCE = new MoreIconLambda();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer $composer = (Composer)composerObject;
      int $changed = ((Number)changedObject).intValue();
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-61997448, $changed, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$OtherUserProfileScreenKt.lambda-2.<anonymous> (OtherUserProfileScreen.kt:84)");
         }

         // Icons.INSTANCE.getDefault() selects the filled icon set. The back arrow uses the
         // automirrored set instead, which flips in right-to-left layouts.
         IconKt.Icon_ww6aTOc(
            MoreHorizKt.getMoreHoriz(Icons.INSTANCE.getDefault()),
            "更多選項",
            null,
            AppColors.textPrimary($composer),
            $composer,
            48,
            4
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
