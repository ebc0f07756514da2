/*
 * Continuation that resumes CalendarViewModel.loadInitialData after that function suspends.
 */
package ui.calendar;

import suspend.Continuation;

public final class SuspendResult extends Continuation {
    public CalendarViewModel owner;
    public Object result;
    public int labelState;
    public final CalendarViewModel repositoryHolder;

    public SuspendResult(CalendarViewModel viewModel, Continuation completion) {
        super(completion);
        this.repositoryHolder = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks the call as a resumption, so loadInitialData continues with
        // this object instead of starting fresh. result keeps the value it resumed with.
        this.labelState |= 0x80000000;
        return CalendarViewModel.loadInitialData(this.repositoryHolder, this);
    }
}
