package app.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of a notification row's action button, which opens the notification's link. */
val ActionButtonContent: @Composable RowScope.() -> Unit = { Text(text = "查看") }

/** Button labels of the notification screen: the error panel's retry and the top bar's mark-all-read. */
object NotificationComposables {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(text = "重試") }
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(text = "全部已讀") }
}
