/*
 * Two-argument callable form of ArtistDetailViewModel, returned by FriendListLoadEffect.getGetter.
 */
package reflection;

import kotlin.jvm.functions.Function2;

public interface ChatListViewModel extends ArtistDetailViewModel, Function2 {
}
