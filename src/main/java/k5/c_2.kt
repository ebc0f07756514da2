package k5

class c_2(start: Char, endInclusive: Char) : a_2(start, endInclusive) {
    override fun equals(other: Any?): Boolean {
        // Empty ranges compare equal whatever their bounds.
        return other is c_2 && (x == other.x && y == other.y || isEmpty() && other.isEmpty())
    }

    override fun hashCode(): Int {
        // Empty ranges share -1, matching equals; 'a'..'c' hashes to 97*31+99 = 3106.
        return if (isEmpty()) -1 else (x.code * 31 + y.code)
    }

    fun isEmpty(): Boolean = x > y

    override fun toString(): String = "$x..$y"
    companion object {
        init {
            // Builds an empty range (start after end); the instance is not kept.
            c_2(1.toChar(), 0.toChar())
        }
    }
}
