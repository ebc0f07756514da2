/*
 * Singleton three-argument function reference to b_2's register; invoke reads the clause's a value
 * as ms, and either sets O on the g_2 at once or hands a RegisterBlock to E_2 and keeps the
 * returned handle in M.
 */
package G6

import app.coroutines.select.RegisterBlock
import kotlin.jvm.internal.FunctionReferenceImpl
import y6.E_2

/** b_2 的 register 函式參考　*/
object a_2 : FunctionReferenceImpl(
	3,
	b_2::class.java,
	"register",
	"register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
	0
), Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(receiver: Any?, instance: Any?, param: Any?): Any? {
		val clause = receiver as b_2
		val impl = instance as h_2
		val ms = clause.a
		// When ms is zero or negative, nothing is scheduled and O is set to Unit immediately.
		if (ms <= 0L) {
			(impl as g_2).O = Unit; return Unit
		} else {
			val action = RegisterBlock(2, impl, clause)
			val sc = impl as g_2
			val context = sc.x
			val handle = E_2.p(context).c(ms, action, context)
			sc.M = handle; return Unit
		}
	}
}
