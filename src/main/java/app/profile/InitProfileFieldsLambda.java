/*
 * Copies a loaded UserProfile into the edit form's state holders once, as a coroutine body. It
 * uses isLoading and isSaving as a gate, then writes username, bio, fandoms, tags and isPublic,
 * replacing null values with empty strings, empty lists or true. Finally it sets isLoading to
 * true, so later runs leave the fields alone. A null profile writes nothing and leaves the gate
 * open for a later run.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import com.zalrivel.zalrivel.domain.model.UserProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitProfileFieldsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserProfile $profile;
    public final MutableState<String> $bio;
    public final MutableState<List<String>> $fandoms;
    public final MutableState<Boolean> $isLoading;
    public final MutableState<Boolean> $isPublic;
    public final MutableState<Boolean> $isSaving;
    public final MutableState<List<String>> $tags;
    public final MutableState<String> $username;

    public InitProfileFieldsLambda(UserProfile userProfile, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<String> mutableState3, MutableState<String> mutableState4, MutableState<List<String>> mutableState5, MutableState<List<String>> mutableState6, MutableState<Boolean> mutableState7, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) call made through invoke.
        super(2, continuation);
        this.$profile = userProfile;
        this.$isLoading = mutableState;
        this.$isSaving = mutableState2;
        this.$username = mutableState3;
        this.$bio = mutableState4;
        this.$fandoms = mutableState5;
        this.$tags = mutableState6;
        this.$isPublic = mutableState7;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured state into a fresh instance bound to the new continuation; the
        // receiver object is not kept.
        return new InitProfileFieldsLambda(this.$profile, this.$isLoading, this.$isSaving, this.$username, this.$bio, this.$fandoms, this.$tags, this.$isPublic, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitProfileFieldsLambda lambda = (InitProfileFieldsLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so invoke runs it to completion here and always
        // returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Fill the form fields from the profile only once and not while saving
        if (!this.$isLoading.getValue().booleanValue() && !this.$isSaving.getValue().booleanValue()) {
            UserProfile userProfile = this.$profile;
            if (userProfile != null) {
                String username = userProfile.getUsername();
                if (username == null) {
                    username = "";
                }
                this.$username.setValue(username);
                String bio = userProfile.getBio();
                this.$bio.setValue(bio != null ? bio : "");
                List<String> fandoms = userProfile.getFandoms();
                List emptyList = EmptyList.INSTANCE;
                this.$fandoms.setValue(fandoms == null ? emptyList : fandoms);
                List<String> tags = userProfile.getTags();
                this.$tags.setValue(tags != null ? tags : emptyList);
                Boolean isPublic = userProfile.isPublic();
                // A profile whose isPublic is null is shown as public.
                this.$isPublic.setValue(Boolean.valueOf(isPublic != null ? isPublic.booleanValue() : true));
                // Once this is set, the guard above is false, so a later run with a changed
                // profile does not overwrite the current field values.
                this.$isLoading.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
