/*
 * Builds coroutine dispatchers for the dependency resolver. Each of the four shared instances
 * carries a kind number, and create looks up the Executor registered under the matching qualifier
 * key and wraps it as a coroutine dispatcher.
 */
package app.concurrency

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Factory functions for creating executor-based CoroutineDispatchers
 */
class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {
    companion object {
        val IO = ExecutorFactory(0)
        val MAIN = ExecutorFactory(1)
        val DEFAULT = ExecutorFactory(2)
        val BACKGROUND = ExecutorFactory(3)
    }
    
    /**
     * Kinds 0, 1 and 2 map to IO, main and default. Any other number falls to the background
     * executor, so an unknown kind is never rejected here.
     */
    override fun create(resolver: ComponentContainer): Any {
        return when (kind) {
            0 -> {
                val executor = resolver.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = resolver.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = resolver.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = resolver.get(Qualified.qualified(Background::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
        }
    }
}
