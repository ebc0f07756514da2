/*
 * Forwards every value of the given state flow into the owner's channel by collecting it with a
 * kind-0 StateUpdater.
 */
package app.viewmodel.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow

class FlowLauncher(private val flow: MutableStateFlow<*>) {

    suspend operator fun invoke(owner: ProducerScope<Any?>) {
        flow.collect(StateUpdater(owner, 0))
    }
}
