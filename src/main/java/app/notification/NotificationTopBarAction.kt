/*
 * Shows a single text button in the top bar's trailing row when showAction is true and emits
 * nothing otherwise. A tap goes straight to onClick, and the label comes from
 * NotificationComposables.textButtonContent.
 */
package app.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Trailing composable for the notification top bar, presenting a text button action.
 *
 * @param showAction Whether the action button should be visible.
 * @param onClick Callback invoked when the button is clicked.
 */
class NotificationTopBarAction(
    private val showAction: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        if (showAction) {
            TextButton(
                onClick = onClick,
                content = NotificationComposables.textButtonContent,
            )
        }
    }
}
