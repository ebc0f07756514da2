/*
 * One-argument callable form of ArtistDetailViewModel, returned by FriendListAction.getGetter.
 */
package reflection;

import kotlin.jvm.functions.Function1;

public interface FeedTab extends ArtistDetailViewModel, Function1 {
}
