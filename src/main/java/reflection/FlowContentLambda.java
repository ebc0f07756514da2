/*
 * Property view read with no receiver: get and getDelegate take no arguments, and it is a
 * Function0.
 */
package reflection;

import kotlin.jvm.functions.Function0;

public interface FlowContentLambda extends ComposableSlotCache, Function0 {
   Object get();

   ChatListUiState getGetter();

   Object getDelegate();
}
