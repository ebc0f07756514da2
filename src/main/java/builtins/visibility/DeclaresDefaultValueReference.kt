/*
 * A callable reference named declaresDefaultValue, reporting S_2 as its owner and a no-argument
 * boolean JVM signature so reflection can describe it. Invoking it casts the argument to S_2 and
 * returns M0().
 */
package builtins.visibility

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class DeclaresDefaultValueReference(arity: Int) : FunctionReference(arity), (Any?) -> Any? {

    override val name: String
        get() = "declaresDefaultValue"

    override fun getOwner(): KDeclarationContainer = x5.S_2::class

    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun invoke(p1: Any?): Any? {
        val parameter = p1 as x5.S_2
        return parameter.M0()
    }

    companion object {
        @JvmField
        val INSTANCE = DeclaresDefaultValueReference(1)
    }
}
