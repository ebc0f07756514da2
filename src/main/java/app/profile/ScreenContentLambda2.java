/*
 * Two-argument callback that, chosen by id, re-calls one of six composables. Each takes eight
 * stored arguments plus the Composer and changed flags recomputed from changed with bit 0 set.
 * Each constructor fixes id and spreads its arguments over the slots first to eighth in its own
 * order. The matching branch reads the slots back in the callee's parameter order, so the slot
 * names say nothing about argument position. Changing a constructor's assignments needs the same
 * change in its branch, or a cast throws ClassCastException.
 */
package app.profile;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;

import app.deeplink.DeepLinkViewModel;
import app.ui.callbacks.UploadCardScreenKt;
import ui.calendar.UploadEventActivitySheetKt;
import ui.calendar.UploadEventActivityUiState;
import ui.collection.album.AlbumSettingsComposables;
import ui.feed.FeedScreenKt;
import ui.feed.FeedViewModel;
import ui.feed.SearchViewModel;

public final class ScreenContentLambda2 implements e5.n_2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * fifth and seventh are typed Q4.e_2 so they can hold either e5.k_2 or e5.a_2 callbacks across
     * constructors; the other slots are plain Object.
     */
    public final Q4.e_2 fifth;
    public final Object sixth;
    public final Q4.e_2 seventh;
    public final Object eighth;
    /**
     * Stored flag bits; every branch passes changed | 1 to updateChangedFlags rather than this raw
     * value.
     */
    public final int changed;

    /**
     * id 2: the slots follow parameter order exactly, with the FocusManager in eighth.
     */
    public ScreenContentLambda2(UploadEventActivityUiState uiState, e5.k_2 k_, e5.k_2 k_1, e5.k_2 k_3, e5.k_2 k_4, e5.k_2 k_5, e5.k_2 k_6, FocusManager manager, int i) {
        this.id = 2;
        this.first = uiState;
        this.second = k_;
        this.third = k_1;
        this.fourth = k_3;
        this.fifth = k_4;
        this.sixth = k_5;
        this.seventh = k_6;
        this.eighth = manager;
        this.changed = i;
    }

    /**
     * id 1: the first callback goes to seventh and the next three to fifth, sixth and eighth.
     * Branch 1 reads seventh before fifth to restore the parameter order.
     */
    public ScreenContentLambda2(Uri uri, Uri uri1, Bitmap bitmap, Bitmap bitmap1, e5.a_2 a_, e5.a_2 a_1, e5.a_2 a_3, e5.a_2 a_4, int i) {
        this.id = 1;
        this.first = uri;
        this.second = uri1;
        this.third = bitmap;
        this.fourth = bitmap1;
        this.seventh = a_;
        this.fifth = a_1;
        this.sixth = a_3;
        this.eighth = a_4;
        this.changed = i;
    }

    /**
     * id 3: the Uri is stored in second and the first string in first. Branch 3 reads second
     * first, so the Uri leads the call.
     */
    public ScreenContentLambda2(Uri uri, String str, String str1, e5.a_2 a_, e5.a_2 a_1, e5.a_2 a_3, e5.a_2 a_4, e5.a_2 a_5, int i) {
        this.id = 3;
        this.second = uri;
        this.first = str;
        this.third = str1;
        this.seventh = a_;
        this.fourth = a_1;
        this.fifth = a_3;
        this.sixth = a_4;
        this.eighth = a_5;
        this.changed = i;
    }

    /**
     * id 4: the three leading callbacks land in seventh, first and fifth, and branch 4 reads them
     * back in that order.
     */
    public ScreenContentLambda2(e5.a_2 a_, e5.a_2 a_1, e5.a_2 a_3, e5.k_2 k_, e5.k_2 k_1, e5.k_2 k_3, e5.a_2 a_4, DeepLinkViewModel deepLinkViewModel, int i) {
        this.id = 4;
        this.seventh = a_;
        this.first = a_1;
        this.fifth = a_3;
        this.second = k_;
        this.third = k_1;
        this.fourth = k_3;
        this.sixth = a_4;
        this.eighth = deepLinkViewModel;
        this.changed = i;
    }

    /**
     * id 0: the e5.a_2 after the string goes to seventh, and the view model to eighth.
     */
    public ScreenContentLambda2(String str, e5.a_2 a_, e5.k_2 k_, e5.k_2 k_1, e5.k_2 k_3, e5.k_2 k_4, e5.k_2 k_5, OtherProfileViewModel otherProfileViewModel, int i) {
        this.id = 0;
        this.first = str;
        this.seventh = a_;
        this.second = k_;
        this.third = k_1;
        this.fourth = k_3;
        this.fifth = k_4;
        this.sixth = k_5;
        this.eighth = otherProfileViewModel;
        this.changed = i;
    }

    /**
     * id 5: the SearchViewModel sits in sixth and the only e5.a_2 in seventh. The default branch
     * passes sixth second and seventh sixth.
     */
    public ScreenContentLambda2(FeedViewModel feedViewModel, SearchViewModel searchViewModel, e5.k_2 k_, e5.k_2 k_1, e5.k_2 k_3, e5.a_2 a_, e5.k_2 k_4, DeepLinkViewModel deepLinkViewModel, int i) {
        this.id = 5;
        this.first = feedViewModel;
        this.sixth = searchViewModel;
        this.second = k_;
        this.third = k_1;
        this.fourth = k_3;
        this.seventh = a_;
        this.fifth = k_4;
        this.eighth = deepLinkViewModel;
        this.changed = i;
    }

    @Override // e5.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer was only null-checked above; the flags always derive from the stored
                // changed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OtherUserProfileScreenKt.OtherUserProfileScreen((String) this.first, (e5.a_2) this.seventh, (e5.k_2) this.second, (e5.k_2) this.third, (e5.k_2) this.fourth, (e5.k_2) this.fifth, (e5.k_2) this.sixth, (OtherProfileViewModel) this.eighth, composer, updateChangedFlags);
                return Q4.B_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UploadCardScreenKt.CardImagesSection((Uri) this.first, (Uri) this.second, (Bitmap) this.third, (Bitmap) this.fourth, (e5.a_2) this.seventh, (e5.a_2) this.fifth, (e5.a_2) this.sixth, (e5.a_2) this.eighth, composer2, updateChangedFlags2);
                return Q4.B_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UploadEventActivitySheetKt.BasicInformationSection((UploadEventActivityUiState) this.first, (e5.k_2) this.second, (e5.k_2) this.third, (e5.k_2) this.fourth, (e5.k_2) this.fifth, (e5.k_2) this.sixth, (e5.k_2) this.seventh, (FocusManager) this.eighth, composer3, updateChangedFlags3);
                return Q4.B_2.a;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AlbumSettingsComposables.setupStepView((Uri) this.second, (String) this.first, (String) this.third, (e5.a_2) this.seventh, (e5.a_2) this.fourth, (e5.a_2) this.fifth, (e5.a_2) this.sixth, (e5.a_2) this.eighth, composer4, updateChangedFlags4);
                return Q4.B_2.a;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeepLinkViewModel deepLinkViewModel = (DeepLinkViewModel) this.eighth;
                FeedScreenKt.feedScreen((e5.a_2) this.seventh, (e5.a_2) this.first, (e5.a_2) this.fifth, (e5.k_2) this.second, (e5.k_2) this.third, (e5.k_2) this.fourth, (e5.a_2) this.sixth, deepLinkViewModel, composer5, updateChangedFlags5);
                return Q4.B_2.a;
            // Reached by any id other than 0 to 4; among the constructors only the id 5 one leads
            // here.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedScreenKt.recommendedFeedContent((FeedViewModel) this.first, (SearchViewModel) this.sixth, (e5.k_2) this.second, (e5.k_2) this.third, (e5.k_2) this.fourth, (e5.a_2) this.seventh, (e5.k_2) this.fifth, (DeepLinkViewModel) this.eighth, composer6, updateChangedFlags6);
                return Q4.B_2.a;
        }
    }
}
