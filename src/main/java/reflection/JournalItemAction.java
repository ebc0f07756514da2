/*
 * Describes a reflected class through instance checks, simple and qualified names, and locality.
 */
package reflection;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

public interface JournalItemAction extends KDeclarationContainer, KAnnotatedElement, KClassifier {
   boolean isInstance(Object value);

   String getSimpleName();

   String getQualifiedName();

   boolean isLocal();
}
