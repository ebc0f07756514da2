/*
 * Supplies the row content for an add-friend button: a person-add icon, a 4.dp gap and a label.
 */
package ui.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object AddFriendButtonContent {
    
    @Composable
    operator fun RowScope.invoke() {
        Icon(Icons.Default.PersonAdd, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        // The label uses 13.sp with default weight, unlike the 14.sp medium labels of the request
        // buttons.
        Text("加好友", fontSize = 13.sp)
    }
}
