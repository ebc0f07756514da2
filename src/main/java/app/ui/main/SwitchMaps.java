/*
 * Builds int tables once, at class load, that turn enum slots into case numbers. Each write sits
 * in its own NoSuchFieldError guard, so one failing entry leaves that slot at 0 while the rest
 * still fill.
 */
package app.ui.main;

import app.content.ContentCategory;

import app.deeplink.DeepLinkTarget;

/** Ordinal lookup tables used when switching over enum values. */
public abstract class SwitchMaps {

    /**
     * The array length equals ContentCategory.values().length. Slots 0, 1 and 2 hold 1, 2 and 3,
     * and any further slot stays 0.
     */
    public static final int[] $SwitchMap$app$content$ContentCategory;

    static {
        int[] categoryMap = new int[ContentCategory.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentCategory category = ContentCategory.DISCUSSION;
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentCategory category = ContentCategory.DISCUSSION;
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized to DeepLinkTarget.values().length. Slot 3 gets 1 and slots 0 to 2 get 2 to 4.
        int[] targetMap = new int[DeepLinkTarget.values().length];
        try {
            targetMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkTarget target = DeepLinkTarget.JOURNAL;
            targetMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkTarget target = DeepLinkTarget.JOURNAL;
            targetMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkTarget target = DeepLinkTarget.JOURNAL;
            targetMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$ContentCategory = categoryMap;
    }
}
