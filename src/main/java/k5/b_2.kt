package k5

/**
 * An iterator over a progression of values of type `Char`.
 * @property x the number by which the value is incremented on each step.
 */
class b_2(first: Char, last: Char, val x: Int) : Iterator<Char> {
    val y = last.toInt()
    /**
     * Non-empty only when the step points from first towards last.
     */
    var M: Boolean = if (x > 0) first <= last else first >= last
    var N = if (M) first.toInt() else y

    override fun hasNext(): Boolean = M

    override fun next(): Char {
        val value = N
        // Reaching last ends iteration; an empty progression throws here at once.
        if (value == y) {
            if (!M) throw NoSuchElementException()
            M = false
        } else {
            N += x
        }
        return value.toChar()
    }
}
