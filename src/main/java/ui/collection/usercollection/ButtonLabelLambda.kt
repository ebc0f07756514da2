/*
 * Provides two button label contents as white text, one for a retry action and one for creating a
 * wishlist album.
 */
package ui.collection.usercollection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object ButtonLabelLambda {
    val retryLabel: @Composable RowScope.() -> Unit = { Text("重試", color = AppColors.white) }
    val createWishlistLabel: @Composable RowScope.() -> Unit = { Text("創建收藏冊", color = AppColors.white) }
}
