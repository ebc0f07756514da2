/*
 * Base for A0_2 implementations, built on U4.a_2 with a null argument and sharing one static EMPTY
 * value.
 */
package coroutines;

import b3.e_2;

import y6.A0_2;

public abstract class AbstractCoroutineBase extends U4.a_2 implements A0_2 {
    public static final e_2 EMPTY = new e_2();

    protected AbstractCoroutineBase() {
        super(null);
    }
}
