/*
 * A composable body for a text button whose click handler updates a shared MutableState and then
 * runs a callback. kind chooses which screen's variant is drawn. Every branch follows the same
 * path: skip if nothing changed, remember a ClearMenuItemAction built from action and state, then
 * emit TextButton with that handler and a label lambda held elsewhere. Each kind here maps to a
 * different handler kind: 0 to 0, 1 to 4, 2 to 6, 3 to 7, 4 to 10, and any other value to 25. Only
 * branch 3 supplies its own button colours.
 */
package app.profile;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.calendar.GroupCardComposables;
import ui.friend.FriendRowContent;
import ui.settings.ComposableSingletons$FeedbackScreenKt;
import ui.settings.ComposableSingletons$IssueReportScreenKt;
import ui.settings.ComposableSingletons$SettingsScreenKt;

public final class ButtonLabelLambda implements Function2 {
   /**
    * kind is fixed at construction, so one instance always draws the same button.
    */
   public final int kind;
   /**
    * action is forwarded into the remembered handler. It is also the only key deciding when that
    * handler is rebuilt.
    */
   public final Function0 action;
   /**
    * state is captured only when the handler is first built or rebuilt. A new instance with a
    * different state but the same action keeps the old remembered handler, because only action is
    * compared.
    */
   public final androidx.compose.runtime.MutableState state;

   public ButtonLabelLambda(Function0 action, androidx.compose.runtime.MutableState state, int kind) {
      this.kind = kind;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch (this.kind) {
         case 0 -> {
            Composer $composer = (Composer)composerObject;
            int $changed = ((Number)changedObject).intValue();
            // The same skip test appears in every branch: low bits of $changed equal to 2 plus a
            // skipping composer means nothing needs redrawing.
            if (($changed & 3) == 2 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-653568994, $changed, -1, "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous> (EditProfileScreen.kt:602)");
               }

               // The replace group brackets the remembered slot, so the lookup below reads the
               // handler stored by this same call site.
               $composer.startReplaceGroup(-213002964);
               Function0 action = this.action;
               // The handler is rebuilt only when action differs from the one seen last time, or
               // on first composition while the slot still holds Composer.Companion.getEmpty().
               // Otherwise the same instance is reused, so TextButton gets a stable onClick across
               // recompositions.
               boolean changed = $composer.changed(action);
               Object remembered = $composer.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  // The kind 0 handler clears the state through
                  // EditProfileScreenKt.setBooleanState, then runs action.
                  remembered = new ClearMenuItemAction(action, this.state, 0);
                  $composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               $composer.endReplaceGroup();
               // Only onClick and the label lambda are supplied here. The other arguments are
               // passed as null or false.
               ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdas.lambda12, $composer, 805306368, 510);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         case 1 -> {
            Composer $composer = (Composer)composerObject;
            int $changed = ((Number)changedObject).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1881353136, $changed, -1, "com.zalrivel.zalrivel.ui.settings.FeedbackScreen.<anonymous> (FeedbackScreen.kt:358)");
               }

               $composer.startReplaceGroup(-1732918232);
               Function0 action = this.action;
               boolean changed = $composer.changed(action);
               Object remembered = $composer.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  // The kind 4 handler writes false to the state, then runs action.
                  remembered = new ClearMenuItemAction(action, this.state, 4);
                  $composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               $composer.endReplaceGroup();
               ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableSingletons$FeedbackScreenKt.lambda7, $composer, 805306368, 510);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         case 2 -> {
            Composer $composer = (Composer)composerObject;
            int $changed = ((Number)changedObject).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-347835774, $changed, -1, "com.zalrivel.zalrivel.ui.settings.IssueReportScreen.<anonymous> (IssueReportScreen.kt:366)");
               }

               $composer.startReplaceGroup(1911969216);
               Function0 action = this.action;
               boolean changed = $composer.changed(action);
               Object remembered = $composer.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  // The kind 6 handler follows the same order: state set to false, then action.
                  remembered = new ClearMenuItemAction(action, this.state, 6);
                  $composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               $composer.endReplaceGroup();
               ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableSingletons$IssueReportScreenKt.lambda8, $composer, 805306368, 510);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         case 3 -> {
            Composer $composer = (Composer)composerObject;
            int $changed = ((Number)changedObject).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(499735278, $changed, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:395)");
               }

               $composer.startReplaceGroup(1501746466);
               Function0 action = this.action;
               boolean changed = $composer.changed(action);
               Object remembered = $composer.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  // The kind 7 handler sets the state to false, then runs action.
                  remembered = new ClearMenuItemAction(action, this.state, 7);
                  $composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               $composer.endReplaceGroup();
               // Unlike the other branches, this one passes colours built by
               // ButtonDefaults.textButtonColors, with AppColors.warning as the second argument
               // and 0L for the rest.
               ButtonKt.TextButton(
                  onClick,
                  null,
                  false,
                  null,
                  ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(
                     0L,
                     AppColors.warning,
                     0L,
                     0L,
                     $composer,
                     ButtonDefaults.$stable << 12 | 48,
                     13
                  ),
                  null,
                  null,
                  null,
                  null,
                  ComposableSingletons$SettingsScreenKt.lambda4,
                  $composer,
                  805306368,
                  494
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         case 4 -> {
            Composer $composer = (Composer)composerObject;
            int $changed = ((Number)changedObject).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-507416073, $changed, -1, "com.zalrivel.zalrivel.ui.calendar.UploadEventActivityScreen.<anonymous> (UploadEventActivitySheet.kt:168)");
               }

               $composer.startReplaceGroup(1191275386);
               Function0 action = this.action;
               boolean changed = $composer.changed(action);
               Object remembered = $composer.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  // The kind 10 handler routes the false write through
                  // UploadEventActivitySheetKt.setStateValue before running action.
                  remembered = new ClearMenuItemAction(action, this.state, 10);
                  $composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               $composer.endReplaceGroup();
               ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, GroupCardComposables.lambda1, $composer, 805306368, 510);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         // Any kind outside 0 to 4 lands here. It builds a kind 25 handler, which clears the state
         // and then runs action.
         default -> {
            Composer $composer = (Composer)composerObject;
            int $changed = ((Number)changedObject).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1736544948, $changed, -1, "com.zalrivel.zalrivel.ui.friend.FriendRow.<anonymous> (FriendListScreen.kt:662)");
               }

               $composer.startReplaceGroup(1851360761);
               Function0 action = this.action;
               boolean changed = $composer.changed(action);
               Object remembered = $composer.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  remembered = new ClearMenuItemAction(action, this.state, 25);
                  $composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               $composer.endReplaceGroup();
               ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, FriendRowContent.lambda1, $composer, 805306368, 510);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
