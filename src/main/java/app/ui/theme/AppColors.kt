/*
 * Defines fixed brand colors and their tints, plus composable accessors for theme-aware colors.
 * Most accessors branch on isDarkTheme(). They read a field from FilterChipRowItems when the
 * installed MaterialTheme background is dark, and the same-named field from JournalItemAction
 * otherwise, so they follow the scheme AppTheme chose.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val primary = Color(0xFFFF6C8A)
val success = Color(0xFF34C759)
val accent = Color(0xFFFF9500)
val warning = Color(0xFFFF3B30)
val info = Color(0xFF007AFF)
val white = Color(0xFFFFFFFF)
val ink = Color(0xFF0D0D0D)
/**
 * Tints keep the base RGB and replace only alpha, so primaryTint is primary at 12% opacity and
 * overlayTint is primary at 8%.
 */
val primaryTint = primary.copy(alpha = 0.12f)
val overlayTint = primary.copy(alpha = 0.08f)
val successTint = success.copy(alpha = 0.12f)
val zero = 0

@Composable
fun border() =
	if (isDarkTheme()) FilterChipRowItems.border else JournalItemAction.border

@Composable
fun background() =
	if (isDarkTheme()) FilterChipRowItems.background else JournalItemAction.background

@Composable
fun textPrimary() =
	if (isDarkTheme()) FilterChipRowItems.textPrimary else JournalItemAction.textPrimary

@Composable
fun textSecondary() =
	if (isDarkTheme()) FilterChipRowItems.textSecondary else JournalItemAction.textSecondary

@Composable
fun textMuted() =
	if (isDarkTheme()) FilterChipRowItems.textMuted else JournalItemAction.textMuted

/**
 * Unlike the other accessors, the dark branch reads backgroundLight while the light branch reads
 * backgroundDark.
 */
@Composable
fun surfaceVariant() =
	if (isDarkTheme()) FilterChipRowItems.backgroundLight else JournalItemAction.backgroundDark

@Composable
fun backgroundDark() =
	if (isDarkTheme()) FilterChipRowItems.backgroundDark else JournalItemAction.backgroundDark

@Composable
fun backgroundLight() =
	if (isDarkTheme()) FilterChipRowItems.backgroundLight else JournalItemAction.backgroundLight

@Composable
fun backgroundMuted() =
	if (isDarkTheme()) {
		// Derived from textMuted at 30% opacity rather than taken from a palette field.
		FilterChipRowItems.textMuted.copy(alpha = 0.3f)
	} else {
		JournalItemAction.textMuted.copy(alpha = 0.3f)
	}

@Composable
fun shadow() =
	if (isDarkTheme()) FilterChipRowItems.shadow else JournalItemAction.shadow

@Composable
fun overlay() =
	if (isDarkTheme()) FilterChipRowItems.overlay else JournalItemAction.overlay

/**
 * Branches on the device dark-mode setting, not on the installed scheme, so it can disagree with
 * AppTheme's darkTheme argument.
 */
@Composable
fun shimmerColor() =
	if (isSystemInDarkTheme()) {
		Color.Gray.copy(alpha = 0.3f)
	} else {
		Color.Gray.copy(alpha = 0.2f)
	}

@Composable
fun shimmerBackground() = Color.Gray.copy(alpha = 0.2f)

val accentTint = accent.copy(alpha = 0.12f)

/**
 * Like shimmerColor(), this follows the device dark-mode setting.
 */
@Composable
fun divider() =
	if (isSystemInDarkTheme()) {
		Color(0xFF2A2A2A)
	} else {
		Color(0xFFE5E5E5)
	}

val warningTint = warning.copy(alpha = 0.12f)

// Check if current theme is dark based on the luminance of the colorScheme's background
@Composable
fun isDarkTheme() =
	MaterialTheme.colorScheme.background.let {
		// Channels are floats from 0 to 1 and alpha is ignored: a pure white background gives 1.0
		// (light), while a gray of 0.2 in every channel gives 0.2 (dark).
		it.red * 0.299f + it.green * 0.587f + it.blue * 0.114f
	} < 0.5f
