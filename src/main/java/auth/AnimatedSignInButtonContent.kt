/*
 * Composes the tappable sign-in button, a full-width, 55 dp tall, rounded white button whose click
 * runs a callback built from the login content, sign-in client and both state holders. While
 * pressedState is true, the button shrinks to 98% scale, is disabled and passes that same state to
 * SignInButtonContent as its loading flag. signingInState is only handed to the callback.
 */
package auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import login.LoginContent
import profile.tabs.StateCallback
import app.ui.theme.AppColors

/**
 * 帶動畫的登入按鈕內容
 * 管理按壓狀態、登入狀態和按鈕顏色
 */
@Composable
fun AnimatedSignInButtonContent(
    loginContent: LoginContent,
    signInClient: GoogleSignInClient,
    pressedState: MutableState<Boolean>,
    signingInState: MutableState<Boolean>
) {
    // The callback is remembered so the same instance survives recompositions. It is rebuilt only
    // when loginContent or signInClient changes, not when the state holders are replaced.
    val handleSignIn = remember(loginContent, signInClient) {
        StateCallback(loginContent, signInClient, pressedState, signingInState, 1)
    }

    Button(
        onClick = handleSignIn,
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .scale(if (pressedState.value) 0.98f else 1.0f),
        enabled = !pressedState.value,
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = AppColors.border
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        )
    ) {
        SignInButtonContent(pressedState)
    }
}
