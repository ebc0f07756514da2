/*
 * Turns a card id into a removal launched on the given scope: kind 0 removes the card from the
 * collection and any other kind from the wishlist, and the view model logs any errors.
 */
package ui.collection.usercollection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardIdActionLambda(private val scope: CoroutineScope,private val viewModel: UserCollectionViewModel,private val kind: Int) : (String) -> Unit {
    override fun invoke(cardId: String) {
        when (kind) {
            0 -> scope.launch {
                viewModel.removeFromCollection(cardId)
            }

            else -> scope.launch {
                viewModel.removeFromWishlist(cardId)
            }
        }
    }
}
