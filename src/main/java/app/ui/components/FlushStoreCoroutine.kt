/*
 * Passes the given store to PlayerController.releasePlayer as a suspend step.
 */
package app.ui.components

import app.state.NullableValueHolder

/** ui.components 區塊的非同步流程輔助函式 */
internal suspend fun flushStore(store: NullableValueHolder) {
    PlayerController.releasePlayer(store)
}
