/*
 * Property view read through one receiver: get and getDelegate both take that receiver, and it is
 * a Function1.
 */
package reflection;

import kotlin.jvm.functions.Function1;

public interface FriendListAction extends ComposableSlotCache, Function1 {
   Object get(Object receiver);

   FeedTab getGetter();

   Object getDelegate(Object receiver);
}
