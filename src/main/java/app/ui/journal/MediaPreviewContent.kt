/*
 * Shows a rounded portrait preview of the chosen media with one action button beneath it. The
 * preview appears when a uri exists, or when actions are shown and a fallback image string is
 * present, and the uri takes priority over the fallback. showActions picks between a tinted bar
 * holding one label and a plain button with another label, and both call the same onAction. When
 * neither image source qualifies, the padded column stays empty, with no button either.
 */
package app.ui.journal

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.theme.AppColors

@Composable
internal fun ColumnScope.MediaPreviewContent(uri: Uri?, showActions: Boolean, fallbackImage: String?, onAction: () -> Unit) {
    Column(Modifier.padding(16.dp), Arrangement.Top, Alignment.CenterHorizontally) {
        // With uri null and showActions false, nothing is drawn even if fallbackImage is set.
        if (uri != null || (showActions && fallbackImage != null)) {
            // widthIn caps the width at 200dp and aspectRatio derives the height from it, so at
            // full width the box is 200 by 300dp. The clip rounds the corners of the image inside
            // it too.
            Box(
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .aspectRatio(2f / 3f)
                    .clip(RoundedCornerShape(24.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Coil accepts either the Uri or the String as its model. Crop fills the 2:3 box
                // and trims whatever overflows.
                AsyncImage(
                    model = uri ?: fallbackImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.height(12.dp))
            
            if (showActions) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .background(AppColors.surfaceVariant),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 10% alpha primary fill with 8dp corners is drawn before the inner
                    // padding, so it covers the padded area behind the label.
                    TextButton(
                        onClick = onAction,
                        modifier = Modifier
                            .background(
                                AppColors.primary.copy(alpha = 0.1f), 
                                RoundedCornerShape(8.dp)
                            )
                            .padding(12.dp, 4.dp)
                    ) {
                        Text("替換")
                    }
                }
            } else {
                TextButton(onClick = onAction) {
                    Text("發布")
                }
            }
        }
    }
}
