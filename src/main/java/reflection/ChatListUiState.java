/*
 * Zero-argument callable form of ArtistDetailViewModel, returned by FlowContentLambda.getGetter.
 */
package reflection;

import kotlin.jvm.functions.Function0;

public interface ChatListUiState extends ArtistDetailViewModel, Function0 {
}
