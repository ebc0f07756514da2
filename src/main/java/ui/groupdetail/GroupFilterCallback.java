/*
 * Click callback that asks DeepLinkViewModel to fetch feed data for a group. Every variant value
 * runs the same steps. With a non-null group, its string id is parsed into a UUID and passed to
 * loadFeedContent. With a null group nothing happens and Unit is returned.
 */
package ui.groupdetail;

import com.zalrivel.zalrivel.domain.model.Group;

import app.deeplink.DeepLinkViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.UUID;

public final class GroupFilterCallback implements Function0 {
    public final int variant;
    public final DeepLinkViewModel $actions;
    public final Group $group;

    public GroupFilterCallback(Group group, DeepLinkViewModel deepLinkViewModel, int variant) {
        this.variant = variant;
        this.$group = group;
        this.$actions = deepLinkViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Group group = this.$group;
                if (group != null) {
                    // UUID.fromString throws IllegalArgumentException for an id not in UUID form,
                    // and nothing here catches it.
                    UUID groupId = UUID.fromString(group.getId());
                    this.$actions.loadFeedContent(groupId, null, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                Group group = this.$group;
                if (group != null) {
                    UUID groupId = UUID.fromString(group.getId());
                    this.$actions.loadFeedContent(groupId, null, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
