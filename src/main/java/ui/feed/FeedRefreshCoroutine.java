/*
 * Runs one feed refresh as a coroutine block. create copies the block with a new continuation, and
 * invoke builds that copy and runs invokeSuspend at once, which calls viewModel.refreshFeeds() and
 * returns Q4.B_2.a.
 */
package ui.feed;

public final class FeedRefreshCoroutine extends W4.j_2 implements e5.n_2 {

    public final FeedViewModel viewModel;

    public FeedRefreshCoroutine(FeedViewModel viewModel, U4.d_2 continuation) {
        // The 2 is the block's arity, matching the scope and continuation that invoke takes.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object value, U4.d_2 continuation) {
        return new FeedRefreshCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FeedRefreshCoroutine coroutine = (FeedRefreshCoroutine) create((y6.C_2) scope, (U4.d_2) continuation);
        Q4.B_2 unit = Q4.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        F.f_2.D(result);
        viewModel.refreshFeeds();
        return Q4.B_2.a;
    }
}
