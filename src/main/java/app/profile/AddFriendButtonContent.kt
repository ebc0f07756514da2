/*
 * Content for the add-friend button: it shows a 16dp white spinner while a request is pending and
 * the 加為好友 label otherwise, where the other button contents use the theme text color for the
 * spinner.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.AddFriendButtonContent(loading: Boolean) {
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text("加為好友")
    }
}
