/*
 * Lays out a titled column of three label and value rows that show the app version and facts about
 * the running device.
 */
package ui.settings

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun DeviceInfoCardContent() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "裝置資訊",
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.Medium
            ),
            color = AppColors.textPrimary
        )
        // The gap under the title is 12dp and the gaps between rows are 8dp.
        Spacer(modifier = Modifier.height(12.dp))
        // The version is fixed text and is not read from the installed package.
        DeviceInfoRow(label = "應用程式版本", value = "1.0.0")
        Spacer(modifier = Modifier.height(8.dp))
        // Built from the OS release name and SDK level, for example release 14 on level 34 shows
        // as "Android 14 (API 34)".
        DeviceInfoRow(label = "系統版本", value = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        Spacer(modifier = Modifier.height(8.dp))
        // Manufacturer and model are joined with one space.
        DeviceInfoRow(label = "裝置型號", value = "${Build.MANUFACTURER} ${Build.MODEL}")
    }
}
