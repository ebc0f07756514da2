/*
 * Builds a lookup table, indexed by FriendshipStatus ordinal, that turns each status into a fixed
 * case number from 1 to 5 for switch statements.
 */
package app.ui.components;

import com.zalrivel.zalrivel.domain.model.FriendshipStatus;

public abstract class FriendshipStatusMapping {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$FriendshipStatus;

    // Case numbers for switches over FriendshipStatus, indexed by ordinal.
    static {
        // Sized from values() at run time, so any status without an entry here keeps 0, which
        // matches no case; each try lets a missing constant throw NoSuchFieldError without
        // stopping the others.
        int[] mapping = new int[FriendshipStatus.values().length];
        try {
            mapping[FriendshipStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FriendshipStatus.PENDING_SENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FriendshipStatus.PENDING_RECEIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FriendshipStatus.FRIENDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FriendshipStatus.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalrivel$zalrivel$domain$model$FriendshipStatus = mapping;
    }
}
