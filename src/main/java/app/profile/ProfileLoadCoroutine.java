/*
 * A coroutine body that launches ExampleRowContent for the journal tab view model and finishes
 * without waiting for it. create and invoke follow the copy-then-run pattern, building one fresh
 * instance per call around the same view model.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileLoadCoroutine extends SuspendLambda implements Function2 {
    public final JournalTabViewModel $viewModel;

    public ProfileLoadCoroutine(JournalTabViewModel journalTabViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = journalTabViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ProfileLoadCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ProfileLoadCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        // The launch goes to a scope derived from the view model through androidx.lifecycle.Y_2.j,
        // not to the scope passed to invoke.
        y6.E_2.z(androidx.lifecycle.Y_2.j(this.$viewModel), null, new ExampleRowContent(this.$viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
