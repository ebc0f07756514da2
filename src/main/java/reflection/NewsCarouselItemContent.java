/*
 * Inherits only Annotated and declares no members of its own.
 */
package reflection;

import kotlin.reflect.KAnnotatedElement;

public interface NewsCarouselItemContent extends KAnnotatedElement {
}
