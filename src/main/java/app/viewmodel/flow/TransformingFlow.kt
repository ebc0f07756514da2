/*
 * Wraps an upstream flow and picks its collecting strategy by kind: kind 0 runs the upstream
 * through a FlaggedCollector that shares a new flag, and any other kind uses the take-while
 * adapter. For the adapter, collection ends quietly when the adapter aborts itself once the
 * predicate fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * Flow that runs the upstream through a predicate-driven collector.
 */
internal class TransformingFlow(
    private val upstream: Flow<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // The collector keeps its state in a shared flag.
                val flag = Ref.BooleanRef()
                // A new flag is made on each collect, so separate collections never share it.
                upstream.collect(FlaggedCollector(flag, collector, predicate))
            }
            else -> {
                // Stops collecting once the predicate fails.
                val adapter = FlowCollectorAdapter(predicate, collector)
                try {
                    upstream.collect(adapter)
                } catch (e: AbortFlowException) {
                    // Only an abort owned by this adapter is swallowed; aborts from other
                    // collectors are rethrown to reach their own owners.
                    if (e.owner !== adapter) throw e
                }
            }
        }
    }
}
