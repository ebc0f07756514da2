/*
 * Returns the row content for the upload button, chosen by isUploading. While an upload is in
 * progress, it shows a small spinner, a gap and the in-progress text. Otherwise it shows only the
 * idle text, and every element uses the button text color.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors.buttonText as buttonTextColor

internal fun UploadButtonLabel(isUploading: Boolean): @Composable RowScope.() -> Unit {
    return {
    if (isUploading) {
        // The 16dp size and thin 2dp stroke keep the spinner small next to the label text.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = buttonTextColor,
            strokeWidth = 2.dp
        )
        // The spacer leaves an 8dp gap between the spinner and the text.
        Spacer(modifier = Modifier.width(8.dp))
        Text("上傳中...", color = buttonTextColor)
    } else {
        Text("上傳", color = buttonTextColor)
    }
    }
}
