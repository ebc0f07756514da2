/*
 * Calls the captured onGroupSelected with the captured group when invoked. Both branches do the
 * same thing, so kind has no effect on what is passed, and the return value is Q4.B_2.a either
 * way.
 */
package app.ui.discussion;

import com.zalrivel.zalrivel.domain.model.MusicGroup;

// Compose action used as composable argument
public final class MusicGroupClickAction implements e5.a_2 {
    public final int kind;
    public final e5.k_2 onGroupSelected;
    public final MusicGroup selectedGroup;

    public MusicGroupClickAction(e5.k_2 onGroupSelected, MusicGroup selectedGroup, int kind) {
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
            default:
                this.onGroupSelected.invoke(this.selectedGroup);
                return Q4.B_2.a;
        }
    }
}
