/*
 * Replays one of two composables with up to nine captured arguments, chosen by kind, which each
 * constructor sets itself: the CollectionAlbum constructor sets kind 1 and the view-model
 * constructor sets kind 0. invoke casts the shared Object and Function fields back to the types
 * its target needs, so the same field holds a view model in one kind and a callback or Modifier in
 * the other. The two int fields swap roles between kinds, which is the main thing to keep straight
 * when changing either path.
 */
package ui.profile.components;

import app.profile.ProfileViewModel;
import app.profile.OtherProfileViewModel;

import kotlin.Function;
import kotlin.Unit;

import ui.collection.album.AlbumDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.data.remote.CollectionAlbum;

public final
class DualComposableLambda implements Function2 {
    public final Object $cardSlot;
    /**
     * In kind 0 this is the change mask, ORed with 1. In kind 1 it is a plain int passed straight
     * through as the second argument of bookHeaderSection.
     */
    public final int $context;
    public final int kind;
    public final Object $title;
    public final Function $onAlbumClick;
    public final boolean $bookCount;
    public final Function0 $chapterCount;
    public final Object $textToSpeechPlayer;
    /**
     * In kind 1 this is the change mask, ORed with 1. In kind 0 it is passed unchanged as the last
     * argument of ProfileTabView, after the mask built from $context.
     */
    public final int changed;
    public final Function $onNavigateToProfile;
    public final Function $removeCollectionAlbum;

    /**
     * Sets kind 1. i lands in $context and i2 in changed, so i reaches bookHeaderSection as data
     * and i2 becomes the mask.
     */
    public DualComposableLambda(CollectionAlbum collectionAlbum, int i, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Modifier modifier, int i2) {
        this.kind = 1;
        this.$cardSlot = collectionAlbum;
        this.$context = i;
        this.$bookCount = z;
        this.$chapterCount = function0;
        this.$title = function02;
        this.$onAlbumClick = function03;
        this.$onNavigateToProfile = function04;
        this.$removeCollectionAlbum = function05;
        this.$textToSpeechPlayer = modifier;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Example: built with i = 0 and i2 = 3, this passes updateChangedFlags(1) and then
                // 3 as-is.
                ProfileTabViewKt.ProfileTabView((ProfileViewModel) this.$cardSlot, (OtherProfileViewModel) this.$title, this.$bookCount, this.$chapterCount, (Function1) this.$onAlbumClick, (Function1) this.$onNavigateToProfile, (Function1) this.$removeCollectionAlbum, (Function1) this.$textToSpeechPlayer, composer, RecomposeScopeImplKt.updateChangedFlags(this.$context | 1), this.changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AlbumDetailScreenKt.bookHeaderSection((CollectionAlbum) this.$cardSlot, this.$context, this.$bookCount, this.$chapterCount, (Function0) this.$title, (Function0) this.$onAlbumClick, (Function0) this.$onNavigateToProfile, (Function0) this.$removeCollectionAlbum, (Modifier) this.$textToSpeechPlayer, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0. The four Function1 callbacks land in $onAlbumClick, $onNavigateToProfile,
     * $removeCollectionAlbum and $textToSpeechPlayer, and are passed to ProfileTabView in that
     * order.
     */
    public DualComposableLambda(ProfileViewModel profileViewModel, OtherProfileViewModel otherProfileViewModel, boolean z, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, int i2) {
        this.kind = 0;
        this.$cardSlot = profileViewModel;
        this.$title = otherProfileViewModel;
        this.$bookCount = z;
        this.$chapterCount = function0;
        this.$onAlbumClick = function1;
        this.$onNavigateToProfile = function12;
        this.$removeCollectionAlbum = function13;
        this.$textToSpeechPlayer = function14;
        this.$context = i;
        this.changed = i2;
    }
}
