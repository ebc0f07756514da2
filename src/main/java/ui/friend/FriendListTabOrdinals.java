/*
 * Maps each FriendListTab ordinal to a fixed case number from 1 to 3 for switch statements, so the
 * branches do not depend on declaration order. If a constant is missing, the NoSuchFieldError
 * catch skips it and its slot stays 0.
 */
package ui.friend;

import com.zalrivel.zalrivel.domain.model.FriendListTab;

public abstract class FriendListTabOrdinals {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$FriendListTab;

    static {
        int[] iArr = new int[FriendListTab.values().length];
        try {
            iArr[FriendListTab.FRIENDS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FriendListTab.REQUESTS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[FriendListTab.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$zalrivel$zalrivel$domain$model$FriendListTab = iArr;
    }
}
