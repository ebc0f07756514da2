/*
 * Orders items in one of two ways: mode 0 casts both to MaterialButton and compares b0, then
 * isPressed, then their child index in the anchor toggle group; any other mode calls anchor as a
 * function and compares its results as strings.
 */
package app.ui2

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

class ButtonOrderComparator(val anchor: Any, val mode: Int) : Comparator<Any?> {
  override fun compare(
    a: Any?,
    b: Any?,
  ) =
    when (mode) {
      0 -> {
        val b1 = a as MaterialButton
        val b2 = b as MaterialButton
        var result = b1.isChecked.compareTo(b2.isChecked)
        if (result == 0) {
          // Boolean order puts false before true, so unpressed buttons come first on a tie.
          result = b1.isPressed.compareTo(b2.isPressed)
          if (result == 0) {
            (anchor as MaterialButtonToggleGroup).run {
              indexOfChild(b1).compareTo(indexOfChild(b2))
            }
          } else {
            result
          }
        } else {
          result
        }
      }
      else -> {
        // Null items throw at the !! calls, and string order sorts "10" before "9".
        val c = anchor as (Any?) -> Any?
        c.invoke(a!!).toString().compareTo(c.invoke(b!!).toString())
      }
    }
}
