package app.ui.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DynamicFeedKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Feed tab with the DynamicFeed icon. */
public final class FeedTab extends NavTab {

    /**
     * TabClickAction branch 0 navigates to the literal "feed", while its default branch reads
     * this route, so both must stay equal.
     */
    public static final FeedTab FEED = new FeedTab("feed", "動態", DynamicFeedKt.getDynamicFeed(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.DynamicFeedKt.getDynamicFeed(Icons.Outlined.INSTANCE));

    public FeedTab(String route, String label, ImageVector filledIcon, ImageVector outlinedIcon) {
        super(route, label, filledIcon, outlinedIcon);
    }
}
