/*
 * A click handler that, when invoked, updates the shared Compose MutableState and runs the stored
 * action. kind chooses which of several small variants runs. Most kinds write false first, so the
 * flag is already cleared when the action runs. A few kinds write true instead, some run the
 * action before touching the state, some run it only when the state holds a given value, and kind
 * 19 never touches the state. Every branch returns Unit.INSTANCE. ButtonLabelLambda builds and
 * remembers instances, so kind, action and state stay fixed for an instance's life.
 */
package app.profile;

import app.carddetail.CardDetailScreenKt;
import app.ui.components.CenterDropdownGroupSelectorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.calendar.UploadEventActivitySheetKt;
import ui.collection.album.ChipItem;
import ui.collection.album.FormItem;

public final class ClearMenuItemAction implements Function0 {
   /**
    * kind picks the branch in invoke. Values without their own case fall to default, which clears
    * the state and then runs the action.
    */
   public final int kind;
   /**
    * Only the kind 19 branch checks action for null. Every other branch calls it directly, so a
    * null action there throws NullPointerException.
    */
   public final Function0 action;
   public final androidx.compose.runtime.MutableState state;

   public ClearMenuItemAction(Function0 action, androidx.compose.runtime.MutableState state, int kind) {
      this.kind = kind;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0 -> {
            // Kinds 0, 10, 11 and 20 route the false write through a helper from another screen
            // instead of calling setValue directly. The action still runs after that write.
            EditProfileScreenKt.setBooleanState(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 1 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 2 -> {
            androidx.compose.runtime.MutableState state = this.state;
            // This is a one-shot guard. From false, the state becomes true and the action runs
            // once. While the state stays true, further calls do nothing. The Boolean cast
            // unboxes, so a null or non-Boolean value throws.
            if (!(Boolean)state.getValue()) {
               state.setValue(true);
               this.action.invoke();
            }

            return Unit.INSTANCE;
         }
         case 3 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 4 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 5 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 6 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 7 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 8 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 9 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 10 -> {
            UploadEventActivitySheetKt.setStateValue(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 11 -> {
            CardDetailScreenKt.setBooleanState(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 12 -> {
            // Kinds 12 and 18 set the state to true, not false, before running the action.
            this.state.setValue(true);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 13 -> {
            androidx.compose.runtime.MutableState state = this.state;
            // This is a two-step confirm. A call made while the state holds any other value only
            // moves it to FormItem.SETUP. The next call finds SETUP and runs the action, leaving
            // the state unchanged. Kind 17 does the same with ChipItem.SETUP.
            if (state.getValue() == FormItem.SETUP) {
               this.action.invoke();
            } else {
               state.setValue(FormItem.SETUP);
            }

            return Unit.INSTANCE;
         }
         case 14 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 15 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 16 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 17 -> {
            androidx.compose.runtime.MutableState state = this.state;
            if (state.getValue() == ChipItem.SETUP) {
               this.action.invoke();
            } else {
               state.setValue(ChipItem.SETUP);
            }

            return Unit.INSTANCE;
         }
         case 18 -> {
            this.state.setValue(true);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 19 -> {
            Function0 action = this.action;
            // The state is never read or written here, so any MutableState, including an unused
            // one, works for this kind.
            if (action != null) {
               action.invoke();
            }

            return Unit.INSTANCE;
         }
         case 20 -> {
            CenterDropdownGroupSelectorKt.setExpanded(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 21 -> {
            // Kinds 21 to 23 run the action before clearing the state, so the action still sees
            // the old value.
            this.action.invoke();
            this.state.setValue(false);
            return Unit.INSTANCE;
         }
         case 22 -> {
            this.action.invoke();
            this.state.setValue(false);
            return Unit.INSTANCE;
         }
         case 23 -> {
            this.action.invoke();
            this.state.setValue(false);
            return Unit.INSTANCE;
         }
         case 24 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 25 -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
         default -> {
            this.state.setValue(false);
            this.action.invoke();
            return Unit.INSTANCE;
         }
      }
   }

   // The flag and text arguments are ignored; this form always uses kind 19.
   public ClearMenuItemAction(Function0 action, boolean flag, String text, androidx.compose.runtime.MutableState state) {
      this.kind = 19;
      this.action = action;
      this.state = state;
   }
}
