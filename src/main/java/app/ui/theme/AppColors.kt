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
import app.ui.theme.background as themeBackground
import app.ui.theme.backgroundDark as themeBackgroundDark
import app.ui.theme.backgroundLight as themeBackgroundLight
import app.ui.theme.backgroundMuted as themeBackgroundMuted
import app.ui.theme.border as themeBorder
import app.ui.theme.divider as themeDivider
import app.ui.theme.overlay as themeOverlay
import app.ui.theme.shadow as themeShadow
import app.ui.theme.shimmerBackground as themeShimmerBackground
import app.ui.theme.surfaceVariant as themeSurfaceVariant
import app.ui.theme.textMuted as themeTextMuted
import app.ui.theme.textPrimary as themeTextPrimary
import app.ui.theme.textSecondary as themeTextSecondary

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

/**
 * The colors the screens read, under the names they read them by. Brand colors are plain values;
 * the rest follow the installed scheme through the accessors above, so they are read in
 * composition (as composable getters, or as the functions of the same names).
 */
object AppColors {
	val primary = app.ui.theme.primary
	@get:JvmName("getPrimaryCapital")
	val Primary = primary
	val primaryColor = primary
	val secondary = primary
	val journalAccent = primary
	val buttonContainer = primary
	val focusedBorderColor = primary
	val selectedText = primary

	/** Read where the brand color goes: spinners, switch tracks, tinted labels and buttons; containers read surface(). */
	val surface = primary
	@get:JvmName("getSurfaceCapital")
	val Surface = primary

	@JvmName("getSurfaceColor")
	fun getSurface() = surface

	val accent = app.ui.theme.accent
	@get:JvmName("getAccentCapital")
	val Accent = accent
	val accentColor = accent
	val activityAccent = accent
	val verdeVibrant = success
	val link = info
	val warning = app.ui.theme.warning
	val error = warning
	val errorColor = warning
	val Danger = warning
	val destructive = warning
	val deleteTint = warning
	val reportTint = warning
	val white = app.ui.theme.white
	@get:JvmName("getWhiteCapital")
	val White = white
	val onPrimary = white
	@get:JvmName("getOnPrimaryCapital")
	val OnPrimary = white
	val onPrimaryColor = white
	val onAccent = white
	@get:JvmName("getOnAccentCapital")
	val OnAccent = white
	val buttonText = white
	val selectionTint = primaryTint
	val selectedTint = primaryTint
	val selectedContainer = primaryTint
	val selectedBackground = primaryTint
	val selectedGroupBackground = primaryTint

	val textPrimary @Composable get() = themeTextPrimary()
	@get:JvmName("getTextPrimaryCapital")
	val TextPrimary @Composable get() = themeTextPrimary()
	val primaryText @Composable get() = themeTextPrimary()
	val title @Composable get() = themeTextPrimary()
	/** The journal camera's title, over its black screen in either theme. */
	val titleColor = white
	val textColor @Composable get() = themeTextPrimary()
	val body @Composable get() = themeTextPrimary()
	val onSurface @Composable get() = themeTextPrimary()
	val onBackground @Composable get() = themeTextPrimary()
	val icon @Composable get() = themeTextPrimary()
	val backIconTint @Composable get() = themeTextPrimary()
	val moreIconTint @Composable get() = themeTextPrimary()
	val textSecondary @Composable get() = themeTextSecondary()
	@get:JvmName("getTextSecondaryCapital")
	val TextSecondary @Composable get() = themeTextSecondary()
	val secondaryText @Composable get() = themeTextSecondary()
	val subtitle @Composable get() = themeTextSecondary()
	val onSurfaceVariant @Composable get() = themeTextSecondary()
	val labelColor @Composable get() = themeTextSecondary()
	val labelText @Composable get() = themeTextSecondary()
	val secondaryAction @Composable get() = themeTextSecondary()
	val unselectedText @Composable get() = themeTextSecondary()
	val searchColor @Composable get() = themeTextSecondary()
	val tone @Composable get() = themeTextSecondary()
	val id @Composable get() = themeTextSecondary()
	val textMuted @Composable get() = themeTextMuted()
	val mutedText @Composable get() = themeTextMuted()
	val hintColor @Composable get() = themeTextMuted()
	val textHint @Composable get() = themeTextMuted()
	val onPlaceholder @Composable get() = themeTextMuted()
	val background @Composable get() = themeBackground()
	val screenBackground @Composable get() = themeBackground()
	val settingsBackground @Composable get() = themeBackground()
	val avatarBorder @Composable get() = themeBackground()
	val backgroundLight @Composable get() = themeBackgroundLight()
	@get:JvmName("getBackgroundLightCapital")
	val BackgroundLight @Composable get() = themeBackgroundLight()
	val cardBackground @Composable get() = themeBackgroundLight()
	val card @Composable get() = themeBackgroundLight()
	val cardSurface @Composable get() = themeBackgroundLight()
	val surfaceHigh @Composable get() = themeBackgroundLight()
	val topBar @Composable get() = themeBackgroundLight()
	val topBarContainer @Composable get() = themeBackgroundLight()
	val topBarColor @Composable get() = themeBackgroundLight()
	val detailTopBarColor @Composable get() = themeBackgroundLight()
	val surfaceVariant @Composable get() = themeSurfaceVariant()
	val surfaceContainer @Composable get() = themeSurfaceVariant()
	val placeholder @Composable get() = themeSurfaceVariant()
	/** The journal camera's preview frame, under its white permission text in either theme. */
	val previewBackground = FilterChipRowItems.backgroundLight
	val chipBackground @Composable get() = themeSurfaceVariant()
	val unselectedBackground @Composable get() = themeSurfaceVariant()
	val avatarBackground @Composable get() = themeSurfaceVariant()
	val cardBg @Composable get() = themeSurfaceVariant()
	val backgroundDark @Composable get() = themeBackgroundDark()
	val backgroundMuted @Composable get() = themeBackgroundMuted()
	val border @Composable get() = themeBorder()
	val outline @Composable get() = themeBorder()
	val divider @Composable get() = themeDivider()
	val dividerColor @Composable get() = themeDivider()
	val shadowOnSurface @Composable get() = themeShadow()
	val overlay @Composable get() = themeOverlay()
	val shimmerBackground @Composable get() = themeShimmerBackground()

	@Composable fun textPrimary() = themeTextPrimary()
	@Composable fun primaryText() = themeTextPrimary()
	@Composable fun primaryTextColor() = themeTextPrimary()
	@Composable fun titleTextColor() = themeTextPrimary()
	@Composable fun textColor() = themeTextPrimary()
	@Composable fun content() = themeTextPrimary()
	@Composable fun inputText() = themeTextPrimary()
	@Composable fun cardTextColor() = themeTextPrimary()
	@Composable fun onSurface() = themeTextPrimary()
	@Composable fun textSecondary() = themeTextSecondary()
	@Composable fun secondaryText() = themeTextSecondary()
	@Composable fun secondaryTextColor() = themeTextSecondary()
	@Composable fun onSurfaceVariant() = themeTextSecondary()
	@Composable fun contentColor() = themeTextSecondary()
	@Composable fun iconTint() = themeTextSecondary()
	@Composable fun labelTextColor() = themeTextSecondary()
	@Composable fun unselectedChipText() = themeTextSecondary()
	@Composable fun textMuted() = themeTextMuted()
	@Composable fun textHint() = themeTextMuted()
	@Composable fun mutedTextColor() = themeTextMuted()
	@Composable fun mutedColor() = themeTextMuted()
	@Composable fun muted() = themeTextMuted()
	@Composable fun subtleTextColor() = themeTextMuted()
	@Composable fun placeholderColor() = themeTextMuted()
	@Composable fun inactiveTint() = themeTextMuted()
	@Composable fun disabled() = themeTextMuted()
	@Composable fun disabledBaseColor() = themeTextMuted()
	@Composable fun background() = themeBackground()
	@Composable fun backgroundColor() = themeBackground()
	@Composable fun screenBackground() = themeBackground()
	@Composable fun avatarBorder() = themeBackground()
	@Composable fun surface() = themeBackgroundLight()
	@Composable fun surfaceColor() = themeBackgroundLight()
	@Composable fun backgroundLight() = themeBackgroundLight()
	@Composable fun cardBackground() = themeBackgroundLight()
	@Composable fun card() = themeBackgroundLight()
	@Composable fun cardColor() = themeBackgroundLight()
	@Composable fun cardContainerColor() = themeBackgroundLight()
	@Composable fun menuBackground() = themeBackgroundLight()
	@Composable fun dialogBackground() = themeBackgroundLight()
	@Composable fun barBackground() = themeBackgroundLight()
	@Composable fun topBar() = themeBackgroundLight()
	@Composable fun surfaceVariant() = themeSurfaceVariant()
	@Composable fun fieldContainer() = themeSurfaceVariant()
	@Composable fun fieldContainerColor() = themeSurfaceVariant()
	@Composable fun inputBackground() = themeSurfaceVariant()
	@Composable fun chipBackground() = themeSurfaceVariant()
	@Composable fun chipBackgroundColor() = themeSurfaceVariant()
	@Composable fun unselectedChip() = themeSurfaceVariant()
	@Composable fun buttonSurface() = themeSurfaceVariant()
	@Composable fun buttonBackground() = themeSurfaceVariant()
	@Composable fun avatarBackground() = themeSurfaceVariant()
	@Composable fun placeholderBackground() = themeSurfaceVariant()
	@Composable fun iconBackground() = themeSurfaceVariant()
	@Composable fun surfaceMuted() = themeBackgroundMuted()
	@Composable fun backgroundDark() = themeBackgroundDark()
	@Composable fun border() = themeBorder()
	@Composable fun borderColor() = themeBorder()
	@Composable fun outlineColor() = themeBorder()
	@Composable fun fieldBorder() = themeBorder()
	@Composable fun unfocusedBorderColor() = themeBorder()
	@Composable fun dividerColor() = themeDivider()
	@Composable fun overlayBackgroundColor() = themeOverlay()

	fun accent() = accent
	fun accentContent() = accent
	fun gradientEnd() = accent
	fun activeTint() = primary
	fun tint() = primary
	fun badgeColor() = primary
	fun gradientStart() = primary
	fun selectedChipText() = white
	fun error() = warning
}
