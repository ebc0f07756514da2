/*
 * Describes a type parameter through its upper bounds, its variance and whether it is reified.
 */
package reflection;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import java.util.List;

public interface ImageSearchViewModel extends KAnnotatedElement {
   List getUpperBounds();

   KClassifier getVariance();

   boolean isReified();
}
