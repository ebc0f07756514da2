/*
 * Draws the feed action menu as a full-width card, inset 20 dp on each side and filled with the
 * theme card background, and passes every argument on to FeedActionMenuItems, which draws the
 * entries inside it. The four MutableState holders are handed over as the same objects, so writes
 * made inside the items are seen by the caller that owns them.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Feed

@Composable
fun FeedActionMenuContent(

    context: Context,

    feedId: String,

    onShare: () -> Unit,

    isOwner: Boolean,

    feed: Feed,

    actions: DeepLinkViewModel,

    onReport: (() -> Unit)?,

    menuOpen: MutableState<Boolean>,

    deleteDialogOpen: MutableState<Boolean>,

    reportDialogOpen: MutableState<Boolean>,

    shareDialogOpen: MutableState<Boolean>
) {

    Card(

        modifier = Modifier

            .fillMaxWidth()

            .padding(horizontal = 20.dp),

        colors = CardDefaults.cardColors(

            containerColor = AppColors.cardBackground()

        )

    ) {

        // Each argument is forwarded under the item list's own parameter name, and no value is
        // changed on the way.
        FeedActionMenuItems(

            context = context,

            shareLink = feedId,

            onShare = onShare,

            isOwner = isOwner,

            feed = feed,

            actions = actions,

            onEdit = onReport,

            isBusy = menuOpen,

            deleteRequested = deleteDialogOpen,

            blockRequested = reportDialogOpen,

            reportRequested = shareDialogOpen

        )

    }

}
