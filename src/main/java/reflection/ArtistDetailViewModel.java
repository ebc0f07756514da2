/*
 * Subtype of SortOrderCallbackRef with no members; ComposableSlotCache uses it as its getter type.
 */
package reflection;

public interface ArtistDetailViewModel extends SortOrderCallbackRef {
}
