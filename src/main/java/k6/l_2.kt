/*
 * Tests type equality (a) and subtyping (b) via j6.d_2, each using a new g_2 state with the e_2
 * approximator.
 */
package k6

import j6.v_2

class l_2 : k_2 {
    val c = e_2
    val d = V5.j_2(V5.j_2.d)

    fun a(a: v_2, b: v_2): Boolean {
        return j6.d_2.g(g_2.l(false, approximator = c), a.V(), b.V())
    }

    fun b(subtype: v_2, supertype: v_2): Boolean {
        return j6.d_2.m(j6.d_2.a, g_2.l(true, approximator = c), subtype.V(), supertype.V())
    }
}
