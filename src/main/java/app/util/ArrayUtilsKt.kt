/*
 * Provides shared empty-array constants, binary searches over the sorted prefix of primitive
 * arrays, and a helper that always throws.
 */
package app.util

@JvmField
val EMPTY_INTS: IntArray = IntArray(0)

@JvmField
val EMPTY_LONGS: LongArray = LongArray(0)

@JvmField
val EMPTY_OBJECTS: Array<Any> = arrayOf()

/**
 * Searches the first [size] elements of the sorted [array] for [value].
 * Returns its index, or the inverted insertion point if it is not present.
 */
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    // Only indices below size are searched, so a size of 0 skips the loop and returns -1.
    var high = size - 1
    var low = 0
    while (low <= high) {
        // The unsigned shift halves the sum correctly even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (midValue < value) {
            low = mid + 1
            continue
        }
        // This is reached only when midValue >= value, so this test means equality.
        if (midValue <= value) {
            return mid
        }
        high = mid - 1
    }
    // Returns the inverted insertion point. For example, searching 5 in [1,3,7] moves low to 2 and
    // high to 1, then returns -3, and inv() recovers 2.
    return low.inv()
}

/**
 * Searches the first [size] elements of the sorted [array] for [value].
 * Returns its index, or the inverted insertion point if it is not present.
 */
fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var high = size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (midValue < value) {
            low = mid + 1
            continue
        }
        if (midValue <= value) {
            return mid
        }
        high = mid - 1
    }
    return low.inv()
}

/**
 * The Nothing return type lets callers use this in expression position.
 */
fun require(message: String): Nothing {
    throw IllegalArgumentException(message)
}
