/*
 * A stateless singleton usable wherever a (W) -> Boolean function is expected.
 */
package app.types.approx

import j6.W

/** Tells whether the type's constructor is a [W5.b_2]. */
internal object ClassDescriptorPredicate : (W) -> Boolean {

    override fun invoke(type: W): Boolean = type.K() is W5.b_2
}
