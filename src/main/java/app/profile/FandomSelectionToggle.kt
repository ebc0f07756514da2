/*
 * Adds a fandom string to a shared selection list or removes it, with remove fixed for each
 * instance. Both caseIndex branches run the same logic.
 */
package app.profile

private class FandomSelectionToggle(
    private val remove: Boolean,
    private val selectedFandoms: androidx.compose.runtime.MutableState<kotlin.collections.List<kotlin.String>>,
    private val caseIndex: Int
) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit> {
    override operator fun invoke(it: kotlin.Any?) {
        when (caseIndex) {
            0 -> {
                var fandom = it as String
                // Removing drops every equal entry. Adding stops once three are selected, and
                // duplicates are not checked, so adding an existing name with two selected stores
                // it twice.
                if (remove) {
                    selectedFandoms.value = selectedFandoms.value.filter { item -> item != fandom }
                } else if (selectedFandoms.value.size < 3) {
                    selectedFandoms.value = selectedFandoms.value + fandom
                }
            }
            else -> {
                var fandom = it as String
                if (remove) {
                    selectedFandoms.value = selectedFandoms.value.filter { item -> item != fandom }
                } else if (selectedFandoms.value.size < 3) {
                    selectedFandoms.value = selectedFandoms.value + fandom
                }
            }
        }
    }
}
