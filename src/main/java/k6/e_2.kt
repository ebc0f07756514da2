/*
 * Approximates types that contain captured parts: b rewrites one y_2, and a applies b to a whole
 * v_2, to both bounds of a p_2, and recursively to whatever j6.c_2.f returns for it. A captured
 * type of class W5.c_2 becomes an h_2 for subtyping. The h_2 uses a constructor that is built on
 * first use and then cached in the captured type's b field.
 */
package k6

import j6.W
import j6.X
import j6.v_2
import j6.y_2

object e_2 {
    fun b(type: y_2): y_2 {
        var argumentType = type
        val capturedType = argumentType.K()
        if (capturedType is W5.c_2) {
            // The lower type is kept only when the projection is IN_VARIANCE; for any other
            // variance it is null.
            val lowerType = capturedType.a.takeIf { it.a() == X.IN_VARIANCE }
                ?.b()?.V()
            // The i constructor is created once per captured type and stored, so later calls reuse
            // the same instance.
            if (capturedType.b == null) {
                val supertypes = capturedType.i().map { it.V() }
                val types = i(capturedType.a, { supertypes })
                capturedType.b = types
            }
            val approximation = h_2(
                m6.b_2.FOR_SUBTYPING,
                capturedType.b!!,
                lowerType,
                argumentType.H(),
                argumentType.Q()
            )
            return approximation
        } else if (capturedType is j6.u_2 && argumentType.Q()) {
            val newArguments = capturedType.b.map {
                l3.b_2.x(it)
            }
            val superType = capturedType.a?.let { l3.b_2.x(it) }
            return if (newArguments.isNotEmpty()) {
                j6.u_2(newArguments.toMutableSet()).also { it.a = superType }
            } else {
                capturedType
            }.b()
        }
        return argumentType
    }

    fun a(type: m6.d_2): W {
        require(type is v_2)

        val arg = type.V()
        val approximateType = when (arg) {
            is y_2 -> b(arg)
            is j6.p_2 -> {
                val upper = arg.y
                val upperAfter = b(upper)

                val lower = arg.M
                val lowerAfter = b(lower)

                when {
                    // When b returned both bounds unchanged by identity, arg itself is reused;
                    // otherwise a new type is built from the two results.
                    upperAfter === upper && lowerAfter === lower -> arg
                    else -> j6.c_2.e(upperAfter, lowerAfter)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        return j6.c_2.F(
            approximateType,
            j6.c_2.f(arg)?.let { a(it) as v_2 }
        )
    }
}
