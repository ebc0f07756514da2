/*
 * Lookup contract for the members a scope declares: functions, properties and classifiers by name,
 * plus the name sets those lookups answer for.
 */
package descriptors;

import A5.B_2;
import A5.v_2;

import S5.f_2;

import java.util.Collection;
import java.util.Set;

public interface DeclaredMemberScope {
    Set getFunctionNames();

    Collection getFunctions(f_2 name);

    B_2 getClassifier(f_2 name);

    v_2 getProperties(f_2 name);

    Set getClassifierNames();

    Set getVariableNames();
}
