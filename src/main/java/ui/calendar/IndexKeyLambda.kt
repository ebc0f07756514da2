/*
 * Adapts a list to an (Int) -> Any? function whose result is always null, whatever kind was given.
 */
package ui.calendar

class IndexKeyLambda(
    private val items: ArrayList<*>,
    private val kind: Int
) : (Int) -> Any? {
    // Reads the item at the index (throws if out of range) and yields no key.
    override fun invoke(index: Int): Any? {
        when (kind) {
            0 -> items[index]
            else -> items[index]
        }
        return null
    }
}
