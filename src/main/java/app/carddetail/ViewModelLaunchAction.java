/*
 * On each invoke, builds a new CardDetailLoadCoroutine (classId 0) or ToggleWishlistAction (any
 * other id) for the captured view model. It passes that object, with the result of
 * androidx.lifecycle.Y_2.j on the view model, to y6.E_2.z.
 */
package app.carddetail;

import functions.Function0;

public final class ViewModelLaunchAction implements Function0 {
    public final int classId;
    public final CardDetailViewModel $viewModel$inlined;

    public ViewModelLaunchAction(CardDetailViewModel cardDetailViewModel, int classId) {
        this.classId = classId;
        this.$viewModel$inlined = cardDetailViewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // A fresh object is created per call, so repeated invocations never share one.
                y6.E_2.z(androidx.lifecycle.Y_2.j(this.$viewModel$inlined), null, new CardDetailLoadCoroutine(this.$viewModel$inlined, null), 3);
                return Q4.Unit.INSTANCE;
            default:
                y6.E_2.z(androidx.lifecycle.Y_2.j(this.$viewModel$inlined), null, new ToggleWishlistAction(this.$viewModel$inlined, null), 3);
                return Q4.Unit.INSTANCE;
        }
    }
}
