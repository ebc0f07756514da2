/*
 * Lays out the card-image section: a bold header, then a row holding a front upload slot and a
 * back upload slot side by side. Each slot gets its own uri, bitmap, pick callback and remove
 * callback. The parent owns all image state, and this class only passes it through unchanged.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.layout.LayoutHelpers

class ImageUploadCardContent(
    val frontUri: Uri?,
    val frontBitmap: Bitmap?,
    val onFrontPick: () -> Unit,
    val onFrontRemove: () -> Unit,
    val backUri: Uri?,
    val backBitmap: Bitmap?,
    val onBackPick: () -> Unit,
    val onBackRemove: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Padding of 16 dp on every side of the full-width column insets the header and both slots
        // from the card edge.
        val columnModifier = Modifier.fillMaxWidth().padding(16.dp)
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "小卡圖片",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            LayoutHelpers.spacer(16f, Modifier)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Both slots take weight 1f, so the width left in the row after any unweighted
                // children is split equally. For example, 300 dp left over gives each slot 150 dp.
                val frontModifier = Modifier.weight(1f)
                ImageUploadCard(
                    label = "正面",
                    uri = frontUri,
                    bitmap = frontBitmap,
                    onPickClick = onFrontPick,
                    onRemoveClick = onFrontRemove,
                    modifier = frontModifier,
                )
                b_2.t(16f, Modifier)
                val backModifier = Modifier.weight(1f)
                // The back slot mirrors the front but is wired only to the back values and
                // callbacks. Picking or removing one side never calls the other side's handlers.
                ImageUploadCard(
                    label = "背面（選填）",
                    uri = backUri,
                    bitmap = backBitmap,
                    onPickClick = onBackPick,
                    onRemoveClick = onBackRemove,
                    modifier = backModifier,
                )
            }
        }
    }
}
