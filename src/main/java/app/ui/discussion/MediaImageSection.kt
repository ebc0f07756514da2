/*
 * Renders a media-editing block inside a column: a fixed three-by-two grid of action surfaces,
 * followed by an image area whose content depends on which images are present. MediaImageSection
 * holds its data and callbacks as read-only properties, and invoke builds the whole tree from them
 * each time it runs, so what is shown changes only when an instance with new values is composed.
 * Every click is passed straight to a supplied lambda, and the section keeps no state of its own.
 * Newly selected images take priority over the original ones, which appear only in editable mode.
 */
package app.ui.discussion

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.components.MediaCarousel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * An instance is itself a column-body lambda, so it can be passed wherever content taking a
 * ColumnScope is expected. selectedImages are Uris converted to strings for display, while
 * originalImages are already strings. onImageClick receives an index and is wired as the delete
 * action of the carousel for selected images. The six action callbacks map in order onto the grid:
 * 1 to 3 on the top row, 4 to 6 on the bottom.
 */
class MediaImageSection(
    val selectedImages: List<Uri>,  // 選取的圖片列表
    val onImageClick: (Int) -> Unit,
    val editable: Boolean,  // 是否可編輯
    val originalImages: List<String>,  // 原始圖片列表
    val actionButton1: () -> Unit,
    val actionButton2: () -> Unit,
    val actionButton3: () -> Unit,
    val actionButton4: () -> Unit,
    val actionButton5: () -> Unit,
    val actionButton6: () -> Unit,
    val reselectButton: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * None of the three parameters is read, so the output depends only on the constructor
     * properties. The button grid is always drawn, and below it exactly one of three outcomes
     * follows: the selected-image carousel, the original images, or nothing.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {

        // The outer column adds no spacing of its own, so the gaps between the grid and the images
        // come only from the inner paddings.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 6 功能按鈕區域（3x2 網格）
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // 第一行：前三個按鈕
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each surface has weight 1f, so the three share the row equally after two 8dp
                    // gaps. For a 360dp row each is (360 − 16) / 3 ≈ 114.7dp wide and 36dp tall.
                    // The label content comes from ComposableSlotCache and is not built here.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        onClick = actionButton1,
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.buttonSurface(),
                        content = ComposableSlotCache.actionButton1Content
                    )

                    // Same size, shape and colour as the first cell; only the callback and the
                    // content slot differ.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        onClick = actionButton2,
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.buttonSurface(),
                        content = ComposableSlotCache.actionButton2Content
                    )

                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        onClick = actionButton3,
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.buttonSurface(),
                        content = ComposableSlotCache.actionButton3Content
                    )
                }
                
                // 第二行：後三個按鈕
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The second row repeats the first row's weights and spacing, so the cells of
                    // the two rows line up in columns.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        onClick = actionButton4,
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.buttonSurface(),
                        content = ComposableSlotCache.actionButton4Content
                    )

                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        onClick = actionButton5,
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.buttonSurface(),
                        content = ComposableSlotCache.actionButton5Content
                    )

                    // This is the last grid cell. Giving it a different weight would break its
                    // alignment with actionButton3 in the row above.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        onClick = actionButton6,
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.buttonSurface(),
                        content = ComposableSlotCache.actionButton6Content
                    )
                }
            }



            // 預覽圖片（如果有選取）
            if (selectedImages.isNotEmpty()) {
                // 使用可編輯的 EditableMediaCarousel 組件
                EditableMediaCarousel(
                    images = selectedImages.map { it.toString() },
                    onDeleteImage = onImageClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )

                // 圖片預覽標題和重新選擇按鈕
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // The count is read from selectedImages each time invoke runs: three selected
                    // Uris give "已選擇 3 張圖片". SpaceBetween keeps this text at the start of the row
                    // and pushes the reselect button to the end.
                    Text(
                        text = "已選擇 ${selectedImages.size} 張圖片",
                        color = AppColors.secondaryText(),
                        style = AppTypography.caption
                    )

                    // Clicking calls only reselectButton. Its label comes from
                    // ComposableSlotCache.buttonLabel.
                    androidx.compose.material3.TextButton(
                        onClick = reselectButton,
                        content = ComposableSlotCache.buttonLabel
                    )
                }
            } else if (editable) {
                // 顯示原始圖片（編輯模式）
                if (originalImages.isNotEmpty()) {
                    // Reached only when selectedImages is empty, editable is true and
                    // originalImages is non-empty; any other combination draws nothing under the
                    // buttons. No click or delete callback is passed here, so onImageClick is
                    // never called for original images. The images are fitted into a 220 height
                    // with 8 padding, and addPlaceholder is set.
                    MediaCarousel(
                        images = originalImages,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        imageHeight = 220f,
                        contentScale = ContentScale.Fit,
                        padding = 8f,
                        addPlaceholder = true
                    )

                    // 原始圖片說明
                    Text(
                        text = "原始圖片，編輯時可重新選擇以取代",
                        color = AppColors.secondaryText(),
                        style = AppTypography.caption,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                }
            }
        }
    }


}
