/*
 * The two palettes the theme-aware accessors in AppColors.kt and the color schemes in Theme.kt
 * read: JournalItemAction holds the light values, FilterChipRowItems the dark ones.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object JournalItemAction {
	val background = Color(0xFFF7F7F7)
	val backgroundLight = Color(0xFFFFFFFF)
	val backgroundDark = Color(0xFFEDEDED)
	val textPrimary = ink
	val textSecondary = Color(0xFF6B6B6B)
	val textMuted = Color(0xFF9E9E9E)
	val border = Color(0xFFE5E5E5)
	val shadow = Color.Black.copy(alpha = 0.1f)
	val overlay = Color.Black.copy(alpha = 0.4f)
	val scrim = Color.Black.copy(alpha = 0.5f)
}

object FilterChipRowItems {
	val background = Color(0xFF121212)
	val backgroundLight = Color(0xFF1E1E1E)
	val backgroundDark = Color(0xFF0A0A0A)
	val textPrimary = white
	val textSecondary = Color(0xFFB3B3B3)
	val textMuted = Color(0xFF757575)
	val border = Color(0xFF2A2A2A)
	val shadow = Color.Black.copy(alpha = 0.3f)
	val overlay = Color.Black.copy(alpha = 0.6f)
	val scrim = Color.Black.copy(alpha = 0.7f)
}
