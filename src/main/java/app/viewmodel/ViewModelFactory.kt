/*
 * Builds ViewModels on request by finding the registered initializer whose class matches the
 * requested one and running it with the supplied creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    vararg val initializers: Initializer
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The first initializer with an equal KClass wins, so duplicates are ignored; with no
        // match an IllegalArgumentException naming the class is thrown.
        return initializers.find {
            it.clazz == modelClass.kotlin
        }?.initializer?.invoke(extras) as? T
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.kotlin.qualifiedName}")
    }
}
