/*
 * Turns one shared Compose state into a single-argument callback whose behaviour is chosen by
 * kind. Most kinds cast the incoming value to the type their branch expects and store it in state,
 * so readers of that state see it on the next recomposition. Kinds 4 and 7 work the other way
 * round: they read a list out of state and emit one lazy-list item per element into the
 * LazyListScope passed as the value.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.carddetail.setBooleanState
import app.ui.imagesearch.ImageSearchImage
import com.zalrivel.zalrivel.domain.model.Card
import ui.calendar.ReportReason

/**
 * Because it implements (Any?) -> Unit, one instance can go wherever a plain value callback is
 * expected, and the Any? state lets one class serve states of many types.
 */
class ExpandedChangeHandler(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A value of the wrong type fails the cast before state is touched, and a null value
            // also throws because every cast targets a non-null type, so no kind can set state to
            // null.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as Boolean
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            4 -> {
                // Here the value is the scope being built, not a new state value; state must
                // already hold a List, whose size sets the item count, e.g. three elements give
                // item indices 0, 1 and 2.
                val scope = value as LazyListScope
                val items = state.value as List<*>
                // Item content is wrapped the way the Compose compiler wraps a composable lambda
                @Suppress("UNCHECKED_CAST")
                scope.items(
                    items.size,
                    null,
                    ListItemContentType(items, 0),
                    composableLambdaInstance(-632812321, true, ListItemContent(items, 0))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as Boolean
            }

            7 -> {
                val scope = value as LazyListScope
                // Unlike kind 4, the item count comes from the list after it passes through
                // R4.t_2.g1 and then R4.t_2.b1; the item content also receives state, and the
                // content-type provider is built with 1.
                val items: List<*> = R4.t_2.b1(R4.t_2.g1(state.value as List<*>))
                // Item content is wrapped the way the Compose compiler wraps a composable lambda
                @Suppress("UNCHECKED_CAST")
                scope.items(
                    items.size,
                    null,
                    ListItemContentType(items, 1),
                    composableLambdaInstance(-632812321, true, ListStateItemContent(items, state, 0))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as ProfileTab
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            16 -> {
                state.value = value as String
            }

            17 -> {
                state.value = value as ReportReason
            }

            18 -> {
                state.value = value as String
            }
            // The incoming value is ignored, and every call sets the boolean state to false.
            19 -> setBooleanState(state, false)
            20 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            21 -> {
                state.value = value as String
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            23 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            25 -> {
                // Only the card's id is stored, not the Card itself.
                state.value = (value as Card).id
            }

            26 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            27 -> {
                @Suppress("UNCHECKED_CAST")
                state.value = value as String
            }

            28 -> {
                state.value = value as Boolean
            }

            else -> {
                // Any kind outside 0 to 28 lands here, and the value must then be a ByteArray.
                state.value = ImageSearchImage(value as ByteArray)
            }
        }
    }
}
