/*
 * Shows a Compose login screen that runs Google Sign-In through an activity-result launcher and
 * passes the returned ID token to a backend sign-in call. A click sets a loading flag, clears any
 * old error and starts the sign-in intent. The launcher turns the returned Intent into a
 * GoogleSignInResult for one remembered handler, which clears the loading flag and either forwards
 * the token or records an error message. The error text and the loading flag are shared Compose
 * state that drive the error card and the button. A short delay after the first composition flips
 * one visibility flag, so the title, welcome text, button and terms animate in one after another.
 */
package auth

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.Status
import com.zalrivel.zalrivel.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import kotlinx.coroutines.delay
import app.ui.theme.AppColors

/**
 * onLoginSuccess runs only from the success callback of journalLoadEffect.signInWithGoogle, so it
 * is never called for a failed or cancelled Google result.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    journalLoadEffect: JournalLoadEffect
) {
    val context = LocalContext.current

    // True from the button click until the result handler starts; the handler resets it first on
    // every outcome, so the button stops loading before the backend call begins.
    var isLoggingIn by remember { mutableStateOf(false) }
    // A null value hides the error card; every failure branch and the backend onError callback set
    // it.
    var loginError by remember { mutableStateOf<String?>(null) }
    var areElementsVisible by remember { mutableStateOf(false) } // State for stagger effect

    // Trigger elements visibility after a short delay on first composition
    LaunchedEffect(Unit) {
        // AnimatedVisibility does not play its enter animation for content that is visible on the
        // first frame, so the flag starts false and flips after 100 ms.
        delay(100)
        areElementsVisible = true
    }

    // This is read on every recomposition, but the remembered options below have no keys and keep
    // the first value.
    val webClientId = context.getString(R.string.default_web_client_id)
    Log.d("LoginScreen", "Using Web Client ID: $webClientId")

    // requestIdToken makes the sign-in result carry the idToken that the handler needs; without
    // it, every successful result goes to the token-missing branch.
    val options = remember {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()
    }

    val googleSignInClient = remember {
        GoogleSignIn.getClient(context, options)
    }

    // The keys rebuild the handler when journalLoadEffect or onLoginSuccess change, so a result
    // never calls a stale callback.
    val loginLoop = remember(journalLoadEffect, onLoginSuccess) {
        handleGoogleSignInResult@{ result: GoogleSignInResult ->
            isLoggingIn = false
            Log.d("LoginScreen", "Processing Google Sign-In result. Success: ${result.isSuccess}")
            // Catches exceptions thrown while this block runs, including from the signInWithGoogle
            // call itself; failures reported through onError arrive separately.
            try {
                if (result.isSuccess) {
                    val account = result.signInAccount
                    val idToken = account?.idToken

                    // The token is null when signInAccount is null or the account holds no token.
                    if (idToken != null) {
                        Log.d("LoginScreen", "Google Sign-In successful. Received ID token. Proceeding with backend authentication.")
                        // The error lambda stores the backend message for the error card, and the
                        // trailing lambda clears any error before handing control to
                        // onLoginSuccess.
                        journalLoadEffect.signInWithGoogle(idToken, onError = { loginError = it }) {
                            Log.d("LoginScreen", "Backend authentication successful.")
                            loginError = null
                            onLoginSuccess()
                        }
                    } else {
                        val message = "Sign-In failed: Could not obtain authentication token."
                        loginError = message
                        Log.e("LoginScreen", message)
                    }
                } else {
                    // The status may be null, which gives text such as "Sign-In failed: Unknown
                    // error (Code: null)".
                    val statusCode = result.status?.statusCode
                    val message = "Sign-In failed: ${result.status?.statusMessage ?: "Unknown error"} (Code: $statusCode)"
                    loginError = message
                    Log.e("LoginScreen", message)
                }
            } catch (e: Exception) {
                val message = "Authentication error: ${e.message ?: "Unknown error"}"
                loginError = message
                Log.e("LoginScreen", message)
            }
        }
    }

    // Launcher for the Google Sign-In intent
    val launchSignIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // When the result carries no Intent data, for example when the user backs out, a result
        // with Status.RESULT_CANCELED is built so the handler still runs its failure branch and
        // clears the loading flag.
        loginLoop(it.data?.let { data -> Auth.GoogleSignInApi.getSignInResultFromIntent(data) } ?: GoogleSignInResult(null, Status.RESULT_CANCELED))
    }

    // Translucent background
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background.copy(alpha = 0.85f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The weighted spacers share all leftover height in a 0.3 : 0.4 : 0.1 ratio; with 800 dp
        // left over, they get 300, 400 and 100 dp, which places the content in the column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Top Spacer/Logo Area
            Spacer(modifier = Modifier.weight(0.3f)) // Pushes content down a bit

            // App Logo/Title with Animation
            AnimatedVisibility(
                visible = areElementsVisible,
                enter = fadeIn() + scaleIn(initialScale = 0.8f, animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow))
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "Journal Chat AI",
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.textPrimary
                    )
                    Text(
                        text = "Your Intelligent Journaling Companion",
                        fontSize = 16.sp,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(40.dp))

            // Welcome Text with Animation
            AnimatedVisibility(
                visible = areElementsVisible,
                enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 200))
            ) {
                Text(
                    text = "Welcome!",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.textPrimary
                )
            }

            // This spacer takes the largest share of the leftover height and separates the welcome
            // text from the error card and the button.
            Spacer(modifier = Modifier.weight(0.4f)) // Pushes content up

            // Error Message Animation
            loginError?.let { error ->
                AnimatedVisibility(visible = true, enter = fadeIn() + expandVertically(), exit = fadeOut() + shrinkVertically()) {
                    // The card is composed only while loginError is non-null; the next click on
                    // the button sets loginError to null, which removes it.
                    ErrorCardContent(error)
                }
            }

            // Google Sign-In Button Animation
            AnimatedVisibility(
                visible = areElementsVisible,
                enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 400))
            ) {
                // Use our custom button
                GoogleSignInButtonM3(
                    onClick = {
                        Log.d("LoginScreen", "Starting Google Sign-In launch process immediately.")
                        isLoggingIn = true
                        loginError = null
                        launchSignIn.launch(googleSignInClient.signInIntent, null)
                    },
                    isLoading = isLoggingIn,
                    buttonText = "Sign in with Google"
                )
            }

            Spacer(modifier = Modifier.height(24.dp)) // Spacer before terms text

            // Terms of Service Text Animation
            AnimatedVisibility(
                visible = areElementsVisible,
                enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 600))
            ) {
                // This is the last item in the stagger, starting 600 ms after the visibility flag
                // turns true.
                Text(
                    text = "By signing in, you agree to our Terms of Service and Privacy Policy.",
                    fontSize = 12.sp,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }

            // This spacer takes the smallest weight, so the terms text sits near the bottom edge.
            Spacer(modifier = Modifier.weight(0.1f)) // Bottom spacer
        }
    }
}
