/*
 * Waits out the rest of a two-second gap since the last request; for example, 700 ms elapsed gives
 * a 1300 ms wait. It then rechecks the state, and if nothing is loading and more can load, it
 * starts handleLoadMore in a new coroutine so this caller does not wait for it.
 */
package app.discussion

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun JournalFeedViewModel.autoLoadDelay(timeSinceLastRequest: Long) {
                        delay(2000 - timeSinceLastRequest)

                        // Check if we should trigger timer-triggered load more
                        val currentStateCheck = _uiState.value
                        // Timer only works if user hasn't reached the end (canLoadMore = true)
                        if (!currentStateCheck.isLoadingMore && currentStateCheck.canLoadMore) {
                            // Launch new coroutine directly for timer-triggered load more
                            viewModelScope.launch {
                                handleLoadMore()
                            }
                        }
                    }
