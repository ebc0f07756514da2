/*
 * Captures up to six arguments plus a Compose changed mask for a deferred call to one of eleven
 * composables, chosen by variant when invoke runs with a Composer and an Integer. Typed
 * constructors fix variants 1, 3, 5, 6, 7 and 8. Two generic constructors take the variant from
 * their last int: one for cases 4 and 9, one for cases 0, 2 and the default. Each constructor
 * spreads its parameters over the slots so that the matching case passes them back in the
 * constructor's parameter order.
 */
package app.ui.callbacks;

import ui.calendar.EventDetailComposables;
import ui.calendar.CalendarSearchScreen;
import app.carddetail.CardDetailScreenKt;
import ui.collection.album.AlbumCreationFlowKt;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import java.util.List;

import feed.ButtonContentLambda;
import ui.feed.FeedScreenKt;
import app.deeplink.DeepLinkViewModel;
import app.discussion.JournalFeedViewModel;
import app.ui.collection.CollectionComponentsKt;
import app.ui.collection.CollectionComposables;
import app.ui.journal.JournalCameraScreenKt;
import ui.journal.components.JournalTopicInputKt;
import app.onboarding.ProfileSetupStepKt;

public final class UriComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Picks the case in invoke. 10 and any other value without a label go to the default branch,
     * which calls ProfileSetupStep.
     */
    public final int variant;
    public final int changed;
    /**
     * The six Object slots are named by position, but each constructor fills them in its own
     * order. Their runtime types are fixed only by variant, and a mismatch fails the casts in
     * invoke.
     */
    public final Object fourth;
    public final Object fifth;
    public final Object third;
    public final Object sixth;
    public final Object second;
    public final Object first;

    /**
     * Fixes variant 6. The Uri goes into second, the String into first, and the four Function0
     * values into fourth, fifth, third and sixth.
     */
    public UriComposableLambda(Uri uri, String str, kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function0 composeNodeFactory2, kotlin.jvm.functions.Function0 composeNodeFactory3, kotlin.jvm.functions.Function0 composeNodeFactory4, int i) {
        this.variant = 6;
        this.second = uri;
        this.first = str;
        this.fourth = composeNodeFactory;
        this.fifth = composeNodeFactory2;
        this.third = composeNodeFactory3;
        this.sixth = composeNodeFactory4;
        this.changed = i;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer whose value is dropped. Each case uses
     * the stored changed with bit 1 set, so 4 becomes 5 before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = (String) this.first;
                kotlin.jvm.functions.Function0 composeNodeFactory = (kotlin.jvm.functions.Function0) this.fifth;
                Modifier modifier = (Modifier) this.sixth;
                // Variant 0 comes from the String/Comparable constructor, with slots read first
                // through sixth in order: String, Uri, Bitmap, two Function0 values, Modifier.
                UploadCardScreenKt.ImageUploadCard(str, (Uri) this.second, (Bitmap) this.third, (kotlin.jvm.functions.Function0) this.fourth, composeNodeFactory, modifier, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FocusRequester focusRequester = (FocusRequester) this.third;
                Modifier modifier2 = (Modifier) this.sixth;
                // The FocusRequester sits in third, so it is passed after fourth and fifth to
                // follow the constructor's parameter order.
                CalendarSearchScreen.SearchBar((String) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, focusRequester, modifier2, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str2 = (String) this.fourth;
                String str3 = (String) this.fifth;
                String str4 = (String) this.sixth;
                // All six slots must be Strings. The second one arrives through the Comparable
                // parameter of the String/Comparable constructor.
                EventDetailComposables.EventDetails((String) this.first, (String) this.second, (String) this.third, str2, str3, str4, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str5 = (String) this.first;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.fifth;
                // One Function0 sits in fourth and four Function1 values in second, third, fifth
                // and sixth. Because those four share a type, only this order keeps each handler
                // on its parameter.
                CardDetailScreenKt.CardDetailScreen(str5, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function1) this.third, function1, (kotlin.jvm.functions.Function1) this.sixth, composer4, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 composeNodeFactory2 = (kotlin.jvm.functions.Function0) this.fourth;
                Modifier modifier3 = (Modifier) this.sixth;
                // Built by the generic constructor with the Function1 and Function0 parameters.
                // fifth is the Function1 and fourth the Function0, so fifth is passed first.
                CollectionComponentsKt.CollectionFilterBar((List) this.first, (List) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fifth, composeNodeFactory2, modifier3, composer5, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 composeNodeFactory3 = (kotlin.jvm.functions.Function0) this.third;
                Modifier modifier4 = (Modifier) this.sixth;
                // Five Function0 values, stored as fourth, fifth, first, second and third, are
                // passed in that order, followed by the Modifier in sixth.
                CollectionComposables.CollectionActionBar((kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, composeNodeFactory3, modifier4, composer6, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The Uri from second precedes the String from first, mirroring the variant-6
                // constructor.
                AlbumCreationFlowKt.AlbumCreationFlow((Uri) this.second, (String) this.first, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.sixth, composer7, iUpdateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeepLinkViewModel deepLinkViewModel = (DeepLinkViewModel) this.third;
                ButtonContentLambda buttonContentLambda = (ButtonContentLambda) this.sixth;
                // third holds the deep-link view model and fifth the feed view model, and they are
                // passed in that order after the Function0 in fourth.
                FeedScreenKt.FeedScreen((kotlin.jvm.functions.Function1) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.fourth, deepLinkViewModel, (JournalFeedViewModel) this.fifth, buttonContentLambda, composer8, iUpdateChangedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str6 = (String) this.first;
                JournalCreationViewModel journalCreationViewModel = (JournalCreationViewModel) this.sixth;
                // The String in first is passed fifth, after the Function0, Function0, Function1
                // and Function0 read from fourth, fifth, second and third.
                JournalCameraScreenKt.JournalCameraScreen((kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.third, str6, journalCreationViewModel, composer9, iUpdateChangedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 composeNodeFactory4 = (kotlin.jvm.functions.Function0) this.fourth;
                Modifier.Companion companion = (Modifier.Companion) this.sixth;
                // Shares the generic constructor with variant 4. sixth must be the
                // Modifier.Companion object itself, or the cast fails.
                JournalTopicInputKt.JournalTopicInput((String) this.first, (kotlin.jvm.functions.Function1) this.second, (List) this.third, (kotlin.jvm.functions.Function1) this.fifth, composeNodeFactory4, companion, composer10, iUpdateChangedFlags10);
                return kotlin.Unit.INSTANCE;
            // Reached for variant 10 and any other value without a case. It expects the
            // String/Comparable layout: a Uri in second, two Function1 values, a second String in
            // fifth, and a Modifier in sixth.
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str7 = (String) this.first;
                String str8 = (String) this.fifth;
                Modifier modifier5 = (Modifier) this.sixth;
                ProfileSetupStepKt.ProfileSetupStep(str7, (Uri) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fourth, str8, modifier5, composer11, iUpdateChangedFlags11);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 5. The five Function0 values go into fourth, fifth, first, second and third,
     * and the Modifier into sixth.
     */
    public UriComposableLambda(kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function0 composeNodeFactory2, kotlin.jvm.functions.Function0 composeNodeFactory3, kotlin.jvm.functions.Function0 composeNodeFactory4, kotlin.jvm.functions.Function0 composeNodeFactory5, Modifier modifier, int i) {
        this.variant = 5;
        this.fourth = composeNodeFactory;
        this.fifth = composeNodeFactory2;
        this.first = composeNodeFactory3;
        this.second = composeNodeFactory4;
        this.third = composeNodeFactory5;
        this.sixth = modifier;
        this.changed = i;
    }

    /**
     * The caller supplies the variant. fifth gets the function and fourth the factory, matching
     * cases 4 and 9, which pass fifth as kotlin.jvm.functions.Function1 and fourth as kotlin.jvm.functions.Function0.
     */
    public UriComposableLambda(Object obj, Object obj2, Object obj3, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 composeNodeFactory, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fifth = function1;
        this.fourth = composeNodeFactory;
        this.sixth = modifier;
        this.changed = i;
    }

    /**
     * Fixes variant 3. The Function0 goes into fourth, and the four Function1 values into second,
     * third, fifth and sixth.
     */
    public UriComposableLambda(String str, kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, int i) {
        this.variant = 3;
        this.first = str;
        this.fourth = composeNodeFactory;
        this.second = function1;
        this.third = function12;
        this.fifth = function13;
        this.sixth = function14;
        this.changed = i;
    }

    /**
     * Fixes variant 7. The Function0 goes into fourth, so the deep-link view model takes third.
     */
    public UriComposableLambda(kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 composeNodeFactory, DeepLinkViewModel deepLinkViewModel, JournalFeedViewModel journalFeedViewModel, ButtonContentLambda buttonContentLambda, int i) {
        this.variant = 7;
        this.first = function1;
        this.second = function12;
        this.fourth = composeNodeFactory;
        this.third = deepLinkViewModel;
        this.fifth = journalFeedViewModel;
        this.sixth = buttonContentLambda;
        this.changed = i;
    }

    /**
     * Fixes variant 8. The String parameter is stored in first and the view model in sixth.
     */
    public UriComposableLambda(kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function0 composeNodeFactory2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 composeNodeFactory3, String str, JournalCreationViewModel journalCreationViewModel, int i) {
        this.variant = 8;
        this.fourth = composeNodeFactory;
        this.fifth = composeNodeFactory2;
        this.second = function1;
        this.third = composeNodeFactory3;
        this.first = str;
        this.sixth = journalCreationViewModel;
        this.changed = i;
    }

    /**
     * Fixes variant 1. The FocusRequester is stored in third, between the String/Function1 pair
     * and the two Function0 values.
     */
    public UriComposableLambda(String str, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function0 composeNodeFactory2, FocusRequester focusRequester, Modifier modifier, int i) {
        this.variant = 1;
        this.first = str;
        this.second = function1;
        this.fourth = composeNodeFactory;
        this.fifth = composeNodeFactory2;
        this.third = focusRequester;
        this.sixth = modifier;
        this.changed = i;
    }

    /**
     * Stores its arguments first through sixth in order and takes the variant from the last int.
     * It serves cases 0, 2 and the default, where second holds a Uri or a String, both of which
     * are Comparable.
     */
    public UriComposableLambda(String str, Comparable comparable, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = str;
        this.second = comparable;
        this.third = obj;
        this.fourth = obj2;
        this.fifth = obj3;
        this.sixth = obj4;
        this.changed = i;
    }
}
