/*
 * The text styles the screens read, under the names they read them by, and the Material
 * typography (collectionShapes) AppTheme installs, built from the same styles. The styles carry
 * size, weight and line height only; callers give the color.
 */
package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Many names here are aliases of a handful of base styles. Changing a base style changes every
 * alias that points to it.
 */
object AppTypography {
	// Inside the object: a top-level helper would start AppTypographyKt's initializer, which reads
	// these fields while they are still unset when AppTypography is used before collectionShapes.
	private fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
		TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = (size * 1.4f).sp)

	@JvmField val displayMedium = style(32, FontWeight.Bold)
	@JvmField val headline = style(24, FontWeight.Bold)
	/**
	 * Aliases hold the same TextStyle instance as their base. The object initializer runs top to
	 * bottom, so an alias must come after its base or it reads an unset field.
	 */
	@JvmField val welcome = headline
	@JvmField val titleLarge = style(22, FontWeight.Bold)
	@JvmField val title = style(18, FontWeight.Bold)
	@JvmField val titleStyle = title
	@JvmField val headerStyle = title
	@JvmField val monthTitle = style(18, FontWeight.SemiBold)
	@JvmField val titleMedium = style(16, FontWeight.SemiBold)
	@JvmField val sectionTitle = titleMedium
	@JvmField val sectionTitleStyle = titleMedium
	@JvmField val errorTitleStyle = titleMedium
	@JvmField val name = titleMedium
	@JvmField val nameStyle = titleMedium
	@JvmField val initials = titleMedium
	@JvmField val titleSmall = style(14, FontWeight.SemiBold)
	@JvmField val cardTitle = titleSmall
	@JvmField val username = titleSmall
	@JvmField val yearLabel = titleSmall
	@JvmField val selectedItem = titleSmall
	@JvmField val button = titleSmall
	@JvmField val buttonStyle = titleSmall
	@JvmField val buttonText = titleSmall
	@JvmField val buttonTextStyle = titleSmall
	@JvmField val buttonLabel = titleSmall
	@JvmField val dialogActionStyle = titleSmall
	@JvmField val bodyLarge = style(16)
	@JvmField val body1 = bodyLarge
	@JvmField val subtitle1 = bodyLarge
	@JvmField val bodyMedium = style(14)
	@JvmField val body = bodyMedium
	@JvmField val Body = bodyMedium
	@JvmField val body2 = bodyMedium
	@JvmField val bodyStyle = bodyMedium
	@JvmField val bodyLabel = bodyMedium
	@JvmField val bio = bodyMedium
	@JvmField val item = bodyMedium
	@JvmField val listItem = bodyMedium
	@JvmField val menuItem = bodyMedium
	@JvmField val menuLabelStyle = bodyMedium
	@JvmField val optionLabel = bodyMedium
	@JvmField val inputText = bodyMedium
	@JvmField val placeholder = bodyMedium
	@JvmField val contentPlaceholder = bodyMedium
	@JvmField val errorMessageStyle = bodyMedium
	@JvmField val emptyStateStyle = bodyMedium
	/**
	 * 14sp at Medium weight sits between bodyMedium (Normal) and titleSmall (SemiBold), all at the
	 * same size.
	 */
	@JvmField val subtitle = style(14, FontWeight.Medium)
	@JvmField val subtitleStyle = subtitle
	@JvmField val labelLarge = subtitle
	@JvmField val textButtonStyle = subtitle
	@JvmField val TextButtonLabel = subtitle
	@JvmField val navAction = subtitle
	@JvmField val backButton = subtitle
	/**
	 * 13sp gives an 18.2sp line height; hintStyle shares it.
	 */
	@JvmField val cardMessage = style(13)
	@JvmField val hintStyle = cardMessage
	@JvmField val inlineActionStyle = style(13, FontWeight.Medium)
	@JvmField val bodySmall = style(12)
	@JvmField val caption = bodySmall
	@JvmField val captionStyle = bodySmall
	@JvmField val smallBody = bodySmall
	@JvmField val smallBody1 = bodySmall
	@JvmField val countLabel = bodySmall
	@JvmField val dateStyle = bodySmall
	@JvmField val gmtLabel = bodySmall
	@JvmField val warningStyle = bodySmall
	@JvmField val labelMedium = style(12, FontWeight.Medium)
	@JvmField val label = labelMedium
	@JvmField val labelStyle = labelMedium
	@JvmField val chipLabel = labelMedium
	@JvmField val compactButtonStyle = labelMedium
	@JvmField val labelSmall = style(11, FontWeight.Medium)
	/**
	 * legalStyle has the same 11sp as labelSmall but Normal weight instead of Medium.
	 */
	@JvmField val legalStyle = style(11)

	fun getLabel() = label

	fun getBackButton() = backButton
}

/**
 * Reading AppTypography here initializes the object first. Typography slots not passed here, such
 * as displayLarge or headlineSmall, keep Material's defaults.
 */
val collectionShapes =
	Typography(
		displayMedium = AppTypography.displayMedium,
		headlineMedium = AppTypography.headline,
		titleLarge = AppTypography.titleLarge,
		titleMedium = AppTypography.titleMedium,
		titleSmall = AppTypography.titleSmall,
		bodyLarge = AppTypography.bodyLarge,
		bodyMedium = AppTypography.bodyMedium,
		bodySmall = AppTypography.bodySmall,
		labelLarge = AppTypography.labelLarge,
		labelMedium = AppTypography.labelMedium,
		labelSmall = AppTypography.labelSmall,
	)
