/*
 * Renders the bold, label-large add-friend text. The RowScope receiver lets it be called only from
 * row content such as a button's slot.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * 「加為好友」按鈕的文字內容
 */
@Composable
fun RowScope.AddFriendButtonLabel() {
    Text(
        text = "加為好友",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelLarge,
    )
}
