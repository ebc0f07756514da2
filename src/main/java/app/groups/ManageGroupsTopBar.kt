/*
 * Draws the header row of the group-follow screen: a dismiss button, a title with a followed/total
 * counter under it, and a save button. It holds no state of its own. Both clicks go straight to
 * the caller's lambdas, and isBusy alone decides whether save can be pressed and what it shows.
 */
package app.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.R
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * followedCount and totalCount are printed as given, with no clamping; for 3 and 12 the subtitle
 * reads 3 / 12.
 */
@Composable
fun ManageGroupsTopBar(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
    isBusy: Boolean,
    followedCount: Int,
    totalCount: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dismiss has no enabled flag, so it stays clickable while a save is in progress.
        TextButton(
            onClick = onDismissClick
        ) {
            Text(stringResource(R.string.dismiss), style = AppTypography.bodyStyle, color = MaterialTheme.colorScheme.onPrimary)
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "管理關注",
                style = AppTypography.titleStyle,
                color = AppColors.textPrimary()
            )
            Text(
                text = "已關注 $followedCount / $totalCount",
                style = AppTypography.subtitleStyle,
                color = AppColors.textSecondary()
            )
        }

        // Disabling on isBusy stops this button from starting a second save while one is running.
        TextButton(
            onClick = onConfirmClick,
            enabled = !isBusy
        ) {
            if (isBusy) {
                // Shown in place of the save label while busy, kept small to fit inside the text
                // button.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            } else {
                Text(stringResource(R.string.save), style = AppTypography.bodyStyle, color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}
