/*
 * Provides an empty ColumnScope content slot, so the search bar draws nothing extra.
 */
package ui.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Empty content slot of the search bar in the chat list screen
 */
object SearchBarSlotLambda {
	@Composable
	operator fun ColumnScope.invoke() {
	}
}
