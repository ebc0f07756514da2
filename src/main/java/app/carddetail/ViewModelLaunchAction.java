/*
 * On each invoke, calls loadCardDetails (classId 0) or toggleWishlist (any other id) on the
 * captured view model.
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

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                this.$viewModel$inlined.loadCardDetails();
                return Unit.INSTANCE;
            default:
                this.$viewModel$inlined.toggleWishlist();
                return Unit.INSTANCE;
        }
    }
}
