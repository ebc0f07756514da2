/*
 * Two predicates over a button's icon that can be used as plain functions.
 */
package app.filter

import app.ui.click.ButtonClickAction
import app.ui.icon.CloseIconContent
import app.ui.icon.SendIconContent

enum class ClassifierPredicate : (ButtonClickAction) -> Boolean {
    TYPE_ALIAS_EXPANSION {
        override fun invoke(button: ButtonClickAction): Boolean {
            val icon = button.state.icon
            // Matches only a CloseIconContent whose content is a SendIconContent. A null icon or
            // any other wrapper gives false.
            val sendIcon = icon?.let { it as? CloseIconContent }?.content
            return sendIcon != null && sendIcon is SendIconContent
        }
    },

    CLASSIFIER_OR_ALIAS {
        override fun invoke(button: ButtonClickAction): Boolean {
            val icon = button.state.icon
            // True when the icon itself is either type, and false when it is null.
            return icon?.let { it is SendIconContent || it is CloseIconContent } ?: false
        }
    }
}
