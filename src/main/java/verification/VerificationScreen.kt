/*
 * Shows the detail of one verification: a Scaffold on the theme background whose content comes
 * from VerificationDetailScaffold, built with the id and the NavController.
 */
package verification

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.theme.AppColors

/** 驗證詳情頁（verification_detail/{id}） */
@Composable
fun VerificationScreen(verificationId: String, navController: NavController) {
    Scaffold(
        containerColor = AppColors.background(),
        content = VerificationDetailScaffold(verificationId, navController)
    )
}
