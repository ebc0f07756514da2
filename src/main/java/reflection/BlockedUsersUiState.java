/*
 * Pairs FriendListAction with ErrorTextContent and narrows the setter's type to
 * CollectionPostUiState.
 */
package reflection;

public interface BlockedUsersUiState extends FriendListAction, ErrorTextContent {
   CollectionPostUiState getSetter();
}
