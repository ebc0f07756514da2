/*
 * Supplies the composable content for the top bars of several screens: a single Function2 whose
 * invoke switches on lambdaId to draw either a full Material3 TopAppBar or only its navigation
 * IconButton. Each bar case (1, 3, 5, 9, 11, 13) builds a new instance of this class with the same
 * navController and the id of its icon case (0, 2, 4, 8, 10, 12). It remembers that instance under
 * a fixed key and passes it as the bar's navigationIcon, so control runs from bar case to icon
 * case to a remembered click action. Every case takes (Composer, boxed int change mask), follows
 * the same skip-or-draw pattern and returns UnitValue.value. navController is the only state, and
 * the bar, its icon and the click callback all share it.
 */
package ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import base.UnitValue;
import ui.calendar.CalendarComposables2;
import ui.calendar.MenuIconSet;
import ui.calendar.TopBarTitleLambda;
import callbacks.ScreenCallback;
import ui.feed.detail.ComposableSingletons;
import ui.feed.detail.DiscussionDetailComposables;
import ui.feed.FeedSearchComposables;
import functions.Function0;
import functions.Function2;
import app.ui.imagesearch.HeaderLabel;
import ui.myuploads.UploadsIconSet;
import navigation.NavController;
import ui.collection.post.PostIconSet;
import app.ui.theme.AppColors;
import app.ui.callbacks.GroupItemLabels;
import verification.VerificationIconSet;

/** Top app bar and navigation icon content of several screens; lambdaId picks which one. */
public final class ScaffoldTopBarLambda implements Function2 {
    /**
     * Chooses the branch of invoke. Values 0 to 15 have their own cases; any other value,
     * negatives included, falls to the default branch and draws its icon.
     */
    public final int lambdaId;
    /**
     * Handed unchanged to every nested lambda and click action, so a bar, its icon and the icon's
     * onClick always act on the same controller.
     */
    public final NavController navController;

    /**
     * Arguments come as (navController, lambdaId); the bar cases build their icon lambda in
     * exactly this order.
     */
    public ScaffoldTopBarLambda(NavController navController, int lambdaId) {
        this.lambdaId = lambdaId;
        this.navController = navController;
    }

    /**
     * Compose calls this with obj as the current Composer and obj2 as a boxed Integer of change
     * flags; any other argument types fail the casts below with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                // A value of 2 in the low two bits means no input changed and nothing forces a
                // redraw; if the composer is also skipping, the whole group is reused. For
                // example, flags 2 with skipping true jump to the group end, while flags 3 or a
                // non-skipping composer redraw.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    // Moves the composer past this group's recorded content so the previous output
                    // stays in place without running any of the drawing code.
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are emitted only while a trace session is active; the start key
                    // here is the same key under which case 1 remembers this lambda.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1519229163, changedFlags, -1, "com.example.app.ui.settings.BlockedUsersScreen.<anonymous>.<anonymous> (BlockedUsersScreen.kt:51)");
                    }
                    // The replace group gives the remembered click action a fixed slot, so the
                    // value read back on the next recomposition is the one stored here;
                    // endReplaceGroup below must always pair with it.
                    composer.startReplaceGroup(-806295090);
                    NavController navController = this.navController;
                    // The click action is rebuilt only when navController is a different instance
                    // from the last composition, or on first composition when the slot still holds
                    // the empty marker. Otherwise the stored object is reused, so IconButton sees
                    // a stable onClick and can skip.
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Each icon case passes its own selector to NavigationAction, and the
                        // selectors do not follow lambdaId. Case 0 uses 0, case 2 uses 1, case 4
                        // uses 2, case 6 uses 3, case 7 uses 4, case 8 uses 5, case 10 uses 7,
                        // case 12 uses 9, case 14 uses 13 and case 15 uses 15, so renumbering
                        // cases leaves the actions unchanged.
                        rememberedValue = new NavigationAction(navController, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The slot holds only objects stored by this group, so the cast to Function0
                    // holds whenever the slot was filled here.
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The default mask 30 sets bits 1 to 4, so IconButton uses its defaults for
                    // modifier, enabled, colors and interactionSource, and the nulls and false
                    // placed there have no effect. The changed value 196608 equals 6 << 15, which
                    // marks the content argument at index 5 (the icon composable) as static.
                    IconButtonKt.IconButton(onClick, null, false, null, null, BlockedUsersScreenComposables.backIcon, composer, 196608, 30);
                    // Closes the trace event opened above; both checks read the same flag, so
                    // start and end stay paired within one call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // The unit value is returned whether the branch drew or skipped.
                return UnitValue.value;
            }
            // Draws the whole top bar for the screen whose icon is case 0.
            case 1: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                // Same skip test as case 0: a reused bar keeps its remembered navigation icon
                // untouched.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1856968369, changedFlags, -1, "com.example.app.ui.settings.BlockedUsersScreen.<anonymous> (BlockedUsersScreen.kt:42)");
                    }
                    // The default mask 186 = 128+32+16+8+2 sets bits 1, 3, 4, 5 and 7, so
                    // modifier, actions, expandedHeight, windowInsets and scrollBehavior take
                    // their defaults and the 0.0f and nulls are placeholders. The changed value
                    // 390 = 6 + (6 << 6) marks title and navigationIcon as static. The icon is
                    // case 0, remembered under key -1519229163 with flags 54. topAppBarColors gets
                    // only containerColor from AppColors.topBarColor; its own mask 30 defaults the
                    // other four colors.
                    AppBarKt.TopAppBar_GHTll3U(BlockedUsersScreenComposables.title, null, ComposableLambdaKt.rememberComposableLambda(-1519229163, true, new ScaffoldTopBarLambda(this.navController, 0), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.topBarColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon button for the bar drawn by case 3.
            case 2: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1540852797, changedFlags, -1, "com.example.app.ui.upload.UploadCardScreen.<anonymous>.<anonymous> (UploadCardScreen.kt:158)");
                    }
                    composer.startReplaceGroup(-176539992);
                    // This icon case alone also calls composer.changed(null) before reading the
                    // remembered value. That call takes its own slot, so the order of the changed
                    // call and rememberedValue must stay the same between recompositions.
                    boolean changedNull = composer.changed(null);
                    NavController navController = this.navController;
                    boolean changed = changedNull | composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 1; the condition combines the null check with the navController
                        // instance check.
                        rememberedValue = new NavigationAction(navController, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Same masks as case 0, with GroupItemLabels.backIcon as content.
                    IconButtonKt.IconButton(onClick, null, false, null, null, GroupItemLabels.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Top bar whose title is GroupItemLabels.title.
            case 3: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(561123401, changedFlags, -1, "com.example.app.ui.upload.UploadCardScreen.<anonymous> (UploadCardScreen.kt:137)");
                    }
                    // Same bar layout and masks as case 1; the navigation icon is case 2,
                    // remembered under key -1540852797, which equals case 2's trace key.
                    AppBarKt.TopAppBar_GHTll3U(GroupItemLabels.title, null, ComposableLambdaKt.rememberComposableLambda(-1540852797, true, new ScaffoldTopBarLambda(this.navController, 2), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.topBarColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon button for the bar drawn by case 5, with CalendarComposables2.backIcon as
            // content.
            case 4: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2090173110, changedFlags, -1, "com.example.app.ui.calendar.CalendarCommentDetailScreen.<anonymous>.<anonymous> (CalendarCommentDetailScreen.kt:59)");
                    }
                    composer.startReplaceGroup(2118956303);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 2 for this screen's click action.
                        rememberedValue = new NavigationAction(navController, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, CalendarComposables2.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Top bar titled CalendarComposables2.title.
            case 5: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(68244284, changedFlags, -1, "com.example.app.ui.calendar.CalendarCommentDetailScreen.<anonymous> (CalendarCommentDetailScreen.kt:50)");
                    }
                    // Same layout as case 1; the icon is case 4, remembered under key 2090173110,
                    // and the container color comes from AppColors.topBarColor.
                    AppBarKt.TopAppBar_GHTll3U(CalendarComposables2.title, null, ComposableLambdaKt.rememberComposableLambda(2090173110, true, new ScaffoldTopBarLambda(this.navController, 4), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.topBarColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon-only case with no bar case in this class that uses it; it shows
            // MenuIconSet.icon rather than a back icon.
            case 6: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-986442962, changedFlags, -1, "com.example.app.ui.calendar.CalendarParticipantsScreen.<anonymous>.<anonymous> (CalendarParticipantsScreen.kt:64)");
                    }
                    composer.startReplaceGroup(-1528769259);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 3; otherwise the remember logic is the same as case 0.
                        rememberedValue = new NavigationAction(navController, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, MenuIconSet.icon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon-only case with no bar case in this class that uses it; its content is
            // HeaderLabel.icon.
            case 7: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2007709137, changedFlags, -1, "com.example.app.ui.collection.imagesearch.ImageSearchScreen.<anonymous>.<anonymous> (ImageSearchScreen.kt:113)");
                    }
                    composer.startReplaceGroup(-717154091);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 4, rebuilt only on a new navController instance or an empty
                        // slot.
                        rememberedValue = new NavigationAction(navController, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, HeaderLabel.icon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon button for the bar drawn by case 9, with PostIconSet.icon as content.
            case 8: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1203356393, changedFlags, -1, "com.example.app.ui.collection.post.PostDetailScreen.<anonymous>.<anonymous> (PostDetailScreen.kt:37)");
                    }
                    composer.startReplaceGroup(348326268);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 5 for this icon's click action.
                        rememberedValue = new NavigationAction(navController, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, PostIconSet.icon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Top bar titled PostIconSet.title.
            case 9: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-110212061, changedFlags, -1, "com.example.app.ui.collection.post.PostDetailScreen.<anonymous> (PostDetailScreen.kt:28)");
                    }
                    // Unlike cases 1, 3, 5 and 13, the container color comes from
                    // AppColors.detailTopBarColor; case 11 does the same. The icon is case 8,
                    // remembered under key 1203356393.
                    AppBarKt.TopAppBar_GHTll3U(PostIconSet.title, null, ComposableLambdaKt.rememberComposableLambda(1203356393, true, new ScaffoldTopBarLambda(this.navController, 8), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.detailTopBarColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon button for the bar drawn by case 11, with VerificationIconSet.icon as content.
            case 10: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1859685458, changedFlags, -1, "com.example.app.ui.collection.verification.VerificationDetailScreen.<anonymous>.<anonymous> (VerificationDetailScreen.kt:37)");
                    }
                    composer.startReplaceGroup(-1463741860);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 7; there is no 6 among this class's NavigationAction selectors.
                        rememberedValue = new NavigationAction(navController, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, VerificationIconSet.icon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Top bar titled VerificationIconSet.title.
            case 11: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(855797480, changedFlags, -1, "com.example.app.ui.collection.verification.VerificationDetailScreen.<anonymous> (VerificationDetailScreen.kt:28)");
                    }
                    // Uses the detail bar color, like case 9; the icon is case 10, remembered
                    // under key -1859685458.
                    AppBarKt.TopAppBar_GHTll3U(VerificationIconSet.title, null, ComposableLambdaKt.rememberComposableLambda(-1859685458, true, new ScaffoldTopBarLambda(this.navController, 10), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.detailTopBarColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon button for the bar drawn by case 13, with FeedSearchComposables.backIcon as
            // content.
            case 12: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(480825966, changedFlags, -1, "com.example.app.ui.feed.FeedSearchScreen.<anonymous>.<anonymous> (FeedSearchScreen.kt:60)");
                    }
                    composer.startReplaceGroup(1561966493);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 9 for this icon's click action.
                        rememberedValue = new NavigationAction(navController, 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, FeedSearchComposables.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // The only bar here that also fills the actions slot.
            case 13: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1663550732, changedFlags, -1, "com.example.app.ui.feed.FeedSearchScreen.<anonymous> (FeedSearchScreen.kt:51)");
                    }
                    // The actions argument is a TopBarTitleLambda with id 6 that shares
                    // navController, remembered under key -1840360027. Its default mask 178 =
                    // 128+32+16+2 leaves bit 3 clear, so actions is used rather than defaulted.
                    // The changed value 3462 = 390 + (6 << 9) marks actions as static as well.
                    AppBarKt.TopAppBar_GHTll3U(FeedSearchComposables.title, null, ComposableLambdaKt.rememberComposableLambda(480825966, true, new ScaffoldTopBarLambda(this.navController, 12), composer, 54), ComposableLambdaKt.rememberComposableLambda(-1840360027, true, new TopBarTitleLambda(this.navController, 6), composer, 54), 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.topBarColor(composer), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon-only case with no bar case in this class that uses it; its content is
            // DiscussionDetailComposables.discussionBackIconLambda.
            case 14: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(138238040, changedFlags, -1, "com.example.app.ui.feed.detail.DiscussionDetailScreen.<anonymous>.<anonymous> (DiscussionDetailScreen.kt:104)");
                    }
                    composer.startReplaceGroup(-917325583);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 13 for this icon's click action.
                        rememberedValue = new NavigationAction(navController, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, DiscussionDetailComposables.discussionBackIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Icon-only case with no bar case in this class that uses it; its content is
            // ComposableSingletons.backIcon.
            case 15: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-418805042, changedFlags, -1, "com.example.app.ui.feed.detail.JournalDetailScreen.<anonymous>.<anonymous> (JournalDetailScreen.kt:142)");
                    }
                    composer.startReplaceGroup(2107251552);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 15, rebuilt under the same conditions as case 0.
                        rememberedValue = new NavigationAction(navController, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, ComposableSingletons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Catches every lambdaId outside 0 to 15 and draws an icon button with
            // UploadsIconSet.icon.
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1401063124, changedFlags, -1, "com.example.app.ui.myuploads.MyUploadsScreen.<anonymous>.<anonymous> (MyUploadsScreen.kt:65)");
                    }
                    composer.startReplaceGroup(-1296844605);
                    NavController navController = this.navController;
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The remembered click action here is a ScreenCallback with selector 26
                        // rather than a NavigationAction, but it is cached and reused the same
                        // way.
                        rememberedValue = new ScreenCallback(navController, 26);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Same IconButton masks as the other icon cases: only onClick and content are
                    // supplied.
                    IconButtonKt.IconButton(onClick, null, false, null, null, UploadsIconSet.icon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
        }
    }
}
