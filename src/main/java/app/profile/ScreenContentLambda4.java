/*
 * A two-argument composable function that calls one of three composables with the same captured
 * items, onSelect, onClose and changed flags. kind chooses MultipleFandomSelectionSheet,
 * AlbumsSection or EmptySearchView. Each call first sets the lowest bit of the saved flags and
 * passes the result through RecomposeScopeImplKt.updateChangedFlags. The int handed to invoke is
 * unboxed but not used.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.search.CardSearchScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.collection.album.AlbumSelectionSheetKt;

public final class ScreenContentLambda4 implements Function2 {
   public final int kind;
   public final List items;
   public final e5.k_2 onSelect;
   public final Function0 onClose;
   /**
    * changed holds the $changed bits captured when this object was made. They are reused on every
    * invoke instead of the value invoke receives.
    */
   public final int changed;

   /**
    * The arguments arrive in the order changed, kind, onClose, onSelect, items. This differs from
    * the four-argument form below.
    */
   public ScreenContentLambda4(int changed, int kind, Function0 onClose, e5.k_2 onSelect, List items) {
      this.kind = kind;
      this.items = items;
      this.onSelect = onSelect;
      this.onClose = onClose;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      int kind = this.kind;
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The Integer cast above still runs, so a non-Integer second argument throws
      // ClassCastException even though its value is discarded.
      switch (kind) {
         case 0: {
            // For example, a captured changed of 0 becomes 1 before updateChangedFlags, and a
            // captured value of 6 becomes 7. The low bit is always set on the way in.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            List items = this.items;
            MultipleFandomSelectionSheetKt.MultipleFandomSelectionSheet(updatedFlags, composer, this.onClose, this.onSelect, items);
            return Unit.INSTANCE;
         }
         case 1: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            List items = this.items;
            e5.k_2 onSelect = this.onSelect;
            AlbumSelectionSheetKt.AlbumsSection(updatedFlags, composer, this.onClose, onSelect, items);
            return Unit.INSTANCE;
         }
         // Every kind other than 0 and 1, not just 2, reaches EmptySearchView.
         default: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            List items = this.items;
            e5.k_2 onSelect = this.onSelect;
            CardSearchScreenKt.EmptySearchView(updatedFlags, composer, this.onClose, onSelect, items);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * This shorter form fixes kind at 0, so invoke always draws MultipleFandomSelectionSheet.
    */
   public ScreenContentLambda4(List items, Function0 onClose, e5.k_2 onSelect, int changed) {
      this.kind = 0;
      this.items = items;
      this.onClose = onClose;
      this.onSelect = onSelect;
      this.changed = changed;
   }
}
