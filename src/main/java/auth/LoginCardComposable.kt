/*
 * Wraps the logo composable in a fixed-size white card with rounded corners and 8 dp elevation. It
 * is exposed as an AnimatedVisibilityScope extension so it can serve as animated content.
 */
package auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 登入卡片 Composable
 */
object LoginCardComposable {
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        Card(
            modifier = Modifier.size(120.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            content = LoginLogoComposable.instance
        )
    }
}
