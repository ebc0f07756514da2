package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors

// Label shown inside the "block user" text button.
val BlockUserLabel: @Composable RowScope.() -> Unit = {
    Text(
        "\u5c01\u9396\u7528\u6236",
        Modifier.fillMaxWidth(),
        color = AppColors.labelText,
    )
}
