/*
 * Builds the body of a profile editing screen inside a full-size box. The body is a padded lazy
 * column whose items come from ProfileLazyListBuilder, plus an optional full-screen overlay with a
 * centered card. The constructor carries every state holder and focus requester the list needs,
 * and invoke passes them straight to the builder. The builder is rebuilt only when the profile or
 * loginContent instance changes. The overlay is drawn over the list only while overlayVisible is
 * true, and reading it here makes the body recompose when it flips.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.LayoutNodeHelpers
import app.content.LoginContent
import app.layout.ArrangementHelpers
import app.provider.ServiceProvider
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.UserProfile

/**
 * Everything here is owned by the caller and only passed through. profile and loginContent may be
 * null and decide when the list builder is recreated. The many MutableState fields are handed to
 * the builder unchanged, and overlayVisible is the one state read directly in this class.
 */
class EditProfileContent(
    val profile: UserProfile?,
    val loginContent: LoginContent?,
    val focusRequester: FocusRequester,
    val bioState: MutableState<Any?>,
    val editingState: MutableState<Any?>,
    val saveState: MutableState<Any?>,
    val callbacks: MutableState<Any?>,
    val secondFocusRequester: FocusRequester,
    val tagsState: MutableState<Any?>,
    val favoritesState: MutableState<Any?>,
    val groupsState: MutableState<Any?>,
    val activitiesState: MutableState<Any?>,
    val thirdFocusRequester: FocusRequester,
    val countState: MutableState<Any?>,
    val menuState: MutableState<Any?>,
    val errorMessageState: MutableState<Any?>,
    val overlayVisible: MutableState<Boolean>,
) : (Any?, Any?, Any?) -> Any {

    /**
     * The scaffold calls this with its inner padding, the Composer and a change-flag int. It
     * always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val `$padding` = p1 as PaddingValues
        val `$composer` = p2 as Composer
        var `$dirty` = (p3 as Number).toInt()

        // If the caller has not already said whether padding changed, the composer is asked, and
        // the answer is folded in as 4 (changed) or 2 (same). For example, an incoming 16 becomes
        // 18 when the padding is unchanged and 20 when it changed.
        if ((`$dirty` and 6) == 0)
            `$dirty` = `$dirty` or if (`$composer`.changed(`$padding`)) 4 else 2

        // The group skips only when the padding is known to be unchanged and the composer is
        // skipping. For example, 18 and 0x13 = 18 allows a skip, while 20 and 0x13 = 16 runs the
        // body again.
        if ((`$dirty` and 0x13) == 18 && `$composer`.skipping)
            `$composer`.skipToGroupEnd()
        else {
            if (isTraceInProgress())
                traceEventStart(
                    1095208610,
                    `$dirty`,
                    -1,
                    "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous> (EditProfileScreen.kt:178)"
                )

            // Outer box that hosts the list and the optional overlay
            val boxModifier = Modifier.fillMaxSize()
            // The outer box aligns its children at TopStart. The list and the overlay both fill
            // it, so the overlay lies exactly over the list.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = `$composer`.compoundKeyHash
            val localMap = `$composer`.currentCompositionLocalMap
            val modifier = `$composer`.materializeModifier(boxModifier)
            val constructor = ComposeUiNode.Constructor
            // invalidApplier throws unless the composer is applying changes to UI nodes, so this
            // content can only run inside a UI composition.
            if (`$composer`.applier !is Applier<*>) invalidApplier()
            `$composer`.startReusableNode()
            // A new layout node is created only while inserting. On recomposition the existing
            // node is reused, so the list keeps its identity.
            if (`$composer`.inserting)
                `$composer`.createNode(constructor)
            else
                `$composer`.useNode()
            val updater = Updater<ComposeUiNode>(`$composer`)
            // The value returned here is handed to applyCompositeKeyHash below, which stores the
            // key hash on the node.
            val setCompositeKeyHash = LayoutNodeHelpers.applyMeasurePolicy(
                ComposeUiNode.Companion,
                `$composer`,
                measurePolicy,
                `$composer`,
                localMap
            )
            // The key hash is written only on first insertion or when it differs from the stored
            // value, so unchanged recompositions skip the write.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                LayoutNodeHelpers.applyCompositeKeyHash(
                    compositeKeyHash,
                    `$composer`,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            updater.set(modifier, ComposeUiNode.SetModifier)

            // The scaffold padding keeps the list out from under the bars. contentPadding adds
            // 16.dp inside the scrolling area, so the first and last items are inset as well.
            val listModifier = Modifier.fillMaxSize().padding(`$padding`)
            val contentPadding = PaddingValues(16.dp)
            // Items are spaced 16.0f apart vertically.
            val verticalArrangement = ArrangementHelpers.verticalSpacing(
                16.0f,
                Arrangement,
                `$composer`,
                -1505939405
            )
            val profile = this.profile
            val loginContent = this.loginContent
            // changedInstance compares by identity, so an equal but new profile object still
            // counts as a change. The non-short-circuit or makes sure both checks always run, so
            // each keeps its own slot in the composition.
            val keysChanged = `$composer`.changedInstance(profile) or `$composer`.changedInstance(loginContent)
            var listContent = `$composer`.rememberedValue()
            // Only the profile and loginContent instances act as keys. The builder made for one
            // pair is reused until either instance changes, and the state holders and focus
            // requesters it holds are the ones passed at that time.
            if (keysChanged || listContent === Composer.Empty) {
                listContent = ProfileLazyListBuilder(
                    focusRequester,
                    bioState,
                    profile,
                    editingState,
                    saveState,
                    callbacks,
                    loginContent,
                    secondFocusRequester,
                    tagsState,
                    favoritesState,
                    groupsState,
                    activitiesState,
                    thirdFocusRequester,
                    countState,
                    menuState,
                    errorMessageState
                )
                `$composer`.updateRememberedValue(listContent)
            }
            `$composer`.endReplaceGroup()

            // LazyColumn runs the remembered builder to declare its items, so a stable builder
            // instance lets unchanged lists avoid rebuilding their item declarations.
            LazyColumn(
                listModifier,
                null,
                contentPadding,
                false,
                verticalArrangement,
                null,
                null,
                false,
                listContent as LazyListScope.() -> Unit,
                `$composer`,
                24960,
                234
            )

            // The overlay sits in its own replace group, so showing or hiding it does not shift
            // the slots the list has already used.
            `$composer`.startReplaceGroup(-1505300910)
            // Reading overlayVisible.value during composition subscribes this body to it, so
            // setting the state to true or false recomposes it and adds or removes the overlay.
            if (overlayVisible.value) {
                val overlayModifier = Modifier.fillMaxSize().background(AppColors.overlay(`$composer`))
                `$composer`.startReplaceGroup(-1505295260)
                var onOverlayClick = `$composer`.rememberedValue()
                if (onOverlayClick === Composer.Empty) {
                    // The overlay click callback is created once and reused for as long as the
                    // overlay group stays in the composition.
                    onOverlayClick = ServiceProvider(5)
                    `$composer`.updateRememberedValue(onOverlayClick)
                }
                `$composer`.endReplaceGroup()
                // With enabled set to false, the clickable never invokes onOverlayClick.
                val clickableModifier = overlayModifier.clickable(
                    enabled = false,
                    onClick = onOverlayClick as () -> Unit
                )

                // Centered box holding the overlay card
                val overlayPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val overlayKeyHash = `$composer`.compoundKeyHash
                val overlayLocalMap = `$composer`.currentCompositionLocalMap
                val overlayMaterialized = `$composer`.materializeModifier(clickableModifier)
                val overlayConstructor = ComposeUiNode.Constructor
                if (`$composer`.applier !is Applier<*>) invalidApplier()
                `$composer`.startReusableNode()
                if (`$composer`.inserting)
                    `$composer`.createNode(overlayConstructor)
                else
                    `$composer`.useNode()
                val overlayUpdater = Updater<ComposeUiNode>(`$composer`)
                val setOverlayKeyHash = LayoutNodeHelpers.applyMeasurePolicy(
                    ComposeUiNode.Companion,
                    `$composer`,
                    overlayPolicy,
                    `$composer`,
                    overlayLocalMap
                )
                if (`$composer`.inserting || `$composer`.rememberedValue() != overlayKeyHash) {
                    LayoutNodeHelpers.applyCompositeKeyHash(
                        overlayKeyHash,
                        `$composer`,
                        overlayKeyHash,
                        setOverlayKeyHash
                    )
                }
                overlayUpdater.set(overlayMaterialized, ComposeUiNode.SetModifier)

                // The overlay card uses the same 12.dp rounded shape and backgroundLight container
                // color as the profile cards. Its content is the shared
                // MenuComposables.overlayCardContent.
                Card(
                    null,
                    RoundedCornerShape(12.dp),
                    CardDefaults.cardColors(
                        AppColors.backgroundLight(`$composer`),
                        0L,
                        0L,
                        0L,
                        `$composer`,
                        CardDefaults.`$stable` shl 12,
                        14
                    ),
                    null,
                    null,
                    MenuComposables.overlayCardContent,
                    `$composer`,
                    196608,
                    25
                )
                // Closes the overlay box node opened by startReusableNode above, and only in the
                // branch where that node was opened.
                `$composer`.endNode()
            }
            // The helper's result decides whether the trace section started at the top of this
            // body is ended here.
            if (LayoutNodeHelpers.closeBoxAndCheckTrace(`$composer`)) traceEventEnd()
        }

        return Unit
    }
}
