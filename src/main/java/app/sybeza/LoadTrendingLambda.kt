/*
 * Wraps the view model's loadTrendingGifs in a suspend block suited to launch.
 */
package app.sybeza

import kotlinx.coroutines.CoroutineScope

internal fun loadTrendingLambda(viewModel: SybeZaViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.loadTrendingGifs() }
