/*
 * Extends ComposableSlotCache with a setter accessor whose type is MenuComposables.
 */
package reflection;

import kotlin.reflect.KMutableProperty;

public interface ErrorTextContent extends ComposableSlotCache {
   KMutableProperty.Setter getSetter();
}
