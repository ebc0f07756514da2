/*
 * Handles sharing commands for a float state: START collects the upstream into the state, STOP
 * leaves the last value in place, and STOP_AND_RESET_REPLAY_CACHE either restores the initial
 * value or clears the replay cache when there is no initial value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.NO_VALUE

/**
 * Reacts to sharing commands: starts collecting the upstream into the state,
 * or resets the state to its initial value.
 */
internal class StateChangeLambda(
    private val upstream: Flow<Float?>,
    private val state: MutableStateFlow<Float?>,
    private val initialValue: Float?
) : suspend (SharingCommand) -> Unit {
    override suspend fun invoke(command: SharingCommand) {
        when (command) {
            // The state is itself the collector, so each upstream value is assigned to it; this
            // suspends until the upstream ends or the coroutine is cancelled.
            SharingCommand.START -> upstream.collect(state)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // The NO_VALUE sentinel means no initial value was given, so the cache is cleared
                // instead of writing a value.
                if ((initialValue as Any?) === NO_VALUE) {
                    state.resetReplayCache()
                } else {
                    state.value = initialValue
                }
            }
        }
    }
}
