/*
 * Keeps the suspended state of DiscussionCreationViewModel.uploadImages2 so that the call can stop
 * at a suspension point and later carry on where it left off. The public fields hold values that
 * the function keeps across suspension. invokeSuspend stores the resumed value in result and calls
 * uploadImages2 again, passing this same object.
 */
package app.ui.discussion;

import android.content.Context;

import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelSuspendContinuation extends ContinuationImpl {

    public final DiscussionCreationViewModel discussionModel;

    public Context context;

    public DiscussionCreationViewModel viewModel;

    public List items;

    public List groups;

    public Iterator iterator;

    public Comparable maxItem;

    public int suspendState;

    public int index;

    /**
     * The low bits hold the resume point, and the top bit set in invokeSuspend tells uploadImages2
     * to reuse this object instead of starting over.
     */
    public int label;

    public Object result;

    public ViewModelSuspendContinuation(DiscussionCreationViewModel discussionCreationViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.discussionModel = discussionCreationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so that uploadImages2 can read the value or failure handed to
        // this resume.
        this.result = obj;
        // Mark the state machine as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return DiscussionCreationViewModel.uploadImages2(this.discussionModel, null, null, this);
    }
}
