/*
 * Lays out one report row: a 60dp rounded thumbnail on the left, a 12dp gap, then the label
 * stacked over the name. When there is no image URL, an empty placeholder box of the same size
 * takes the thumbnail's place, so rows with and without images line up.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Declared on ColumnScope, so it can only be called inside a Column. The row fills the column's
 * width and has 12dp padding on every side.
 */
@Composable
fun ColumnScope.ReportItemContent(
    imageUrl: String?,
    name: String,
    label: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        if (imageUrl != null) {
            OptimizedAsyncImage(
                url = imageUrl,
                contentDescription = name,
                modifier = Modifier.size(60.dp).background(AppColors.placeholder, RoundedCornerShape(8.dp))
            )
        } else {
            // 画像がない場合は同じサイズの空枠を表示
            Box(
                modifier = Modifier.size(60.dp).background(AppColors.placeholder, RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The label comes first in the title style and primary color. The name follows in the
            // body style and secondary color, and it is also the image's content description.
            Text(text = label, color = AppColors.textPrimary, style = AppTypography.title)
            Text(text = name, color = AppColors.textSecondary, style = AppTypography.body)
        }
    }
}
