/*
 * Orders EnhancedCalendarItem objects by start time, passing the two getStartedAt values to
 * compareValues and returning its result as the comparator value.
 */
package ui.calendar;

import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem;

import java.util.Comparator;

public final class HostedItemComparator implements Comparator {
    public final int variant;

    public HostedItemComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Arguments that are not EnhancedCalendarItem fail this cast.
                return kotlin.comparisons.ComparisonsKt.compareValues(((EnhancedCalendarItem) obj).getStartedAt(), ((EnhancedCalendarItem) obj2).getStartedAt());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((EnhancedCalendarItem) obj).getStartedAt(), ((EnhancedCalendarItem) obj2).getStartedAt());
        }
    }
}
