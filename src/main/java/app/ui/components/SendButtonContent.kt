/*
 * Shows a 20dp white spinner with a 2dp stroke while isCommitting is true, and the white send
 * label in the body style otherwise. Reading isCommitting.value here makes the button's content
 * recompose whenever the flag changes.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * 送信ボタンの内容
 */
@Composable
fun RowScope.SendButtonContent(isCommitting: State<Boolean>) {
    if (isCommitting.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text(
            text = if (isCommitting.value) "送出中..." else "送出回報",
            color = Color.White,
            style = AppTypography.body
        )
    }
}
