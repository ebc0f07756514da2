/*
 * g answers null for every key that is not a W5.b_2.
 */
package app.types.approx

import j6.D_2
import j6.J_2
import j6.K_2
import j6.M_2
import j6.X

internal class ProjectionSubstitutor : K_2() {

    override fun g(key: J_2): M_2? {
        val classKey: W5.b_2? = key as? W5.b_2
        if (classKey == null) {
            return null
        }
        // If c() holds, a().b() comes back wrapped with OUT_VARIANCE; otherwise a() is returned as
        // is.
        if (classKey.a().c()) {
            return D_2(
                classKey.a().b(),
                X.OUT_VARIANCE
            )
        }
        return classKey.a()
    }
}
