package app.moduledata

import org.jetbrains.kotlin.descriptors.runtime.components.RuntimeModuleData

/**
 * The owner is not kept as a property; only the lazy initializer captures it.
 */
internal abstract class ModuleDataHolder(owner: ModuleDataOwner) {

    /** Module data of the owner, created on first access. */
    val moduleData: RuntimeModuleData by lazySoft(null) { owner.createModuleData() }
}
