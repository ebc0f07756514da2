/*
 * Continuation that resumes CalendarViewModel.searchExtendedItems after that function suspends.
 */
package ui.calendar;

import suspend.Continuation;

public final class SuspendResult2 extends Continuation {
    public String title;
    public Object result;
    public int labelState;
    public final CalendarViewModel repositoryHolder;

    public SuspendResult2(CalendarViewModel viewModel, Continuation completion) {
        super(completion);
        this.repositoryHolder = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this as a resumption rather than a fresh call. The call passes
        // null as its second argument, and result keeps the value it resumed with.
        this.labelState |= 0x80000000;
        return CalendarViewModel.searchExtendedItems(this.repositoryHolder, null, this);
    }
}
