/*
 * Routes calls from many unrelated callback interfaces through one object whose behavior depends
 * on what the single target field holds: an array of BufferedLoader for composite loading, a
 * StringBuilder for collecting HTML text, a MenuHost for menu events, a ClassMapper for walking
 * supertypes, a WindowManager for display reporting, a ReflectedContainer for building reflected
 * functions and properties, or a SessionController for session-open failures. Each method casts
 * target to the type it needs, so an instance built for one role must only receive that role's
 * calls; any other call fails with a cast exception. The companion builds an instance from camera
 * characteristics.
 */
package app.camera.compat

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.view.WindowManager
import builtins.ClassMapper
import characteristics.CharacteristicsCompat
import common.LogUtil
import declarations.ConstructorNode
import declarations.ModuleNode
import declarations.PackageFragmentNode
import declarations.PackageViewNode
import declarations.PropertyGetterNode
import declarations.PropertyNode
import declarations.PropertySetterNode
import declarations.ReceiverParameterNode
import declarations.ScriptNode
import declarations.TypeAliasNode
import declarations.TypeParameterNode
import declarations.ValueParameterNode
import descriptors.ClassNode
import descriptors.DeclarationVisitor
import descriptors.FunctionNode
import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangeProfilesWrapper
import errors.ReflectionError
import futures.ResultCallback
import graph.Neighbors
import loading.BufferedLoader
import media.DisplayListener
import media.LoadingInfo
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import nodes.HtmlCData
import nodes.HtmlElement
import nodes.HtmlNode
import nodes.HtmlText
import playback.LevelListener
import preconditions.Checks
import quirks.PrimaryQuirk
import quirks.QuirkRegistry
import quirks.SecondaryQuirk
import reflection.ReflectedContainer
import reflection.ReflectedFunction
import reflection.ReflectedMutableProperty0
import reflection.ReflectedMutableProperty1
import reflection.ReflectedMutableProperty2
import reflection.ReflectedProperty0
import reflection.ReflectedProperty1
import reflection.ReflectedProperty2
import session.SessionController
import session.SessionStates
import support.Holder
import text.TextUtil
import traversal.TreeVisitor
import video.DisplayWatcher
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

open class CompositeAdapter : MenuCallback, IndexListener, BufferedLoader, TreeVisitor, DisplayWatcher,
    DeclarationVisitor<Any?, Unit>, LevelListener, Neighbors<ClassNode>, ResultCallback<Void?> {

    // What this holds depends on the constructor that built the instance.
    @JvmField
    var target: Any? = null

    /**
     * Stores the object as given, so the caller must pass the type expected by the methods it will
     * later call.
     */
    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Used for the declaration-visitor role: visitFunction and visitProperty wrap each descriptor
     * together with this container.
     */
    constructor(container: ReflectedContainer) {
        target = container
    }

    /**
     * Any kind other than 8, 21 or 22, including zero and negative values, falls through to a new
     * Holder(17).
     */
    constructor(kind: Int) {
        when (kind) {
            8 -> target = CopyOnWriteArrayList<Any?>()
            21 -> target = QuirkRegistry.instance.get(PrimaryQuirk::class.java)
            22 -> target = QuirkRegistry.instance.get(SecondaryQuirk::class.java)
            else -> target = Holder(17)
        }
    }

    /**
     * Leaves target null, so every method that casts target to a non-null type throws instead of
     * returning.
     */
    constructor()

    /**
     * Package fragments, package views, scripts, modules, type parameters, type aliases, value
     * parameters and receiver parameters all yield null; only functions, constructors, accessors
     * and properties produce reflected objects.
     */
    override fun visitPackageFragment(fragment: PackageFragmentNode, data: Unit): Any? {
        return null
    }

    override fun visitPackageView(view: PackageViewNode, data: Unit): Any? {
        return null
    }

    /**
     * Forwards the same position to every loader in array order; an empty array does nothing.
     */
    override fun reevaluate(positionUs: Long) {
        val loaders = target as Array<BufferedLoader>
        for (loader in loaders) {
            loader.reevaluate(positionUs)
        }
    }

    override fun visitScript(data: Unit, script: ScriptNode): Any? {
        return null
    }

    override fun visitModule(module: ModuleNode, data: Unit): Any? {
        return null
    }

    override fun visitTypeParameter(parameter: TypeParameterNode, data: Unit): Any? {
        return null
    }

    /**
     * Constructors, property getters and property setters all go through visitFunction, so each
     * becomes a ReflectedFunction over the same container.
     */
    override fun visitConstructor(descriptor: ConstructorNode, data: Unit): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * When a submenu closes, the whole menu tree is closed from its root with false first; the
     * host's callback, if set, is then told about the menu that was passed in.
     */
    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as MenuHost).callback
        callback?.onMenuClosed(menu, allMenusAreClosing)
    }

    override fun visitPropertyGetter(descriptor: PropertyGetterNode, data: Unit): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitTypeAlias(alias: TypeAliasNode, data: Unit): Any? {
        return null
    }

    /**
     * Returns the class of each direct supertype, replaced by mapClass's result when it gives one;
     * supertypes whose original classifier is not a ClassNode are skipped.
     */
    override fun neighbors(current: ClassNode): Iterable<ClassNode> {
        val mapper = target as ClassMapper
        val supertypes = current.typeConstructor().getSupertypes()
        val result = ArrayList<ClassNode>()
        for (supertype in supertypes) {
            val original = supertype.typeHead().classifier()?.original()
            val classNode = original as? ClassNode
            var mapped: ClassNode? = null
            if (classNode != null) {
                mapped = mapper.mapClass(classNode) ?: classNode
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * Runs rounds until no chosen loader reports progress. In each round only loaders at the
     * overall minimum position, or lagging at or before the playback position, are asked to load.
     * Example: positions 5, 9 and MIN_VALUE with playback at 9 give a minimum of 5; the loader at
     * 5 matches it, the one at 9 is behind (9 <= 9), and the finished one is skipped.
     */
    override fun continueLoading(info: LoadingInfo): Boolean {
        var madeProgress = false
        var progressThisRound: Boolean
        do {
            val nextLoadPosition = nextLoadPosition()
            // MIN_VALUE means every loader has finished, so the loop ends and reports progress
            // made in earlier rounds.
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = target as Array<BufferedLoader>
            progressThisRound = false
            for (loader in loaders) {
                val loaderPosition = loader.nextLoadPosition()
                val isBehind = loaderPosition != Long.MIN_VALUE && loaderPosition <= info.playbackPositionUs
                if (loaderPosition == nextLoadPosition || isBehind) {
                    // The non-short-circuit or makes every chosen loader run even after another
                    // has already reported progress in this round.
                    progressThisRound = progressThisRound or loader.continueLoading(info)
                }
            }
            madeProgress = madeProgress or progressThisRound
        } while (progressThisRound)
        return madeProgress
    }

    /**
     * Reports the default display once at registration; unregister has an empty body, so nothing
     * further is sent from this class.
     */
    override fun register(listener: DisplayListener) {
        listener.onDisplayChanged((target as WindowManager).defaultDisplay)
    }

    override fun visitFunction(descriptor: FunctionNode, data: Unit): Any? {
        return ReflectedFunction(target as ReflectedContainer, descriptor)
    }

    /**
     * Takes the minimum over loaders that still have work, ignoring MIN_VALUE. If all loaders are
     * finished or the array is empty, the MAX_VALUE seed survives and MIN_VALUE is returned.
     * Example: 40, MIN_VALUE and 25 give 25.
     */
    override fun nextLoadPosition(): Long {
        val loaders = target as Array<BufferedLoader>
        var position = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderPosition = loader.nextLoadPosition()
            if (loaderPosition != Long.MIN_VALUE) {
                position = Math.min(position, loaderPosition)
            }
        }
        if (position == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return position
    }

    /**
     * Text nodes outside whitespace-preserving parents that are not CDATA are appended through
     * TextUtil.appendNormalized, which is told whether the builder already ends in whitespace; all
     * other text is appended verbatim.
     */
    override fun enter(node: HtmlNode, depth: Int) {
        val isText = node is HtmlText
        val builder = target as StringBuilder
        if (isText) {
            val textNode = node as HtmlText
            val text = textNode.wholeText()
            if (!HtmlElement.preservesWhitespace(textNode.parentNode) && textNode !is HtmlCData) {
                TextUtil.appendNormalized(text, builder, HtmlText.endsWithWhitespace(builder))
                return
            }
            builder.append(text)
            return
        }
        if (node is HtmlElement) {
            // Block elements and br get one leading space so text from neighbouring blocks does
            // not run together, but never at the very start of the builder or after existing
            // whitespace.
            if (builder.length > 0 && (node.tag.block || node.isNamed("br")) && !HtmlText.endsWithWhitespace(builder)) {
                builder.append(' ')
            }
        }
    }

    /**
     * Opening the host's own menu returns false; for any other menu the host's callback decides,
     * and the result is false when no callback is set.
     */
    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        val host = target as MenuHost
        if (menu === host.menu) {
            return false
        }
        // fails fast on anything but a submenu
        menu as SubMenuModel
        val callback = host.callback
        if (callback != null) {
            return callback.onSubMenuOpened(menu)
        }
        return false
    }

    override fun visitValueParameter(parameter: ValueParameterNode, data: Unit): Any? {
        return null
    }

    override fun visitPropertySetter(descriptor: PropertySetterNode, data: Unit): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Holds the session's lock so the state check and abort cannot interleave with other code
     * holding that lock. The opener's core is always stopped; only state ordinals 3, 5 and 6 lead
     * to logging and abort, and a CancellationException triggers neither.
     */
    override fun onFailure(throwable: Throwable) {
        val session = target as SessionController
        synchronized(session.lock) {
            session.opener.core.stop()
            val state = SessionStates.ordinalOf(session.state)
            if ((state == 3 || state == 5 || state == 6) && throwable !is CancellationException) {
                LogUtil.error("CaptureSession", "Opening session with fail " + SessionStates.nameOf(session.state), throwable)
                session.abort()
            }
        }
    }

    /**
     * Success needs no action; only failure changes the session.
     */
    override fun onSuccess(result: Void?) {
    }

    override fun visitReceiverParameter(parameter: ReceiverParameterNode, data: Unit): Any? {
        return null
    }

    /**
     * After a block element, one space is added when the next sibling is text or an element not
     * formatted as a block, unless the builder already ends in whitespace; a null sibling or a
     * block-formatted one adds nothing.
     */
    override fun exit(node: HtmlNode, depth: Int) {
        if (node is HtmlElement) {
            val next = node.nextSibling()
            if (node.tag.block && (next is HtmlText || next is HtmlElement && !next.tag.formatAsBlock)) {
                val builder = target as StringBuilder
                if (!HtmlText.endsWithWhitespace(builder)) {
                    builder.append(' ')
                }
            }
        }
    }

    /**
     * Counts dispatch and extension receivers, always 0, 1 or 2, and picks the matching class,
     * using the mutable variants for var. Example: a var with both receivers gives
     * ReflectedMutableProperty2.
     */
    override fun visitProperty(descriptor: PropertyNode, data: Unit): Any? {
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = target as ReflectedContainer
        if (isVar) {
            when (receiverCount) {
                0 -> return ReflectedMutableProperty0(container, descriptor)
                1 -> return ReflectedMutableProperty1(container, descriptor)
                2 -> return ReflectedMutableProperty2(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return ReflectedProperty0(container, descriptor)
                1 -> return ReflectedProperty1(container, descriptor)
                2 -> return ReflectedProperty2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    /**
     * Returns true as soon as any loader reports loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = target as Array<BufferedLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun unregister() {
    }

    /**
     * Index and level changes are ignored by this class.
     */
    override fun onIndexChanged(index: Int) {
    }

    /**
     * Uses the same minimum rule as nextLoadPosition, so the composite counts as buffered only up
     * to its least-buffered loader that has not returned MIN_VALUE.
     */
    override fun bufferedPosition(): Long {
        val loaders = target as Array<BufferedLoader>
        var position = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderPosition = loader.bufferedPosition()
            if (loaderPosition != Long.MIN_VALUE) {
                position = Math.min(position, loaderPosition)
            }
        }
        if (position == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return position
    }

    override fun onLevelChanged(level: Int) {
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): CompositeAdapter {
            val sdkInt = Build.VERSION.SDK_INT
            var result: CompositeAdapter? = null
            // The dynamic-range characteristic key and DynamicRangeProfiles exist only from API
            // 33, so the read is guarded by the version check; older releases or an absent value
            // get DynamicRangeDefaults.FALLBACK.
            if (sdkInt >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.ensure(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33
                    )
                    result = CompositeAdapter(DynamicRangeProfilesWrapper(profiles))
                }
            }
            return result ?: DynamicRangeDefaults.FALLBACK
        }
    }
}
