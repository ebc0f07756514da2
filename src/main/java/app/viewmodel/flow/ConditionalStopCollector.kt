/*
 * Skips values until the stop condition holds, then stores that value in the shared reference and
 * aborts with itself as owner. If no value matches, the reference is left untouched and collection
 * runs to the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * FlowCollector that captures the first value meeting the condition and aborts.
 */
internal class ConditionalStopCollector(
    private val stopCondition: suspend (Any?) -> Boolean,
    private val result: Ref.ObjectRef<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (stopCondition(value)) {
            result.element = value
            throw AbortFlowException(this)
        }
    }
}
