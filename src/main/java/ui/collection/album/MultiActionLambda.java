/*
 * A no-argument action with four behaviours chosen by tag. Tag 0 advances or saves the album
 * settings flow, and tags 1 to 3 start a delete, block or report action for a feed on the captured
 * y6.C_2 scope. The three constructors fill the same Object and MutableState fields with different
 * meanings, and invoke casts them back according to the tag. A field's name fits only some
 * branches, so what it actually holds depends on which constructor ran.
 */
package ui.collection.album;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.ui.components.BlockUserCoroutine;
import app.ui.components.DeleteFeedCoroutine;
import app.ui.components.SubmitReportCoroutine2;

import com.zalrivel.zalrivel.domain.model.CollectionAlbum;
import com.zalrivel.zalrivel.data.repository.FeedRepository;
import com.zalrivel.zalrivel.data.repository.ProfileRepository;
import com.zalrivel.zalrivel.domain.model.Feed;

public final class MultiActionLambda implements e5.a_2 {
    public final /* synthetic */ y6.C_2 $scope;

    public final /* synthetic */ Object $this_viewModel;

    public final /* synthetic */ MutableState $isSubmitting;

    public final /* synthetic */ int $tag;
    /**
     * Depending on the constructor, this holds an album or a callback.
     */
    public final /* synthetic */ Object $payload;
    public final /* synthetic */ Object $handler;
    public final /* synthetic */ Object $repository;
    public final /* synthetic */ Object $feed;
    public final /* synthetic */ MutableState $detailsError;

    /**
     * Tag 0. $isSubmitting carries the settings step. The three trailing states go into
     * $detailsError, $repository and $feed in that order, which is also the order in which
     * AlbumSettingsSaveLambda receives them.
     */
    public MultiActionLambda(y6.C_2 coroutineScope, MutableState mutableState, AlbumCreationViewModel viewModel, CollectionAlbum album, e5.k_2 function1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$tag = 0;
        this.$scope = coroutineScope;
        this.$isSubmitting = mutableState;
        this.$this_viewModel = viewModel;
        this.$payload = album;
        this.$handler = function1;
        this.$detailsError = mutableState2;
        this.$repository = mutableState3;
        this.$feed = mutableState4;
    }

    /**
     * Tags 1 and 2 share this shape. With 1, obj must be a FeedRepository, and with 2, a
     * ProfileRepository, or the cast in invoke fails. Any other int reaches the report branch,
     * which casts $feed to String, and a Feed is not a String.
     */
    public MultiActionLambda(y6.C_2 coroutineScope, Object obj, Feed feed, Context context, e5.a_2 function0, e5.a_2 function02, MutableState mutableState, MutableState mutableState2, int i) {
        this.$tag = i;
        this.$scope = coroutineScope;
        this.$repository = obj;
        this.$feed = feed;
        this.$this_viewModel = context;
        this.$payload = function0;
        this.$handler = function02;
        this.$isSubmitting = mutableState;
        this.$detailsError = mutableState2;
    }

    /**
     * Tag 3, the report action. The two strings go into $feed and $this_viewModel, and the Context
     * goes into $handler.
     */
    public MultiActionLambda(y6.C_2 coroutineScope, String str, String str2, e5.a_2 function0, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$tag = 3;
        this.$scope = coroutineScope;
        this.$feed = str;
        this.$this_viewModel = str2;
        this.$payload = function0;
        this.$handler = context;
        this.$isSubmitting = mutableState;
        this.$detailsError = mutableState2;
        this.$repository = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.$tag) {
            case 0:
                MutableState mutableState = this.$isSubmitting;
                // From SETUP, a press only moves the step to PREVIEW. Any other step value,
                // PREVIEW included, runs the save.
                if (mutableState.getValue() == AlbumSettingsStep.SETUP) {
                    mutableState.setValue(AlbumSettingsStep.PREVIEW);
                } else {
                    AlbumSettingsSaveLambda saveLambda = new AlbumSettingsSaveLambda((AlbumCreationViewModel) this.$this_viewModel, (CollectionAlbum) this.$payload, 
                        (e5.k_2) this.$handler, this.$detailsError, (MutableState) this.$repository, (MutableState) this.$feed, null);
                    // A new save object is built on every press and passed to y6.E_2.z with the
                    // captured scope.
                    y6.E_2.z(this.$scope, null, saveLambda, 3);
                }
                return Q4.B_2.a;
            case 1:
                // The delete and block branches pass the same arguments in the same order. Only
                // the repository type and the coroutine class differ.
                y6.E_2.z(this.$scope, null, new DeleteFeedCoroutine((FeedRepository) this.$repository, 
                    (Feed) this.$feed, (Context) this.$this_viewModel, (e5.a_2) this.$payload, 
                    (e5.a_2) this.$handler, this.$isSubmitting, this.$detailsError, null), 3);
                return Q4.B_2.a;
            case 2:
                y6.E_2.z(this.$scope, null, new BlockUserCoroutine((ProfileRepository) this.$repository, 
                    (Feed) this.$feed, (Context) this.$this_viewModel, (e5.a_2) this.$payload, 
                    (e5.a_2) this.$handler, this.$isSubmitting, this.$detailsError, null), 3);
                return Q4.B_2.a;
            default:
                // The same states are passed on here, but $repository holds a third MutableState
                // rather than a repository.
                y6.E_2.z(this.$scope, null, new SubmitReportCoroutine2((String) this.$feed, 
                    (String) this.$this_viewModel, (e5.a_2) this.$payload, (Context) this.$handler, 
                    this.$isSubmitting, this.$detailsError, (MutableState) this.$repository, null), 
                    3);
                return Q4.B_2.a;
        }
    }
}
