package app.ui.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CollectionsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Collection tab with the Collections icon. */
public final class CollectionTab extends NavTab {

    /**
     * Single shared instance. TabClickAction branch 1 navigates to its route, so changing
     * "collection" here moves that tab's destination too.
     */
    public static final CollectionTab COLLECTION = new CollectionTab("collection", "圖鑑", CollectionsKt.getCollections(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.CollectionsKt.getCollections(Icons.Outlined.INSTANCE));

    public CollectionTab(String route, String label, ImageVector filledIcon, ImageVector outlinedIcon) {
        super(route, label, filledIcon, outlinedIcon);
    }
}
