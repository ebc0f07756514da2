/*
 * Suspend block that runs one transactional edit of update's preferences dataStore, delegating the
 * mutation itself to PreferencesEditBlock.
 */
package app.search

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

final class LoadSearchStateBlock(
    private val update: CalendarMessageUpdate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        update.dataStore.edit(PreferencesEditBlock(update))
    }
}
