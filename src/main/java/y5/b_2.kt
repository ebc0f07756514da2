/*
 * Defines one shared f0_2 instance, c, created with true as its second argument. Its a() returns 0
 * for an equal value, null for W.c, 1 for Z_2.c or a0.c, and -1 otherwise. Its c() gives b0_2.c.
 */
package y5

import u5.W
import u5.Z_2
import u5.a0
import u5.b0_2
import u5.f0_2

/**
 * protected 與 package 可見性
 */
class b_2(name: String, isProtected: Boolean) :
    f0_2(name, isProtected) {
    override fun a(visibility: f0_2): Int? {
        return when {
            this == visibility -> 0
            visibility === W.c -> null
            visibility === Z_2.c || visibility === a0.c -> 1
            else -> -1
        }
    }

    override fun c(): f0_2 {
        return b0_2.c
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    companion object {
        @JvmField
        val c: b_2 =
            b_2("protected_and_package", true)
    }
}
