/*
 * Holds the suspended frame of CalendarViewModel.loadCalendarItems, including a saved view model
 * and a String, and re-enters that method on resumption.
 */
package ui.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CalendarViewModel L$0;
    public String L$1;
    public final CalendarViewModel this$0;

    public SaveContinuation(CalendarViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the call as a resumption for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // The first argument is null when resuming; the saved view model and String are carried in
        // L$0 and L$1 of this object instead.
        return this.this$0.loadCalendarItems(null, this);
    }
}
