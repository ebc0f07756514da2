/*
 * Builds coroutine dispatchers for the dependency resolver. Each of the four shared instances
 * carries a kind number, and create looks up the Executor registered under the matching qualifier
 * key and wraps it in an ExecutorDispatcher.
 */
package app.concurrency

import app.coroutines.ExecutorDispatcher
import app.di.ComponentFactory
import app.di.DependencyKey
import app.di.DependencyResolver
import java.util.concurrent.Executor

/**
 * Factory functions for creating executor-based CoroutineDispatchers
 */
class ExecutorFactory(val kind: Int) : ComponentFactory {
    companion object {
        val IO = ExecutorFactory(0)
        val MAIN = ExecutorFactory(1)
        val DEFAULT = ExecutorFactory(2)
        val BACKGROUND = ExecutorFactory(3)
    }
    
    /**
     * Kinds 0, 1 and 2 map to IO, main and default. Any other number falls to the background
     * executor, so an unknown kind is never rejected here. A resolved value that is not an
     * Executor makes the cast throw.
     */
    override fun create(resolver: DependencyResolver): Any {
        return when (kind) {
            0 -> {
                val executor = resolver.get(DependencyKey(IoExecutorQualifier::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
            1 -> {
                val executor = resolver.get(DependencyKey(MainExecutorQualifier::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
            2 -> {
                val executor = resolver.get(DependencyKey(DefaultExecutorQualifier::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
            else -> {
                val executor = resolver.get(DependencyKey(BackgroundExecutorQualifier::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
        }
    }
}
