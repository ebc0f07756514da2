/*
 * Builds the content lambda a scaffold calls with its padding. It draws a centered card with a
 * placeholder message, the given verification id and a return button, whose label is
 * ReturnButtonContent and whose click pops the NavController's back stack.
 */
package verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * UI scaffold for verification detail screen.
 *
 * @param verificationId Verification identifier.
 * @param handler NavController for navigation.
 * @return Scaffold content that receives the scaffold padding.
 */
fun VerificationDetailScaffold(verificationId: String, handler: NavController): @Composable (PaddingValues) -> Unit =
    { paddingValues ->

        Box(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {

            // The card spans the width left after the Box's scaffold padding and 16 dp margin, and
            // the Box centers it vertically.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight),
            ) {

                // spacedBy puts 16 dp between each pair of children, so the Spacer below adds to
                // that gap rather than replacing it.
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // The icon reuses the headline style with its font size doubled, keeping the
                    // headline's other settings.
                    Text("✅", style = AppTypography.headline.copy(fontSize = AppTypography.headline.fontSize * 2))
                    Text(
                        text = "驗證功能開發中",
                        style = AppTypography.headline,
                        color = AppColors.textPrimary,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = "此功能尚未完成，敬請期待後續更新。",
                        style = AppTypography.caption,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Center,
                    )
                    // Shows the verificationId passed in, after a fixed label, so the screen can
                    // be matched to the id it was opened with.
                    Text(
                        text = "Verification ID: " + verificationId,
                        style = AppTypography.label,
                        color = AppColors.textMuted,
                        textAlign = TextAlign.Center,
                    )
                    // With 16 dp of spacing on each side, this 8 dp Spacer leaves 40 dp between
                    // the id text and the button.
                    Spacer(modifier = Modifier.height(8.dp))
                    // popBackStack returns to the previous destination, and its Boolean result is
                    // ignored.
                    Button(
                        onClick = { handler.popBackStack() },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.surface),
                        content = ReturnButtonContent,
                    )
                }
            }
        }
    }
