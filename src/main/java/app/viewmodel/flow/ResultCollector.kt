/*
 * Folds channel results into a shared holder: a success stores the latest value, and a failure
 * that carries a cause rethrows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL

class ResultCollector(
    private val collector: FlowCollector<Any?>,
    private val holder: Ref.ObjectRef<Any?>
) {

    suspend fun accept(wrapper: ChannelResult<Any?>) {
        if (!wrapper.isFailure) {
            holder.element = wrapper.getOrNull()
        } else {
            val exception = wrapper.exceptionOrNull()
            if (exception != null) throw exception
            // channel closed normally: emit the last pending value, then mark as done
            holder.element?.let { collector.emit(if (it === NULL) null else it) }
            // After a normal close the holder always ends as DONE; a null holder means nothing was
            // pending, so nothing is emitted before that.
            holder.element = DONE
        }
    }
}
