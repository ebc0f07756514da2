/*
 * Offers one shared INSTANCE of an I_2 subclass built with arity 3. The class adds no behavior.
 */
package descriptors;

public final class ArityThreeFunctionB extends kotlin.jvm.internal.Lambda {
    public static final descriptors.ArityThreeFunctionB INSTANCE = new descriptors.ArityThreeFunctionB(3);

    public ArityThreeFunctionB(int arity) {
        super(arity);
    }
}
