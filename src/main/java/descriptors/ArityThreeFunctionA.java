/*
 * Offers one shared INSTANCE of an I_2 subclass built with arity 3. The class adds no behavior.
 */
package descriptors;

public final class ArityThreeFunctionA extends kotlin.jvm.internal.Lambda {
    public static final descriptors.ArityThreeFunctionA INSTANCE = new descriptors.ArityThreeFunctionA(3);

    public ArityThreeFunctionA(int arity) {
        super(arity);
    }
}
