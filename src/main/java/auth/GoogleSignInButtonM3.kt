/*
 * Draws a full-width, 55 dp tall white pill button that reports taps through onClick, showing
 * buttonText normally and a small spinner in its place while isLoading is true.
 */
package auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ink
import app.ui.theme.AppTypography

/** The login screen's Google button: the label, or a spinner while signing in (then disabled). */
@Composable
fun GoogleSignInButtonM3(onClick: () -> Unit, isLoading: Boolean, buttonText: String) {
    // Disabling the button while isLoading is true means a tap during a sign-in does not call
    // onClick a second time.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(55.dp),
        enabled = !isLoading,
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = ink)
    ) {
        if (isLoading) {
            // At 20 dp with a 2 dp stroke, the spinner fits inside the 55 dp button and uses ink,
            // the label's colour.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ink, strokeWidth = 2.dp)
        } else {
            Text(text = buttonText, style = AppTypography.buttonStyle)
        }
    }
}
