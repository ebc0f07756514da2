/*
 * Renders one selectable fandom row with an avatar or initial tile, the fandom name with an
 * optional recommended icon, a subtitle of group names, and a trailing rank badge or empty radio
 * icon. All state comes from the parameters. isSelected dims the row and disables its click,
 * showRank switches the trailing slot to a position looked up in fandomOrder, and onClick receives
 * the same FandomWithGroups that was passed in.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.data.service.FandomWithGroups

@Composable
fun ColumnScope.FandomItemContent(
    fandomWithGroups: FandomWithGroups,
    isSelected: Boolean,
    showRank: Boolean = false,
    showRecommendedIcon: Boolean = false,
    onClick: (FandomWithGroups) -> Unit,
    fandomOrder: List<String> = emptyList()
) {
    // Selected rows are drawn at half opacity. This value dims the avatar or initial tile and the
    // subtitle colour, while the title switches to the secondary text colour instead.
    val alpha = if (isSelected) 0.5f else 1f

    Row(
        modifier = Modifier
            .fillMaxWidth()
            // 已選取時禁止點擊
            .clickable(enabled = !isSelected) { onClick(fandomWithGroups) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first group is used for the avatar, so the order of groups decides which
        // picture appears. An empty list, or a null URL on the first group, falls through to the
        // initial tile.
        val groups = fandomWithGroups.groups

        // 大頭貼：取第一個團體頭貼或顯示 fandom 首字
        if (groups.isNotEmpty() && groups.first().avatarUrl != null) {
            // The image is cropped to fill a 60 dp square with 12 dp rounded corners, the same
            // size and shape as the fallback tile, so rows line up either way.
            AsyncImage(
                model = groups.first().avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .alpha(alpha),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .background(AppColors.background, RoundedCornerShape(12.dp))
                    .alpha(alpha),
                contentAlignment = Alignment.Center
            ) {
                // Shows only the first character of the fandom name as a placeholder avatar.
                Text(
                    text = fandomWithGroups.fandom.first().toString(),
                    style = MaterialTheme.typography.bodyLarge,
                    color = AppColors.textSecondary
                )
            }
        }

        // 中間資料區
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = fandomWithGroups.fandom,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (isSelected) AppColors.textSecondary else AppColors.textPrimary
                )
                // 推薦 icon：showRecommendedIcon=true 時顯示
                if (showRecommendedIcon) {
                    // The recommended marker is a fixed 14 dp icon beside the name and is not
                    // dimmed by selection.
                    Icon(
                        imageVector = Icons.Default.AutoAwesome,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = AppColors.surface
                    )
                }
            }

            // 副標題：格式化團體名稱（用 • 分隔）
            if (groups.isNotEmpty()) {
                // Lists at most three group names joined by bullets; above three, the total count
                // is appended, e.g. five groups A to E give "A • B • C 等5個團體".
                val subtitle = when {
                    groups.size <= 3 -> groups.joinToString(" • ") { it.name }
                    else -> groups.take(3).joinToString(" • ") { it.name } + " 等${groups.size}個團體"
                }
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.textSecondary.copy(alpha = alpha),
                    maxLines = 2
                )
            }
        }

        // 右側：showRank 時顯示名次（從 1 起算），未選取時顯示 RadioButtonUnchecked
        if (showRank) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = AppColors.surface,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The rank is the fandom's 1-based position in fandomOrder, e.g. order ["X","Y"]
                // gives 2 for "Y"; a fandom absent from the list gets indexOf -1 and shows 0.
                Text(
                    text = "${fandomOrder.indexOf(fandomWithGroups.fandom) + 1}",
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = AppColors.white,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        } else if (!isSelected) {
            // With showRank false, unselected rows show an empty radio icon, and selected rows
            // show nothing on the right.
            Icon(
                imageVector = Icons.Default.RadioButtonUnchecked,
                contentDescription = null,
                tint = AppColors.textSecondary
            )
        }
    }
}
