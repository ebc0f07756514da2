/*
 * Composes the edit-profile TopAppBar: a fixed title, a navigation icon built from
 * CloseIconContent, and an actions slot built from EditProfileActionsContent, colored with the
 * theme's container color. The fifteen captured values are only forwarded. enabled and onBack go
 * to both slots, email goes only to the navigation icon, and the scope, context, view model and
 * form states go only to the actions.
 */
package app.profile;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ui.theme.ThemeColors;

public final class EditProfileTopBarContent implements Function2 {
    public final MutableState<String> $bio;
    public final Context $context;
    public final boolean $enabled;
    public final MutableState<Boolean> $email;
    public final MutableState<Boolean> $error;
    public final MutableState<List<String>> $fandoms;
    public final MutableState<Boolean> $isPublic;
    public final MutableState<Boolean> $isSaving;
    public final Function0 $onBack;
    public final JournalTabViewModel $repository;
    public final CoroutineScope $scope;
    public final MutableState<List<String>> $tags;
    public final MutableState<String> $username;
    public final MutableState<String> $success;
    public final MutableState<Boolean> $severity;

    /**
     * The MutableState parameters are raw, so their order must match the assignments below: email
     * first, then username, bio, fandoms, tags, isPublic, isSaving, error, success and severity.
     */
    public EditProfileTopBarContent(boolean z, Function0 onBack, MutableState mutableState2, CoroutineScope coroutineScope, Context context, JournalTabViewModel journalTabViewModel, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11) {
        this.$enabled = z;
        this.$onBack = onBack;
        this.$email = mutableState2;
        this.$scope = coroutineScope;
        this.$context = context;
        this.$repository = journalTabViewModel;
        this.$username = mutableState3;
        this.$bio = mutableState4;
        this.$fandoms = mutableState5;
        this.$tags = mutableState6;
        this.$isPublic = mutableState7;
        this.$isSaving = mutableState8;
        this.$error = mutableState9;
        this.$success = mutableState10;
        this.$severity = mutableState11;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // Casts the untyped call to Composer and unboxes the flags; a second argument that is not
        // a Number makes the cast throw.
        return invoke((Composer) composer, ((Number) num).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // If the low two bits equal 2 and the composer is skipping, the whole bar is left as it
        // was last composed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2125673971, i, -1, "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous> (EditProfileScreen.kt:120)");
            }
            ComposableLambda title = EditProfileComposableLambdas.title;
            // The key passed here equals the trace key CloseIconContent reports. $email becomes
            // that lambda's state, the MutableState that is set to true when enabled is true.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-812105517, true, new CloseIconContent(this.$enabled, this.$onBack, this.$email), composer, 54);
            // Each rememberComposableLambda call keeps one lambda per key across recompositions
            // and updates its block. The icon and actions slots therefore keep the same lambda
            // objects while their captured values change.
            AppBarKt.TopAppBar_GHTll3U(title, null, navigationIcon,
                    ComposableLambdaKt.rememberComposableLambda(1646318332, true,
                    new EditProfileActionsContent(this.$scope, this.$context, this.$repository, this.$onBack, this.$enabled, this.$username, this.$bio, this.$fandoms, this.$tags, this.$isPublic, this.$isSaving, this.$error, this.$success, this.$severity), composer, 54),
                    0.0F, null,
                    TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.containerColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30),
                    null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
