/*
 * A coroutine body that, when run, starts a ProfileDataLoadJob and returns at once without waiting
 * for it. The job gets the fandom manager, the user info and four shared state holders for the
 * error message, the profile, the canLoadProfile flag and extra state, and the screen reads those
 * holders. create copies the captured values into a fresh instance bound to the given
 * continuation, and invoke runs that new instance, so each call starts from a clean state.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.zalrivel.zalrivel.data.service.FandomManager;

import io.github.jan.supabase.gotrue.user.UserInfo;

public final class ProfileDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope coroutineScope;
    public final FandomManager $fandomManager;
    public final UserInfo $userInfo;
    public final MutableState $errorMessage$delegate;
    public final MutableState $profile$delegate;
    public final MutableState $canLoadProfile$delegate;
    public final MutableState $extraState$delegate;

    public ProfileDataLoader(CoroutineScope coroutineScope, FandomManager fandomManager, UserInfo userInfo, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.$fandomManager = fandomManager;
        this.$userInfo = userInfo;
        this.$errorMessage$delegate = mutableState;
        this.$profile$delegate = mutableState2;
        this.$canLoadProfile$delegate = mutableState3;
        this.$extraState$delegate = mutableState4;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ProfileDataLoader(this.coroutineScope, this.$fandomManager, this.$userInfo, this.$errorMessage$delegate, this.$profile$delegate, this.$canLoadProfile$delegate, this.$extraState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException;
        // create itself ignores it and reuses the captured scope.
        return ((ProfileDataLoader)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume value is rethrown here, before any job is started; with no suspension
        // point, the body runs once from the top.
        kotlin.ResultKt.throwOnFailure(object);
        ProfileDataLoadJob profileDataLoadJob = new ProfileDataLoadJob(this.$fandomManager, this.$userInfo, this.$errorMessage$delegate, this.$profile$delegate, this.$canLoadProfile$delegate, this.$extraState$delegate, null);
        // Launched in the captured scope, not in this coroutine's own scope
        y6.E_2.z(this.coroutineScope, null, profileDataLoadJob, 3);
        return Unit.INSTANCE;
    }
}
