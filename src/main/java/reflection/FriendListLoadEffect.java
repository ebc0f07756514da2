/*
 * Two-argument property view that can be called as a Function2; its getter is a ChatListViewModel.
 */
package reflection;

import kotlin.jvm.functions.Function2;

public interface FriendListLoadEffect extends ComposableSlotCache, Function2 {
   ChatListViewModel getGetter();
}
