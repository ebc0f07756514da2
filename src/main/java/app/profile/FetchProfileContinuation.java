package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchProfileContinuation extends ContinuationImpl {
    public Object result;
    public String response;
    public final OtherProfileViewModel this$0;
    public int label = 0;
    public OtherProfileViewModel viewModel = null;

    public FetchProfileContinuation(final OtherProfileViewModel otherProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = otherProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OtherProfileViewModel.fetchFriendshipStatus(this.this$0, null, this);
    }
}
