/*
 * Wraps a no-argument action as a one-argument function that ignores its argument.
 */
package ui.settings

internal class SearchKeyboardActionLambda(
    private val kind: Int,
    private val action: () -> Unit
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> action()
        else -> action()
    }
}
