/*
 * Draws a progress spinner above the text 儲存中..., centered horizontally in a padded column.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
internal fun SavingIndicator() {
    // The column has 24dp of padding around both children and 16dp between them.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner takes the app's primary color.
        CircularProgressIndicator(color = AppColors.primary)
        Text(
            text = "儲存中...",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
