/*
 * Pairs a lower and an upper value of one type, with equality, hashing and printing all based on
 * both fields.
 */
package app.types.approx

internal class ApproximationBounds<T>(
    val lower: T,
    val upper: T
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApproximationBounds<*>) {
            return false
        }
        if (lower != other.lower) {
            return false
        }
        if (upper != other.upper) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null bound hashes as 0, so a null lower with an upper hashing to h gives h.
        var result: Int = lower?.hashCode() ?: 0
        result = result * 31 + (upper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ApproximationBounds(lower=$lower, upper=$upper)"
}
