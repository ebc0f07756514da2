/*
 * Holds the resume state for the static JournalActions.loadThread. When resumed, it stores the
 * value and re-enters loadThread with the held JournalActions and itself.
 */
package ui.feed.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadThreadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public JournalActions owner;
    public final JournalActions repository;

    public LoadThreadContinuation(JournalActions repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the call as a resumption
        this.label = this.label | 0x80000000;
        // The two middle arguments are always null when resuming from here.
        return JournalActions.loadThread(this.repository, null, null, this);
    }
}
