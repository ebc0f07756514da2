/*
 * Forwards a group selection to onGroupSelected when invoked, with kind choosing the argument that
 * is passed.
 */
package app.ui.discussion;

import com.zalrivel.zalrivel.domain.model.MusicGroup;

// Compose action used as composable argument
public final class MusicGroupIdAction implements e5.a_2 {
    public final int kind;
    public final e5.k_2 onGroupSelected;
    public final MusicGroup selectedGroup;

    public MusicGroupIdAction(e5.k_2 onGroupSelected, MusicGroup selectedGroup, int kind) {
        this.kind = kind;
        this.onGroupSelected = onGroupSelected;
        this.selectedGroup = selectedGroup;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onGroupSelected.invoke(this.selectedGroup);
                return Q4.B_2.a;
            case 1:
                // kind 1 passes only the group's id string, so onGroupSelected must accept a
                // String here; kind 0 and all other values pass the MusicGroup itself.
                String id = this.selectedGroup.getId();
                this.onGroupSelected.invoke(id);
                return Q4.B_2.a;
            default:
                this.onGroupSelected.invoke(this.selectedGroup);
                return Q4.B_2.a;
        }
    }
}
