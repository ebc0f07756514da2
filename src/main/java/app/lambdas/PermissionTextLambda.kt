package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

// Text button labels for the camera permission request: 0 asks for the permission, anything else opens the settings.
object PermissionTextLambda {
    /**
     * Any index other than 0 yields the open-settings label. The returned lambda captures index
     * and picks its text when composed.
     */
    private fun content(index: Int): @Composable RowScope.() -> Unit = {
        when (index) {
            0 -> {
                Text(
                    text = "允許相機權限",
                    color = AppColors.buttonText,
                )
            }

            else -> {
                Text(
                    text = "開啟設定",
                    color = AppColors.buttonText,
                )
            }
        }
    }

    /**
     * Built once when the object is set up, so every caller gets the same lambda instance.
     */
    val openSettingsTextInstance: @Composable RowScope.() -> Unit = content(1)
    val permissionTextInstance: @Composable RowScope.() -> Unit = content(0)
}
