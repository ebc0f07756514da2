/*
 * Base holder for a tab's route, label and two icons, which subclasses pass straight to this
 * constructor.
 */
package app.ui.main;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Navigation tab: route, label and the filled and outlined icons. */
public abstract class NavTab {

    public final String route;
    public final String label;
    public final ImageVector filledIcon;
    public final ImageVector outlinedIcon;
    /**
     * Starts as NAVIGATE_TO_ROUTE for every tab and, being non-final, can be reassigned per
     * instance.
     */
    public NavTabClickAction clickAction = NavTabClickAction.NAVIGATE_TO_ROUTE;

    public NavTab(String route, String label, ImageVector filledIcon, ImageVector outlinedIcon) {
        this.route = route;
        this.label = label;
        this.filledIcon = filledIcon;
        this.outlinedIcon = outlinedIcon;
    }
}
