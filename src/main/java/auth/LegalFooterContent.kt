/*
 * Lays out a centered, full-width row of three white text pieces: two legal-terms labels with a
 * dimmer separator between them. None of the pieces has a click handler, so the row only displays
 * the terms and does not open them.
 */
package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * 法律條款頁腳內容
 * 功能：顯示隱私權條款和使用條款
 */
@Composable
fun LegalFooterContent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Both labels use alpha 0.8 and legalStyle, so the separator at 0.6 looks dimmer than
        // them; its 4 dp horizontal padding spaces it from each label.
        Text(
            text = "隱私條款",
            color = Color.White.copy(0.8f),
            style = AppTypography.legalStyle
        )
        
        Text(
            text = "、",
            color = Color.White.copy(0.6f),
            style = AppTypography.legalStyle,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
        
        Text(
            text = "應用程式使用條款",
            color = Color.White.copy(0.8f),
            style = AppTypography.legalStyle
        )
    }
}
