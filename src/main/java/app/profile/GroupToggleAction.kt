/*
 * Click callback that edits a string collection held in a MutableState. The argument order of the
 * public constructor picks the behavior, stored as mode 0 for removing the text from a list or
 * mode 1 for toggling it in a set.
 */
package app.profile

import androidx.compose.runtime.MutableState

internal class GroupToggleAction private constructor(
    private val mode: Int,
    private val state: MutableState<*>,
    private val itemText: String
) : () -> Unit {

    // Removes the item from a list-backed state
    constructor(state: MutableState<*>, itemText: String) : this(0, state, itemText)

    // Adds or removes the item in a set-backed state
    constructor(itemText: String, state: MutableState<*>) : this(1, state, itemText)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (mode == 0) {
            val st = state as MutableState<List<String>>
            st.value = st.value.filter { it != itemText }
        } else {
            val st = state as MutableState<Set<String>>
            // Toggle example: {"a","b"} with "a" becomes {"b"}, and a second call adds "a" back.
            st.value = if (itemText in st.value) st.value - itemText else st.value + itemText
        }
    }
}
