/*
 * Shows a placeholder detail page for a saved post. PostDetailScreen supplies a Scaffold and hands
 * its content padding to PostDetailContent. PostDetailContent centres a card holding an emoji, a
 * heading, a notice, the raw post ID and a button back to the navigation graph's start
 * destination. Only the ID is shown; no post data is loaded.
 */
package ui.collection.post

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
import androidx.compose.material3.Scaffold
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/** 收藏貼文詳情頁（post_detail/{id}） */
@Composable
fun PostDetailScreen(postId: String, navController: NavController) {
    // paddingValues carries the Scaffold's content insets, and the content must apply them itself.
    Scaffold(containerColor = AppColors.background()) { paddingValues ->
        PostDetailContent(postId, navController, paddingValues)
    }
}

@Composable
private fun PostDetailContent(
    postId: String,
    navController: NavController,
    paddingValues: PaddingValues
) {
    // Scaffold insets are applied first, then another 16.dp, so the card keeps its margin on top
    // of any insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.card)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "🚧",
                    style = AppTypography.headline.copy(fontSize = AppTypography.headline.fontSize * 2)
                )

                Text(
                    text = "貼文功能開發中",
                    style = AppTypography.headline,
                    color = AppColors.title,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "此功能尚未完成，敬請期待後續更新。",
                    style = AppTypography.body,
                    color = AppColors.body,
                    textAlign = TextAlign.Center
                )

                // postId is shown exactly as received from the route.
                Text(
                    text = "Post ID: $postId",
                    style = AppTypography.label,
                    color = AppColors.id,
                    textAlign = TextAlign.Center
                )

                // This Spacer adds to the column's 16.dp spacing on both sides. The button
                // therefore sits 16 + 8 + 16 = 40.dp below the ID text.
                Spacer(modifier = Modifier.height(8.dp))

                // With inclusive false, this pops every entry above the start destination and
                // keeps the start destination itself. If the start destination is not on the back
                // stack, the call returns false and nothing changes.
                Button(
                    onClick = { navController.popBackStack(navController.graph.startDestinationId, false) },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text("返回首頁") }
            }
        }
    }
}
