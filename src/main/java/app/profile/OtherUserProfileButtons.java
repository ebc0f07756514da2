/*
 * Renders one of two text buttons as a Compose content lambda. invoke receives the Composer and an
 * int of change flags, and returns at once when nothing changed. Otherwise it remembers a
 * ProfileButtonAction click handler keyed on the coroutine scope and the view model, and hands it
 * to TextButton with fixed content. Index 0 builds the action with code 4 and the first content;
 * any other index uses code 5 and the second content. The view model, the scope and the
 * loading-state holder are passed on to that action, which shares them with the screen.
 */
package app.profile;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Composable content of the two text buttons on the other user's profile screen; buttonIndex selects the button.
public final class OtherUserProfileButtons implements Function2 {
    /**
     * Only 0 selects the first button; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int buttonIndex;
    public final CoroutineScope coroutineScope;
    public final OtherProfileViewModel $viewModel;
    public final MutableState $isLoadingAboutAction$delegate;

    public OtherUserProfileButtons(int buttonIndex, OtherProfileViewModel otherProfileViewModel, MutableState mutableState, CoroutineScope coroutineScope) {
        this.buttonIndex = buttonIndex;
        this.coroutineScope = coroutineScope;
        this.$viewModel = otherProfileViewModel;
        this.$isLoadingAboutAction$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.buttonIndex) {
            case 0: {
                Composer composer = (Composer)object;
                int n = ((Number)object2).intValue();
                // Low two bits equal to 2 mean no argument changed, and together with a skipping
                // composer the earlier output is reused; for example n = 6 gives 6 & 3 = 2 and
                // skips.
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902048640, n, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileScreen.<anonymous> (OtherUserProfileScreen.kt:313)");
                    }
                    composer.startReplaceGroup(-474908022);
                    // The non-short-circuit | makes both changedInstance calls run on every pass,
                    // so the remembered handler is rebuilt whenever either the scope or the view
                    // model is a different instance.
                    boolean bl = composer.changedInstance(this.coroutineScope) | composer.changedInstance(this.$viewModel);
                    Object object3 = composer.rememberedValue();
                    // The empty marker means first composition, so a handler is built then even
                    // though nothing has changed.
                    if (bl || object3 == Composer.Companion.getEmpty()) {
                        object3 = new ProfileButtonAction(4, this.$viewModel, this.$isLoadingAboutAction$delegate, this.coroutineScope);
                        composer.updateRememberedValue(object3);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0)object3, null, false, null, null, null, null, null, null, OtherUserProfileComposables.firstButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)object;
                int n = ((Number)object2).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2145585503, n, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileScreen.<anonymous> (OtherUserProfileScreen.kt:340)");
                    }
                    composer.startReplaceGroup(-474878380);
                    boolean bl = composer.changedInstance(this.coroutineScope) | composer.changedInstance(this.$viewModel);
                    Object object3 = composer.rememberedValue();
                    if (bl || object3 == Composer.Companion.getEmpty()) {
                        // Mirrors the first branch with action code 5; the replace-group key
                        // differs so the two buttons keep separate remembered handlers.
                        object3 = new ProfileButtonAction(5, this.$viewModel, this.$isLoadingAboutAction$delegate, this.coroutineScope);
                        composer.updateRememberedValue(object3);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0)object3, null, false, null, null, null, null, null, null, OtherUserProfileComposables.secondButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
