/*
 * Runs one callback over every element of a captured set, casting each element to String for
 * variant 0 and to MusicGroup for any other variant; an empty set makes no calls.
 */
package ui.calendar;

import com.zalrivel.zalrivel.domain.model.MusicGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Set;

public final class ForEachSelection implements Function0 {
    public final int variant;
    public final Set items;
    public final Function1 action;

    public ForEachSelection(Set set, Function1 $tmp1, int i) {
        this.variant = i;
        this.items = set;
        this.action = $tmp1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Calls follow the set's iteration order; an element of the wrong type throws
                // ClassCastException and stops the remaining calls.
                for (Object element : this.items) {
                    String id = (String) element;
                    this.action.invoke(id);
                }
                return Unit.INSTANCE;
            case 1:
                for (Object element : this.items) {
                    // Variant 1 and every higher variant share this cast to MusicGroup.
                    MusicGroup group = (MusicGroup) element;
                    this.action.invoke(group);
                }
                return Unit.INSTANCE;
            default:
                for (Object element : this.items) {
                    MusicGroup group = (MusicGroup) element;
                    this.action.invoke(group);
                }
                return Unit.INSTANCE;
        }
    }
}
