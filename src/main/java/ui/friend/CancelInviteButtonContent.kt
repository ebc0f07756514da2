/*
 * Supplies the row content for a cancel-invite button, using the same close icon as the reject
 * button but its own label.
 */
package ui.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 取消邀請按鈕
 */
internal object CancelInviteButtonContent {
    
    /**
     * Icon size, gap and medium weight mirror the accept and reject contents, so the buttons match
     * in style.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(Icons.Default.Close, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("取消邀請", fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
