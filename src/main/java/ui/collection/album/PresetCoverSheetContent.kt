/*
 * Lists the given albums as tappable preset covers in a three-column grid and adds a confirm
 * button below them. A tap only passes that cell's album to onPresetSelected, and the button only
 * calls onConfirm. The composable itself keeps no selection state, so any record of the chosen
 * preset lives with the caller.
 */
package ui.collection.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * 預設封面選擇 Sheet 內容：標題、三欄格狀排列的預設封面，
 * 以及底部的確認按鈕。
 */
@Composable
fun PresetCoverSheetContent(
    albums: List<CollectionAlbum>,
    onPresetSelected: (CollectionAlbum) -> Unit,
    onConfirm: () -> Unit,
) {
    // The two padding calls stack: 16dp on every side, then 32dp more at the bottom, for a 48dp
    // bottom inset.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 標題
        Text(
            text = "選擇預設封面",
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.textPrimary(),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        // 預設封面的 Grid 列表
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each album fills one cell, so seven albums give rows of 3, 3 and 1, with 12dp gaps.
            // Each cell's click lambda captures its own album, so every tap on that cell reports
            // the same album.
            items(albums) { album ->
                CollectionAlbumItem(
                    album = album,
                    onClick = { onPresetSelected(album) },
                )
            }
        }

        // Keeps a 16dp gap between the grid and the confirm button.
        Spacer(modifier = Modifier.height(16.dp))

        // 確認按鈕
        TextButton(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = "確認",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.accent,
            )
        }
    }
}
