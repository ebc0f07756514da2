/*
 * Builds a lookup table indexed by Variance ordinal that gives the case number a switch on
 * Variance uses.
 */
package reflection;

import kotlin.reflect.KVariance;

// Switch lookup table from Variance ordinals to case indices.
public abstract class VarianceMapping {
   public static final int[] $SwitchMap$reflection$Variance;

   static {
      // The table is sized from values(), so an ordinal left unmapped stays 0. Each store sits in
      // its own try block, so a NoSuchFieldError skips only that entry. Here ordinal 1 maps to 1,
      // 0 to 2 and 2 to 3.
      int[] map = new int[KVariance.values().length];
      try {
         KVariance variance = KVariance.INVARIANT;
         map[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[0] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$reflection$Variance = map;
   }
}
