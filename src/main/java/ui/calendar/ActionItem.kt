/*
 * Holds one action entry with its title, subtitle, optional tint and optional icon.
 */
package ui.calendar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class ActionItem(val title: String, val subtitle: String, val tint: Color?, val icon: ImageVector?) {
    /**
     * Prints the fields under positional names first to fourth, so log output will not match the
     * property names.
     */
    override fun toString(): String =
        "Quadruple(first=$title, second=$subtitle, third=$tint, fourth=$icon)"
}
