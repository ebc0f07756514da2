/*
 * Holds every argument of one UserContentSection call, including two change-flag words, and
 * replays that call when invoked with a Composer. The composer comes from invoke's first argument.
 * The stored flags, not invoke's second argument, decide what is passed on. The first flag word
 * has its lowest bit ORed in before updateChangedFlags, while the second goes through
 * updateChangedFlags unchanged.
 */
package app.ui.discussion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.CollectionAlbum;
import com.zalrivel.zalrivel.domain.model.Music;
import com.zalrivel.zalrivel.domain.model.UserProfile;

// Compose composable lambda
public final class DiscussionContentLambda implements e5.n_2 {
    public final UserProfile userProfile;
    public final boolean enabled;
    public final String firstText;
    public final e5.k_2 onFirstTextChange;
    public final String secondText;
    public final e5.k_2 onSecondTextChange;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final Music music;
    public final CollectionAlbum collectionAlbum;
    public final e5.a_2 firstAction;
    public final e5.a_2 secondAction;
    public final e5.a_2 thirdAction;
    /**
     * changed and changed1 are forwarded, in that order, to the last two flag positions of
     * UserContentSection.
     */
    public final int changed;
    public final int changed1;

    public DiscussionContentLambda(UserProfile userProfile, boolean enabled, String firstText, e5.k_2 onFirstTextChange, String secondText, e5.k_2 onSecondTextChange, String thirdText, String fourthText, String fifthText, String sixthText, Music music, CollectionAlbum collectionAlbum, e5.a_2 firstAction, e5.a_2 secondAction, e5.a_2 thirdAction, int changed, int changed1) {
        this.userProfile = userProfile;
        this.enabled = enabled;
        this.firstText = firstText;
        this.onFirstTextChange = onFirstTextChange;
        this.secondText = secondText;
        this.onSecondTextChange = onSecondTextChange;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.music = music;
        this.collectionAlbum = collectionAlbum;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The argument order must match UserContentSection's parameter list exactly, because many
        // parameters share the types String and e5.k_2, so a swap would still compile.
        DiscussionCreationScreenKt.UserContentSection(this.userProfile, this.enabled, this.firstText, this.onFirstTextChange, this.secondText, this.onSecondTextChange, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.music, this.collectionAlbum, this.firstAction, this.secondAction, this.thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Q4.B_2.a;
    }
}
