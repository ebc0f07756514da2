/*
 * Inherits only Annotated and declares no members of its own.
 */
package reflection;

public interface NewsCarouselItemContent extends Annotated {
}
