/*
 * Two-argument callback that re-invokes one of three large composables, selected by id, with
 * twelve captured arguments. These callees take two changed-flag words, so two ints are stored.
 * changed gets bit 0 set before updateChangedFlags, while changed1 goes through updateChangedFlags
 * as is. Constructors fix id and store arguments into shared slots whose types differ per id, so
 * each branch casts back to the types its constructor stored.
 */
package app.profile;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.FriendshipStatus;
import com.zalrivel.zalrivel.domain.model.UserProfile;
import ui.collection.usercollection.CollectionFilter;
import ui.collection.usercollection.DisplayMode;
import ui.collection.usercollection.UserCollectionScreenKt;

import java.util.List;

public final class ProfileContentLambda implements e5.n_2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final List list;
    public final boolean secondFlag;
    public final Object third;
    public final e5.k_2 firstCallback;
    public final e5.k_2 secondCallback;
    public final e5.k_2 thirdCallback;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int changed;
    /**
     * Second flag word for the callee; unlike changed it is never OR-ed with 1.
     */
    public final int changed1;

    /**
     * id 0 keeps the OtherProfileViewModel in third, and the last two callbacks plus the
     * PaddingValues in fourth, fifth and sixth.
     */
    public ProfileContentLambda(UserProfile profile, FriendshipStatus status, boolean z, List list, boolean z2, OtherProfileViewModel otherProfileViewModel, e5.k_2 k_, e5.k_2 k_1, e5.k_2 k_3, e5.k_2 k_4, e5.k_2 k_5, PaddingValues values, int i, int i2) {
        this.id = 0;
        this.first = profile;
        this.second = status;
        this.firstFlag = z;
        this.list = list;
        this.secondFlag = z2;
        this.third = otherProfileViewModel;
        this.firstCallback = k_;
        this.secondCallback = k_1;
        this.thirdCallback = k_3;
        this.fourth = k_4;
        this.fifth = k_5;
        this.sixth = values;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * id 2 puts the second list in second and the two e5.a_2 callbacks in fifth and sixth.
     */
    public ProfileContentLambda(boolean z, String str, List list, List list1, boolean z2, String str1, String str2, e5.k_2 k_, e5.k_2 k_1, e5.a_2 a_, e5.k_2 k_3, e5.a_2 a_1, int i, int i2) {
        this.id = 2;
        this.firstFlag = z;
        this.first = str;
        this.list = list;
        this.second = list1;
        this.secondFlag = z2;
        this.third = str1;
        this.fourth = str2;
        this.firstCallback = k_;
        this.secondCallback = k_1;
        this.fifth = a_;
        this.thirdCallback = k_3;
        this.sixth = a_1;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * id 1 puts the display mode and filter in fourth and fifth and the lone e5.a_2 in sixth.
     */
    public ProfileContentLambda(boolean z, String str, List list, boolean z2, String str1, String str2, DisplayMode displayMode, CollectionFilter collectionFilter, e5.k_2 k_, e5.k_2 k_1, e5.k_2 k_3, e5.a_2 a_, int i, int i2) {
        this.id = 1;
        this.firstFlag = z;
        this.first = str;
        this.list = list;
        this.secondFlag = z2;
        this.second = str1;
        this.third = str2;
        this.fourth = displayMode;
        this.fifth = collectionFilter;
        this.firstCallback = k_;
        this.secondCallback = k_1;
        this.thirdCallback = k_3;
        this.sixth = a_;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // e5.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // With changed 4 and changed1 0, the callee receives updateChangedFlags(5) and
                // updateChangedFlags(0).
                OtherUserProfileScreenKt.ProfileContentView((UserProfile) this.first, (FriendshipStatus) this.second, this.firstFlag, this.list, this.secondFlag, (OtherProfileViewModel) this.third, this.firstCallback, this.secondCallback, this.thirdCallback, (e5.k_2) this.fourth, (e5.k_2) this.fifth, (PaddingValues) this.sixth, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Q4.B_2.a;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserCollectionScreenKt.UploadedContentView(this.firstFlag, (String) this.first, this.list, this.secondFlag, (String) this.second, (String) this.third, (DisplayMode) this.fourth, (CollectionFilter) this.fifth, this.firstCallback, this.secondCallback, this.thirdCallback, (e5.a_2) this.sixth, composer, updateChangedFlags2, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Q4.B_2.a;
            // Any id besides 0 and 1 reaches this branch, which needs second to hold a List.
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // fifth is read before thirdCallback, so the e5.k_2 sits between the two e5.a_2
                // callbacks in the call.
                UserCollectionScreenKt.CollectionContentView(this.firstFlag, (String) this.first, this.list, (List) this.second, this.secondFlag, (String) this.third, (String) this.fourth, this.firstCallback, this.secondCallback, (e5.a_2) this.fifth, this.thirdCallback, (e5.a_2) this.sixth, composer, updateChangedFlags3, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Q4.B_2.a;
        }
    }
}
