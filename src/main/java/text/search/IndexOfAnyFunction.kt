/*
 * Finds the first index at or after startIndex where any delimiter occurs and pairs it with the
 * match length, or returns null when none occurs. Mode 0 reads delimiters as a CharArray, so the
 * length is always 1; any other mode reads them as a List<String>.
 */
package text.search

/** mode 0 = Char delimiters, any other mode = String delimiters. */
class IndexOfAnyFunction(
    val delimiters: Any,
    val mode: Int,
) : Function2<CharSequence, Int, Pair<Int, Any>?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Any>? {
        return if (mode == 0) {
            val index = input.indexOfAny(delimiters as CharArray, startIndex, ignoreCase = false)
            if (index < 0) null else Pair(index, 1)
        } else {
            val strings = delimiters as List<String>
            val found: Pair<Int, String>? = if (strings.size == 1) {
                val delimiter = strings.single()
                val index = input.indexOf(delimiter, startIndex, ignoreCase = false)
                if (index < 0) null else Pair(index, delimiter)
            } else {
                // With several strings, a negative start is clamped to 0 and each position is
                // tried in turn. The first list entry matching at a position wins: for "xab" with
                // ["a", "ab"] the result is (1, 1), not (1, 2).
                val start = startIndex.coerceAtLeast(0)
                val max = input.length
                var current = start
                var matched: Pair<Int, String>? = null
                while (current <= max) {
                    val index = current
                    val delimiter = strings.firstOrNull { delimiter ->
                        input.regionMatches(index, delimiter, 0, delimiter.length, ignoreCase = false)
                    }
                    if (delimiter != null) {
                        matched = Pair(index, delimiter)
                        break
                    }
                    if (current == max) break
                    current += 1
                }
                matched
            }
            // Report the match as its index and length.
            found?.let { Pair(it.first, it.second.length) }
        }
    }
}
