/*
 * Wraps one journal feed in a full-width card with 12 dp rounded corners and the card background
 * colour, and hands the drawing to JournalContent. The feed's journal is unwrapped first. Every
 * callback, the navController, currentUserId and showActions then pass through unchanged, with
 * JournalContent set to its non-compact layout and given 16 dp of inner padding.
 */
package ui.feed.detail

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.components.FeedActionMenu
import app.ui.theme.AppColors
import ui.feed.FeedViewModel
import com.zalrivel.zalrivel.domain.model.Feed

/**
 * Holds no state of its own: liking, commenting, sharing, bookmarking, reporting, editing and
 * deleting are only forwarded to JournalContent as the caller's callbacks, so this card decides
 * only whether there is anything to draw.
 */
@Composable
fun JournalDetailCard(
    feed: Feed,
    currentUserId: String?,
    showActions: Boolean,
    onLike: () -> Unit,
    onComment: () -> Unit,
    onShare: () -> Unit,
    onBookmark: () -> Unit,
    onReport: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    navController: NavController
) {
    // A feed without a journal renders nothing, not even an empty card.
    val journal = feed.journal ?: return
    
    // The zero horizontal padding keeps the card as wide as its parent; any side margin has to
    // come from the caller.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.cardBackground
        )
    ) {
        // The journal is passed beside the feed it came from, already non-null, so JournalContent
        // does not need to unwrap feed.journal itself. showActions is forwarded as given; this
        // card never hides the actions on its own.
        JournalContent(
            journal = journal,
            feed = feed,
            onShare = onShare,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            isCompact = false,
            currentUserId = currentUserId,
            navController = navController,
            onBookmark = onBookmark,
            onReport = onReport,
            onEdit = onEdit,
            onDelete = onDelete,
            onLike = onLike,
            onComment = onComment,
            showActions = showActions
        )
    }
}
