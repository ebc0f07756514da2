/*
 * Stores the first emitted value in the shared reference, then aborts with itself as owner, so
 * collection stops after exactly one value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * FlowCollector that captures the first emission and aborts.
 */
internal class AbortingCollector(
    private val result: Ref.ObjectRef<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Stored before the throw, so the caller can read the value after catching the abort.
        result.element = value
        throw AbortFlowException(this)
    }
}
