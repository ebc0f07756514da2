/*
 * Two-argument suspend lambda that calls e on each item it receives, passing the captured
 * repository and entryId. invoke makes a per-item copy through create, runs that copy's
 * invokeSuspend with B_2.a, and returns B_2.a whatever invokeSuspend returns.
 */
package app.journal.flow;

import L0.b_2;
import L0.f_2;

import Q4.B_2;

import U4.d_2;

import V4.a_2;

import W4.j_2;

import e5.n_2;

public final class EntryRecordLambda extends j_2 implements n_2 {
    public Object collectedItem;
    public final f_2 repository;
    public final Long entryId;

    public EntryRecordLambda(f_2 repository, Long entryId, d_2 completion) {
        this.repository = repository;
        this.entryId = entryId;
        super(2, completion);
    }

    @Override
    public final d_2 create(Object collectedItem, d_2 completion) {
        // create carries repository and entryId over unchanged, so every copy targets the same
        // repository and id and only collectedItem differs.
        Long entryId = this.entryId;
        EntryRecordLambda copy = new EntryRecordLambda(this.repository, entryId, completion);
        copy.collectedItem = collectedItem;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EntryRecordLambda copy = (EntryRecordLambda) create((b_2) o, (d_2) o1);
        B_2 result = B_2.a;
        copy.invokeSuspend(result);
        return result;
    }

    // Stores the entry id under the given key in the collected item
    @Override
    public final Object invokeSuspend(Object o) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        F.f_2.D(o);
        b_2 collectedItem = (b_2) this.collectedItem;
        Long entryId = this.entryId;
        collectedItem.e(this.repository, entryId);
        return B_2.a;
    }
}
