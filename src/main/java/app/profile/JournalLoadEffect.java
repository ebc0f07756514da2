/*
 * A shared, stateless composable body that draws the automirrored back-arrow icon, tinted with
 * AppColors.textPrimary and given "返回" as its content description. INSTANCE is the single copy,
 * reused wherever this body is passed.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JournalLoadEffect implements Function2 {
   public static final JournalLoadEffect INSTANCE = new JournalLoadEffect();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer $composer = (Composer)composerObject;
      int $changed = ((Number)changedObject).intValue();
      // When the low two bits of $changed equal 2 and the composer reports skipping, no input has
      // changed. The whole group is then skipped and the icon is not emitted again.
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         // Tracing runs only while a composition trace is being recorded. The start and end calls
         // are paired inside the non-skipped branch.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1389899625, $changed, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$OtherUserProfileScreenKt.lambda-1.<anonymous> (OtherUserProfileScreen.kt:72)");
         }

         IconKt.Icon_ww6aTOc(
            ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
            "返回",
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
