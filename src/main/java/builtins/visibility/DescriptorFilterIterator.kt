/*
 * Implements the b, c and i callbacks of s6.k_2 for three searches chosen by kind, each keeping
 * its result in holder across calls. Kind 0 records the first descriptor the predicate accepts.
 * Kind 1 raises a flag once the predicate matches. Other kinds look a class signature up in four
 * sets. In every kind, c returns false once a result is fixed, and i reports that result.
 */
package builtins.visibility

import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Node handler whose behaviour is selected by [kind]:
 * 0 finds the first descriptor accepted by a predicate,
 * 1 stops once a predicate has matched,
 * any other value classifies a class descriptor by its signature.
 */
class DescriptorFilterIterator : s6.k_2 {
    val kind: Int
    val holder: Serializable
    val first: Any?

    constructor(first: Any?, holder: Serializable, kind: Int) : super() {
        this.kind = kind
        this.first = first
        this.holder = holder
    }

    /**
     * In this kind 0 form, the predicate goes in first and the result cell in holder, matching the
     * casts in b, c and i.
     */
    constructor(predicate: Function1<*, *>, result: Ref.ObjectRef<*>) : super() {
        kind = 0
        holder = result
        first = predicate
    }

    override fun b(o: Any?) {
        when (kind) {
            0 -> {
                val current = o as u5.c_2
                @Suppress("UNCHECKED_CAST")
                val result = holder as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                if (result.element == null && (first as (Any?) -> Any?).invoke(current) as Boolean) {
                    result.element = current
                }
            }
            else -> return
        }
    }

    override fun c(o: Any?): Boolean {
        when (kind) {
            0 -> {
                return (holder as Ref.ObjectRef<*>).element == null
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val matched = (first as (Any?) -> Any?).invoke(o) as Boolean
                // Holder must be a BooleanArray with at least one element. Once found[0] is true
                // it stays true, so every later call returns false.
                val found = holder as BooleanArray
                if (matched) {
                    found[0] = true
                }
                return !found[0]
            }
            else -> {
                val javaClassDescriptor = o as u5.e_2
                val signature = s7.d_2.R(javaClassDescriptor, first as String)
                @Suppress("UNCHECKED_CAST")
                val status = holder as Ref.ObjectRef<Any?>
                // The sets are checked in this order, so a signature found in several sets gets
                // the earliest status. No match leaves any earlier status in place.
                if (t5.r_2.b.contains(signature)) {
                    status.element = t5.m_2.HIDDEN
                } else if (t5.r_2.d.contains(signature)) {
                    status.element = t5.m_2.VISIBLE
                } else if (t5.r_2.c.contains(signature)) {
                    status.element = t5.m_2.DEPRECATED_LIST_METHODS
                } else if (t5.r_2.a.contains(signature)) {
                    status.element = t5.m_2.DROP
                }
                return status.element == null
            }
        }
    }

    override fun i(): Any? {
        when (kind) {
            0 -> {
                return (holder as Ref.ObjectRef<*>).element as u5.c_2?
            }
            1 -> {
                return (holder as BooleanArray)[0]
            }
            else -> {
                // Falls back to NOT_CONSIDERED when no set ever matched.
                return (holder as Ref.ObjectRef<*>).element as t5.m_2? ?: t5.m_2.NOT_CONSIDERED
            }
        }
    }
}
