/*
 * Click action for saving the profile. Each call builds a new SearchSuspend from the context, view
 * model, onSaved callback and nine form states, and hands it with the captured scope to y6.E_2.z.
 * The states are passed as holders; none of their values is read here.
 */
package app.profile;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSaveProfileAction implements Function0 {
    public final MutableState<String> $bio;
    public final Context $context;
    public final MutableState<List<String>> $fandoms;
    public final MutableState<Boolean> $isPublic;
    public final MutableState<Boolean> $isSaving;
    public final Function0 $onSaved;
    public final JournalTabViewModel $repository;
    public final CoroutineScope $scope;
    public final MutableState<List<String>> $tags;
    public final MutableState<String> $username;
    public final MutableState<String> $error;
    public final MutableState<String> $success;
    public final MutableState<Boolean> $navigate;

    /**
     * All nine states arrive as raw MutableState, so the compiler does not check their order.
     * Callers must pass username, bio, fandoms, tags, isPublic, isSaving, error, success and
     * navigate in that sequence to match the typed fields.
     */
    public LaunchSaveProfileAction(CoroutineScope coroutineScope, Context context, JournalTabViewModel journalTabViewModel, Function0 onSaved, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.$scope = coroutineScope;
        this.$context = context;
        this.$repository = journalTabViewModel;
        this.$onSaved = onSaved;
        this.$username = mutableState;
        this.$bio = mutableState2;
        this.$fandoms = mutableState3;
        this.$tags = mutableState4;
        this.$isPublic = mutableState5;
        this.$isSaving = mutableState6;
        this.$error = mutableState7;
        this.$success = mutableState8;
        this.$navigate = mutableState9;
    }

    @Override
    public final Object invoke() {
        JournalTabViewModel repository = this.$repository;
        MutableState<String> username = this.$username;
        MutableState<String> bio = this.$bio;
        MutableState<List<String>> fandoms = this.$fandoms;
        MutableState<List<String>> tags = this.$tags;
        MutableState<Boolean> isPublic = this.$isPublic;
        MutableState<Boolean> isSaving = this.$isSaving;
        MutableState<String> error = this.$error;
        MutableState<String> success = this.$success;
        MutableState<Boolean> navigate = this.$navigate;
        Context context = this.$context;
        Function0 onSaved = this.$onSaved;
        // The argument order differs from this class's constructor: context comes before the view
        // model, and the scope is not included because it is only used on the next line.
        SearchSuspend search = new SearchSuspend(context, repository, onSaved, username, bio, fandoms, tags, isPublic, isSaving, error, success, navigate, null);
        // isSaving is not read before this call, so two clicks create two separate SearchSuspend
        // instances.
        y6.E_2.z(this.$scope, null, search, 3);
        return Unit.INSTANCE;
    }
}
