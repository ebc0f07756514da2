/*
 * Builds a lookup table indexed by Variance ordinal that gives the case number a switch on
 * Variance uses.
 */
package reflection;

import kotlin.reflect.KVariance;

// Switch lookup table from Variance ordinals to case indices.
public abstract class SearchHeaderUpdate {
   public static final int[] $SwitchMap$reflection$Variance;

   static {
      // Unmapped ordinals stay 0, and each store is guarded on its own against NoSuchFieldError.
      // Ordinals 0, 1 and 2 map to 1, 2 and 3. This order differs from VarianceMapping, so each
      // table gives different case numbers for the same ordinals.
      int[] map = new int[KVariance.values().length];
      try {
         KVariance variance = KVariance.INVARIANT;
         map[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$reflection$Variance = map;
   }
}
