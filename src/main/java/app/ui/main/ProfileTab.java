/*
 * Holds the single shared profile tab, built with the Material Person icons.
 */
package app.ui.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Profile tab with the Person icon. */
public final class ProfileTab extends NavTab {

    /**
     * The clickAction field on this shared instance is mutable, so reassigning it affects every
     * holder of PROFILE.
     */
    public static final ProfileTab PROFILE = new ProfileTab("profile", "個人", PersonKt.getPerson(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.PersonKt.getPerson(Icons.Outlined.INSTANCE));

    public ProfileTab(String route, String label, ImageVector filledIcon, ImageVector outlinedIcon) {
        super(route, label, filledIcon, outlinedIcon);
    }
}
