/*
 * Combines MenuComposables with a one-argument function type and adds no members.
 */
package reflection;

import kotlin.reflect.KMutableProperty;
import kotlin.jvm.functions.Function1;

public interface JournalCardContent extends KMutableProperty.Setter, Function1 {
}
