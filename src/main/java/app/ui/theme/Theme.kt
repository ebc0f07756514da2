/*
 * Builds light and dark Material 3 color schemes from the brand colors and the two palette
 * objects, and AppTheme installs one of them around the content. The choice rests only on the
 * darkTheme argument, and the same flag sets the system bar icon style. The installed background
 * is what isDarkTheme() later measures, so the theme-aware accessors in AppColors follow this
 * choice. Inverse surfaces borrow from the opposite palette.
 */
@file:JvmName("AppThemeKt")

package app.ui.theme

import android.app.Activity
import android.util.Log
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Theme colors: light vs dark.
 * Use the composable color functions (background(), textPrimary(), border(), etc.) for theme-aware colors.
 */
private val LightColorScheme =
	lightColorScheme(
		primary = primary,
		onPrimary = Color.White,
		primaryContainer = primary.copy(alpha = 0.1f),
		onPrimaryContainer = primary,
		inversePrimary = primary,
		secondary = primary,
		onSecondary = Color.White,
		secondaryContainer = primary.copy(alpha = 0.1f),
		onSecondaryContainer = primary,
		tertiary = info,
		onTertiary = Color.White,
		tertiaryContainer = info.copy(alpha = 0.1f),
		onTertiaryContainer = info,
		background = JournalItemAction.background,
		onBackground = JournalItemAction.textPrimary,
		surface = JournalItemAction.backgroundLight,
		onSurface = JournalItemAction.textPrimary,
		surfaceVariant = JournalItemAction.background,
		onSurfaceVariant = JournalItemAction.textSecondary,
		inverseSurface = FilterChipRowItems.background,
		inverseOnSurface = FilterChipRowItems.textPrimary,
		error = warning,
		onError = Color.White,
		errorContainer = warning.copy(alpha = 0.1f),
		onErrorContainer = warning,
		outline = JournalItemAction.border,
		outlineVariant = JournalItemAction.border.copy(alpha = 0.5f),
		scrim = JournalItemAction.scrim,
	)
/**
 * Mirrors the light scheme using the dark palette, but containers use 20% opacity instead of 10%,
 * onSecondary is black and onPrimaryContainer is white.
 */
private val DarkColorScheme =
	darkColorScheme(
			primary = primary,
			onPrimary = Color.White,
			primaryContainer = primary.copy(alpha = 0.2f),
			onPrimaryContainer = Color.White,
			inversePrimary = primary,
			secondary = primary,
			onSecondary = Color.Black,
			secondaryContainer = primary.copy(alpha = 0.2f),
			onSecondaryContainer = primary,
			tertiary = info,
			onTertiary = Color.White,
			tertiaryContainer = info.copy(alpha = 0.2f),
			onTertiaryContainer = info,
			background = FilterChipRowItems.background,
			onBackground = FilterChipRowItems.textPrimary,
			surface = FilterChipRowItems.backgroundLight,
			onSurface = FilterChipRowItems.textPrimary,
			surfaceVariant = FilterChipRowItems.background,
			onSurfaceVariant = FilterChipRowItems.textSecondary,
			inverseSurface = JournalItemAction.background,
			inverseOnSurface = JournalItemAction.textPrimary,
			error = warning,
			onError = Color.White,
			errorContainer = warning.copy(alpha = 0.2f),
			onErrorContainer = warning,
			outline = FilterChipRowItems.border,
			outlineVariant = FilterChipRowItems.border.copy(alpha = 0.5f),
			scrim = FilterChipRowItems.scrim,
		)

/**
 * The caller decides the mode and nothing here reads the system setting, so this flag also decides
 * every isDarkTheme()-based accessor.
 */
@Composable
fun AppTheme(
	darkTheme: Boolean,
	content: @Composable () -> Unit,
) {
	// Both log calls run on every recomposition of AppTheme.
	Log.d("LumoraTheme", "darkTheme parameter: $darkTheme")
	val colorScheme =
		if (darkTheme) {
			DarkColorScheme
		} else {
			LightColorScheme
		}
	Log.d("LumoraTheme", "Using colorScheme: ${if (darkTheme) "DarkColorScheme" else "LightColorScheme"}")

	val view = LocalView.current
	// The block below casts the view's context to Activity, which throws ClassCastException for
	// any other context, so outside edit mode the view must belong to an Activity.
	if (!view.isInEditMode) {
		// Light system bar icons on a dark theme, dark icons on a light theme
		SideEffect {
			// SideEffect runs after every successful composition, so the bar appearance is
			// reapplied whenever darkTheme changes.
			val window = (view.context as Activity).window
			val insetsController = WindowCompat.getInsetsController(window, view)
			insetsController.isAppearanceLightStatusBars = !darkTheme
			insetsController.isAppearanceLightNavigationBars = !darkTheme
		}
	}

	// Typography is taken from collectionShapes.
	MaterialTheme(
		colorScheme = colorScheme,
		typography = collectionShapes,
		content = content,
	)
}
