/*
 * Keeps the resume label and result for a suspended CalendarViewModel.waitForGroups call and
 * re-enters that method, passing itself, when the coroutine resumes.
 */
package ui.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CalendarViewModel this$0;

    public LoadContinuation(CalendarViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the call as a resumption for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // The receiver captured at construction is used, so resumption continues on the same view
        // model.
        return this.this$0.waitForGroups(this);
    }
}
