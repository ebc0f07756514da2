/*
 * Holds the suspended frame of CalendarViewModel.ensureGroupsLoaded, which is the saved view
 * model, two ints and the resume label, and re-enters that function when the coroutine resumes.
 */
package ui.calendar;

import app.groups.GroupSelectionViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public GroupSelectionViewModel L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final CalendarViewModel this$0;

    public ResumeContinuation(CalendarViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the call as a resumption for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // The continuation itself is passed back, so the re-entered call receives the saved fields
        // and the stored result.
        return CalendarViewModel.ensureGroupsLoaded(this.this$0, this);
    }
}
