/*
 * Wraps a type projection as a constructor whose supertypes come from the optional supplier b,
 * cached by a lazy and empty when b is null.
 */
package k6

import j6.M_2
import j6.W
import u5.Q_2

class i(
    projection: M_2,
    var b: (() -> List<W>)? = null,
    val c: i? = null,
    val d: Q_2? = null
) : W5.b_2 {
    val a: M_2 = projection
    val e = lazy(LazyThreadSafetyMode.PUBLICATION) { b?.invoke() }

    override fun a(): M_2 = a

    override fun h(): u5.h_2? = null

    override fun i(): Collection<*> = e.value ?: emptyList<W>()

    override fun getParameters(): List<Q_2?> = emptyList()
    override fun g(): r5.i = l3.b_2.q(a.b())
    override fun j(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other::class.java != this::class.java) return false

        // Equality compares the resolved originals by identity: c when set, else the instance
        // itself, so a copy equals its original; hashCode follows c the same way.
        val lOriginal = c ?: this
        val rOriginal = (other as i).let { it.c ?: it }
        return lOriginal === rOriginal
    }

    override fun hashCode(): Int = c?.hashCode() ?: super.hashCode()
    override fun toString() = "CapturedType($a)"
}
