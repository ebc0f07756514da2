/*
 * Extends ComposableSlotCache with a setter accessor whose type is MenuComposables.
 */
package reflection;

public interface ErrorTextContent extends ComposableSlotCache {
   MenuComposables getSetter();
}
