/*
 * Holds one clause's registration data: b is regFunc cast to a function reference, f starts null
 * and g at -1, and a() releases f according to its type.
 */
package G6

import D6.s_2
import D6.u_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.DisposableHandle

/** 單個子句的註冊資訊　*/
class e_2(
	val h: g_2,
	val a: Any,
	regFunc: Function3<*, *, *, *>,
	val c: Function3<*, *, *, *>,
	val d: u_2,
	val e: W4.j_2,
	marker: A6.b_2
) {
	val b: FunctionReferenceImpl = regFunc as FunctionReferenceImpl
	var f: Any? = null; var g = -1

	fun a() {
		val handle = f
		// A null f, or any other type, matches no branch, so nothing is released.
		when (handle) {
			is s_2 -> handle.h(g, h.x); is DisposableHandle -> (handle).dispose()
		}
	}
}
