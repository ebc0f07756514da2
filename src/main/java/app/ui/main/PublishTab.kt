package app.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.outlined.AddCircle

/** The bar's middle publish button: opens the creation menu instead of changing the route. */
object PublishTab : NavTab("publish", "發佈", Icons.Filled.AddCircle, Icons.Outlined.AddCircle) {
    init {
        clickAction = NavTabClickAction.OPEN_MENU
    }
}
