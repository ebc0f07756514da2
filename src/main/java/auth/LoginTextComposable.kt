/*
 * Stacks a welcome line, the app name and a centred two-line tagline in a column, with 4 dp and 16
 * dp gaps. It is exposed as an AnimatedVisibilityScope extension for use as animated content.
 */
package auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * 登入文字 Composable
 */
object LoginTextComposable {
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 0.8 and 0.9 alpha copies dim the secondary lines against the full-white title.
            Text(
                text = "歡迎來到",
                color = Color.White.copy(alpha = 0.8f),
                style = AppTypography.welcome
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The font size is taken from the title style and multiplied by 1.2, so a 30 sp title
            // renders at 36 sp.
            Text(
                text = "Starmeet",
                color = Color.White,
                style = AppTypography.title.copy(
                    fontSize = AppTypography.title.fontSize * 1.2f
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The newline splits the tagline into two centred lines. The explicit lineHeight, 1.3
            // times the subtitle style's, overrides the style's own, so 20 sp becomes 26 sp.
            Text(
                text = "台灣最好的 K-pop 交友圈\n開始你的追星之旅，與同好分享美好時光",
                color = Color.White.copy(alpha = 0.9f),
                textAlign = TextAlign.Center,
                lineHeight = AppTypography.subtitle.lineHeight * 1.3f,
                style = AppTypography.subtitle
            )
        }
    }
}
