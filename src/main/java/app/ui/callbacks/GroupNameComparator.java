/*
 * Compares two groups by passing their names to compareValues and returning its result. Both variants
 * do exactly the same, so the variant never changes the order.
 */
package app.ui.callbacks;

import com.zalrivel.zalrivel.domain.model.Group;

import java.util.Comparator;

/** Orders groups by name. */
public final class GroupNameComparator implements Comparator {
    public final int variant;

    public GroupNameComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Arguments that are not Group objects throw ClassCastException from these casts.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Group) obj).getName(), ((Group) obj2).getName());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Group) obj).getName(), ((Group) obj2).getName());
        }
    }
}
