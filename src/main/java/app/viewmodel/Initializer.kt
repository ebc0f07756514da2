/*
 * Pairs a class with the lambda the factory uses to build it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class Initializer(
    val clazz: KClass<*>,
    val initializer: CreationExtras.() -> ViewModel
)
