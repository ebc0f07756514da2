/*
 * Turns a no-argument click into a one-argument callback by handing it the held group's id.
 * Variants 0 and 1 pass the id object itself; any other variant passes its string form.
 */
package app.ui.callbacks;

import com.zalrivel.zalrivel.domain.model.Group;

/** Passes the group's id to the selection callback. */
public final class GroupIdAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Group group;

    public GroupIdAction(kotlin.jvm.functions.Function1 function1, Group group, int i) {
        this.variant = i;
        this.onSelect = function1;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Group group = this.group;
        kotlin.jvm.functions.Function1 function1 = this.onSelect;
        switch (i) {
            case 0:
                function1.invoke(group.getId());
                return kotlin.Unit.INSTANCE;
            case 1:
                function1.invoke(group.getId());
                return kotlin.Unit.INSTANCE;
            default:
                // toString is called on the id, so a null id fails here, while variants 0 and 1
                // would pass null through.
                function1.invoke(group.getId().toString());
                return kotlin.Unit.INSTANCE;
        }
    }
}
