/*
 * Turns a no-argument click into a one-argument callback by handing it the held group's id.
 * Variants 0 and 1 pass the id object itself; any other variant passes its string form.
 */
package app.ui.callbacks;

import com.zalrivel.zalrivel.domain.model.Group;

/** Passes the group's id to the selection callback. */
public final class GroupIdAction implements e5.a_2 {
    public final int variant;
    public final e5.k_2 onSelect;
    public final Group group;

    public GroupIdAction(e5.k_2 function1, Group group, int i) {
        this.variant = i;
        this.onSelect = function1;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Group group = this.group;
        e5.k_2 function1 = this.onSelect;
        switch (i) {
            case 0:
                function1.invoke(group.getId());
                return Q4.B_2.a;
            case 1:
                function1.invoke(group.getId());
                return Q4.B_2.a;
            default:
                // toString is called on the id, so a null id fails here, while variants 0 and 1
                // would pass null through.
                function1.invoke(group.getId().toString());
                return Q4.B_2.a;
        }
    }
}
