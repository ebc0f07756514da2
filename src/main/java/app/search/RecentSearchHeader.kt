/*
 * Draws the header row of the recent-searches list, with a label on the left and a clear button on
 * the right, pushed apart by SpaceBetween. It is used as a LazyItemScope item lambda.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

internal class RecentSearchHeader(
	private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
	@Composable
	public override operator fun invoke(scope: LazyItemScope) {
		Row(
			modifier = Modifier
				.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically,
		) {
			Text(
				text = "最近搜尋",
				style = AppTypography.labelStyle,
				color = AppColors.onSurface,
			)
			// Tapping the button only calls the injected callback, since the header keeps no state
			// of its own.
			TextButton(onClick = onClick) {
				Text(text = "清除")
			}
		}
	}
}
