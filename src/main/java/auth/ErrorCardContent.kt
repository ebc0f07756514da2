/*
 * Wraps ErrorMessageContent in a full-width card with a 95%-opaque white background, 12 dp rounded
 * corners and a 2 dp warning-colored border. The 16 dp bottom padding comes before the card in the
 * modifier chain, so it adds a gap outside the card below it rather than space inside.
 */
package auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 錯誤卡片內容
 * 功能：顯示錯誤訊息卡片樣式
 */
@Composable
fun ErrorCardContent(errorMessage: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White.copy(alpha = 0.95f)
        ),
        border = BorderStroke(2.dp, AppColors.warning)
    ) {
        ErrorMessageContent(errorMessage)
    }
}
