/*
 * Describes a reflective view of a callable declaration: its name, parameters, return type, type
 * parameters, visibility and modifier flags. It can be invoked with positional arguments through
 * call or by a name map through callBy, which declares several checked exceptions.
 */
package reflection;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface FilterChipRowItems extends KAnnotatedElement {
   Object call(Object... args);

   Object callBy(Map args) throws IllegalCallableAccessException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

   String getName();

   List getParameters();

   ImageSearchViewModel getReturnType();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
