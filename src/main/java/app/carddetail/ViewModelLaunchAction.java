/*
 * On each invoke, builds a new CardDetailLoadCoroutine (classId 0) or ToggleWishlistAction (any
 * other id) for the captured view model. It passes that object, with the result of
 * androidx.lifecycle.Y_2.j on the view model, to y6.E_2.z.
 */
package app.carddetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelLaunchAction implements Function0<Unit> {
    public final int classId;
    public final CardDetailViewModel $viewModel$inlined;

    public ViewModelLaunchAction(CardDetailViewModel cardDetailViewModel, int classId) {
        this.classId = classId;
        this.$viewModel$inlined = cardDetailViewModel;
    }

    @Override // functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                // A fresh object is created per call, so repeated invocations never share one.
                this.$viewModel$inlined.loadCardDetails();
                return Unit.INSTANCE;
            default:
                this.$viewModel$inlined.toggleWishlist();
                return Unit.INSTANCE;
        }
    }
}
