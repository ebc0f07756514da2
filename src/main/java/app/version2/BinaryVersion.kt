/*
 * Holds a dotted numeric version as an int array, exposing the first three numbers as major, minor
 * and patch (each -1 when absent) and any further numbers as extraComponents, capped at 1024
 * entries in total. isAtLeast compares only the first three parts, while equals and hashCode also
 * take extraComponents into account. toString prints the raw array up to the first -1.
 */
package app.version2

abstract class BinaryVersion(vararg numbers: Int) {

    /**
     * toString reads this array, not the parsed fields below.
     */
    val values: IntArray = numbers

    val major: Int = numbers.getOrNull(0) ?: -1

    val minor: Int = numbers.getOrNull(1) ?: -1

    val patch: Int = numbers.getOrNull(2) ?: -1

    /**
     * For (1, 2, 3, 4, 5) this is [4, 5]; the 1024 limit is only checked past three numbers, and a
     * longer array throws IllegalArgumentException during construction.
     */
    val extraComponents: List<Int> =
            if (numbers.size > 3) {
                require(numbers.size <= 1024) {
                    "BinaryVersion with length more than 1024 are not supported. " +
                            "Provided length ${numbers.size}."
                }
                numbers.asList().subList(3, numbers.size).toList()
            } else {
                emptyList()
            }

    /**
     * Compares major, then minor, then patch, ignoring extra components; for 1.4.0, isAtLeast(1,
     * 3, 9) returns true at the minor step because 4 > 3.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    override fun equals(other: Any?): Boolean {
        // Matching on the concrete class means two different subclasses holding the same numbers
        // are never equal.
        if (other == null || javaClass != other.javaClass) return false

        other as BinaryVersion

        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                extraComponents == other.extraComponents
    }

    /**
     * Mixes the same four fields that equals compares, so equal versions always hash alike.
     */
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }

    override fun toString(): String {
        // Stops at the first -1, so (1, -1, 3) prints "1", and an empty array or a leading -1
        // prints "unknown".
        val meaningfulVersions = values.takeWhile { it != -1 }

        return if (meaningfulVersions.isEmpty()) {
            "unknown"
        } else {
            meaningfulVersions.joinToString(separator = ".")
        }
    }
}
