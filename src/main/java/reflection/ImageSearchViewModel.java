/*
 * Describes a type parameter through its upper bounds, its variance and whether it is reified.
 */
package reflection;

import java.util.List;

public interface ImageSearchViewModel extends Annotated {
   List getUpperBounds();

   JournalLoadEffect getVariance();

   boolean isReified();
}
