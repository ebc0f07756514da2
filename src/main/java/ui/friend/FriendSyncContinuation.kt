package ui.friend

import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched after a friend request was accepted. */
internal fun syncWithServerBlock(viewModel: FriendViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.syncWithServer()
}
