@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class StateEmitter(
    private val collector: FlowCollector<Any?>,
    private val state: Ref.ObjectRef<Any?>
) {

    /**
     * The holder is emptied only after emit returns, so a value stays pending if emit throws.
     */
    suspend fun emitState() {
        // NULL stands in for a null value kept in the state
        val value = state.element.let { if (it === NULL) null else it }
        collector.emit(value)
        state.element = null
    }
}
