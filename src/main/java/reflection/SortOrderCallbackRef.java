/*
 * Extends a callable view with function modifier flags and makes it invocable as a Kotlin
 * Function.
 */
package reflection;

import kotlin.Function;

public interface SortOrderCallbackRef extends FilterChipRowItems, Function {
   @Override
   boolean isSuspend();

   boolean isInfix();

   boolean isOperator();

   boolean isExternal();

   boolean isInline();
}
