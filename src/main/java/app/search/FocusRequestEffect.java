/*
 * Coroutine block that requests focus on the captured FocusRequester when it runs. create builds a
 * fresh block for each run, and invoke creates one and runs it at once.
 */
package app.search;

import androidx.compose.ui.focus.FocusRequester;

// 焦點請求效果
public final class FocusRequestEffect extends W4.j_2 implements e5.n_2 {
    public final FocusRequester focusRequester;

    public FocusRequestEffect(FocusRequester focusRequester, U4.d_2 continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final U4.d_2 create(Object value, U4.d_2 continuation) {
        return new FocusRequestEffect(this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((FocusRequestEffect) create((y6.C_2) value, (U4.d_2) obj)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        // Nothing suspends before or after this call, so the block ends on its first run and
        // always returns Q4.B_2.a.
        this.focusRequester.requestFocus();
        return Q4.B_2.a;
    }
}
