/*
 * Presents the elements of an int array from start (inclusive) to end (exclusive) as a fixed-size
 * List of Integer, with every index taken relative to start. Values are boxed on reads and unboxed
 * on writes. Reads and set go straight to the shared array, so a write through one view is seen by
 * every other view or holder of that array. add and remove are not overridden, so AbstractList's
 * defaults apply.
 */
package app.intlist;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
    /**
     * Bounds are not checked by the constructor; the other methods stay inside the array only if 0
     * <= start < end <= array.length.
     */
    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public final int indexOf(Object value) {
        // Anything that is not an Integer, null included, can never match, so the result is -1
        // without scanning.
        if (value instanceof Integer) {
            int target = (Integer) value;
            for (int i = this.start; i < this.end; i++) {
                if (this.array[i] == target) {
                    // The result is relative to the view: for array {5, 6, 5} with start 1 and end
                    // 3, indexOf(5) finds i = 2 and returns 1.
                    return i - this.start;
                }
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object value) {
        if (value instanceof Integer) {
            int target = (Integer) value;
            for (int i = this.end - 1; i >= this.start; i--) {
                if (this.array[i] == target) {
                    return i - this.start;
                }
            }
        }
        return -1;
    }

    @Override
    public final boolean contains(Object value) {
        if (value instanceof Integer) {
            int target = (Integer) value;
            for (int i = this.start; i < this.end; i++) {
                if (this.array[i] == target) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    // A view is never created over an empty range; empty sub-lists use the shared empty list.
    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Integer get(int index) {
        Preconditions.checkElementIndex(index, size());
        return Integer.valueOf(this.array[this.start + index]);
    }

    @Override
    public final Integer set(int index, Integer element) {
        Preconditions.checkElementIndex(index, size());
        int oldValue = this.array[this.start + index];
        // getClass() throws NullPointerException for a null element before the array is written,
        // so a failed set leaves the slot unchanged.
        element.getClass();
        this.array[this.start + index] = element.intValue();
        return Integer.valueOf(oldValue);
    }

    @Override
    public final List<Integer> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            // Empty ranges get the shared empty list, so no IntArrayView is ever built with start
            // equal to end.
            return Collections.emptyList();
        }
        int i = this.start;
        // The bounds are offsets into this view: a view starting at 2 given subList(1, 3) covers
        // array indices 3 and 4.
        return new IntArrayView(this.array, i + fromIndex, i + toIndex);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that instanceof IntArrayView) {
            IntArrayView view = (IntArrayView) that;
            int size = size();
            if (view.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.array[this.start + i] != view.array[view.start + i]) {
                    return false;
                }
            }
            return true;
        }
        // Any other kind of list falls back to AbstractList's element-by-element comparison.
        return super.equals(that);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = this.start; i < this.end; i++) {
            // This is the same fold as List.hashCode, because an Integer hashes to its own value,
            // so equal lists of any implementation hash alike: {2, 3} gives 1*31+2 = 33, then
            // 33*31+3 = 1026.
            result = (result * 31) + this.array[i];
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[');
        // The first element is written before any bounds test and with no separator, so this
        // relies on the range being non-empty; {8, 9} gives [8, 9].
        builder.append(this.array[this.start]);
        int i = this.start;
        while (true) {
            i++;
            if (i >= this.end) {
                return builder.append(']').toString();
            }
            builder.append(", ");
            builder.append(this.array[i]);
        }
    }
}
