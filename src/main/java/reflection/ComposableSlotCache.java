/*
 * Property-like callable view that adds lateinit and const flags and a getter of type
 * ArtistDetailViewModel.
 */
package reflection;

public interface ComposableSlotCache extends FilterChipRowItems {
   boolean isLateinit();

   ArtistDetailViewModel getGetter();

   boolean isConst();
}
