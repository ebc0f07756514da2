/*
 * Adapts a one-argument action into a two-argument suspend lambda. invoke uses create to build a
 * fresh copy that holds the incoming item, then runs that copy's invokeSuspend, which hands the
 * item to action. The instance that invoke is called on keeps collectedItem null and serves only
 * as a template.
 */
package app.journal.flow;

import F.f_2;

import L0.b_2;

import Q4.B_2;

import U4.d_2;

import V4.a_2;

import W4.j_2;

import e5.k_2;
import e5.n_2;

public final class ActionCollectorLambda extends j_2 implements n_2 {
    public Object collectedItem;
    public final k_2 action;

    public ActionCollectorLambda(k_2 action, d_2 completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final d_2 create(Object collectedItem, d_2 completion) {
        ActionCollectorLambda copy = new ActionCollectorLambda(this.action, completion);
        copy.collectedItem = collectedItem;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Throws ClassCastException when o is not a b_2 or o1 is not a d_2; the return value of
        // invokeSuspend is ignored.
        ActionCollectorLambda copy = (ActionCollectorLambda) create((b_2) o, (d_2) o1);
        B_2 result = B_2.a;
        copy.invokeSuspend(result);
        return result;
    }

    // Passes the collected item to the wrapped action
    @Override
    public final Object invokeSuspend(Object o) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        f_2.D(o);
        b_2 collectedItem = (b_2) this.collectedItem;
        this.action.invoke(collectedItem);
        return B_2.a;
    }
}
