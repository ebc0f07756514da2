package app.ui.components

import app.model.ActionRequest
import kotlinx.coroutines.CoroutineScope

// Hands the request to the shared action runner
suspend fun CoroutineScope.executeAction(
    request: ActionRequest
) {
    // This suspends until the runner returns. The receiver scope is never used.
    ActionRunner.execute(request)
}
