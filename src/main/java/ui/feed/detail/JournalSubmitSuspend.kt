/*
 * Adapts JournalDetailViewModel.submit to a suspend lambda and ignores the CoroutineScope
 * argument.
 */
package ui.feed.detail

import kotlinx.coroutines.CoroutineScope

class JournalSubmitSuspend(
    private val viewModel: JournalDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p0: CoroutineScope) {

        viewModel.submit()

    }

}
