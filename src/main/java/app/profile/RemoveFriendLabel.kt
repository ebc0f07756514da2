package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors

// Label shown inside the "remove friend" text button.
val RemoveFriendLabel: @Composable RowScope.() -> Unit = {
    Text(
        "\u79fb\u9664\u597d\u53cb",
        Modifier.fillMaxWidth(),
        color = AppColors.labelText,
    )
}
