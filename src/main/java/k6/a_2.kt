/*
 * Runs a type through a.b0, then b.g with INVARIANT, then a.U, whose result must not be null.
 */
package k6

import j6.I_2
import j6.Q_2
import j6.X

class a_2(
    val a: b_2,
    val b: Q_2,
) : j6.c_2() {
    override fun C(state: I_2, type: m6.d_2): m6.e_2 {
        var subType = a.b0(type)
        subType = b.g(subType, X.INVARIANT)
        return a.U(subType)!!
    }
}
