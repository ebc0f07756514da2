/*
 * Describes a reflected class through instance checks, simple and qualified names, and locality.
 */
package reflection;

public interface JournalItemAction extends Classifier, Annotated, JournalLoadEffect {
   boolean isInstance(Object value);

   String getSimpleName();

   String getQualifiedName();

   boolean isLocal();
}
