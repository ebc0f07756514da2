/*
 * Adapts JournalDetailViewModel.fetch to a suspend lambda and ignores the CoroutineScope argument.
 */
package ui.feed.detail

import kotlinx.coroutines.CoroutineScope

class JournalFetchSuspend(
    private val viewModel: JournalDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p0: CoroutineScope) {

        viewModel.fetch()

    }

}
