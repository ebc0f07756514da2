/*
 * Combines MenuComposables with a two-argument function type and adds no members.
 */
package reflection;

import kotlin.reflect.KMutableProperty;
import kotlin.jvm.functions.Function2;

public interface CollectionPostUiState extends KMutableProperty.Setter, Function2 {
}
