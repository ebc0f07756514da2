/*
 * Maps ActivityBadge ordinals to case numbers for switches on that enum: UPLOADED gives 1, JOINED
 * gives 2, and any other constant gives 0.
 */
package ui.profile.components;

import com.zalrivel.zalrivel.domain.model.ActivityBadge;

public abstract class ActivityBadgeSwitchMap {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$ActivityBadge;

    static {
        int[] iArr = new int[ActivityBadge.values().length];
        // NoSuchFieldError is caught so that a missing constant leaves its slot at 0 instead of
        // failing class setup.
        try {
            iArr[ActivityBadge.UPLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ActivityBadge.JOINED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$zalrivel$zalrivel$domain$model$ActivityBadge = iArr;
    }
}
