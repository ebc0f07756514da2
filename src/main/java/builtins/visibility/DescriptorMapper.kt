/*
 * A function object whose kind picks the mapping. Kind 0 casts its argument and returns its h_4()
 * result. Any other kind needs a non-null argument and passes it to e_2.l.
 */
package builtins.visibility

class DescriptorMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val member = p1 as u5.k_2
                return member.h_4()
            }
            else -> {
                val descriptor = p1 as u5.c_2?
                return e_2.l(descriptor!!)
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DescriptorMapper(0)
    }
}
