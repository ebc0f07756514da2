/*
 * Adapts JournalDetailViewModel.refresh to a suspend lambda over CoroutineScope and ignores the
 * scope it receives.
 */
package ui.feed.detail

import kotlinx.coroutines.CoroutineScope

class JournalRefreshSuspend(
    private val viewModel: JournalDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p0: CoroutineScope) {

        viewModel.refresh()

    }

}
