/*
 * Orders descriptors by comparing, through K_2.h, the values that Z5.e_2.g(...).b() yields for
 * each. Arguments that are not u5.e_2 throw ClassCastException.
 */
package descriptors;

import R4.K_2;

import java.util.Comparator;

public final class DescriptorNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        u5.e_2 descriptor = (u5.e_2) obj;
        return K_2.h(Z5.e_2.g(descriptor).b(), Z5.e_2.g((u5.e_2) obj2).b());
    }
}
