/*
 * Packages a target, an index and a type as a no-argument function.
 */
package ui.collection.album

/**
 * 依 type 執行：0、1 以 index 呼叫 callback，其他取 descriptor 清單中第 index 個元素。
 */
class ThunkAction(
    private val target: Any,
    private val index: Int,
    private val type: Int
) : () -> Any? {
    /**
     * Types 0 and 1 both call target with index; any other type indexes into the result of T().
     */
    override fun invoke(): Any? = when (type) {
        0 -> (target as (Int) -> Unit).invoke(index)
        1 -> (target as (Int) -> Unit).invoke(index)
        else -> (target as u5.c_2).T()[index] as u5.I_2
    }
}
