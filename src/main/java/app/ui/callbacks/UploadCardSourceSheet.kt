/*
 * Shows a sheet asking where a card image should come from, with one row for the camera and one
 * for the photo library. Each row is fully clickable, and its click handler is built by
 * ProfileImageAction from the matching callback, the sheetVisible state and a number that tells
 * the two rows apart. The title, the two rows and a bottom spacer are stacked top-down and
 * left-aligned inside 16dp of padding.
 */
package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.profile.ProfileImageAction
import d.j_2

@Composable
fun UploadCardSourceSheet(
    onCameraClick: j_2<*, *>,
    onGalleryClick: j_2<*, *>,
    sheetVisible: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material3.Text(
            text = "選擇圖片來源",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ProfileImageAction(onCameraClick, sheetVisible, 1))
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.CameraAlt,
                contentDescription = "拍照",
                modifier = Modifier.padding(end = 16.dp)
            )
            androidx.compose.material3.Text(
                text = "拍照",
                style = MaterialTheme.typography.bodyLarge
            )
        }
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ProfileImageAction(onGalleryClick, sheetVisible, 2))
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.PhotoLibrary,
                contentDescription = "從相簿選擇",
                modifier = Modifier.padding(end = 16.dp)
            )
            androidx.compose.material3.Text(
                text = "從相簿選擇",
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Leaves 16dp of empty space below the last row so it does not sit on the sheet's bottom
        // edge.
        Spacer(Modifier.height(16.dp))
    }
}
