/*
 * Resolves one of four qualified Executor bindings from a ComponentContainer and wraps it in an
 * ExecutorAdapter, with the variant number choosing the binding. The companion holds one shared
 * factory per variant, and create routes the container lookup through createExecutor.
 */
package app.executors

import java.util.concurrent.Executor
import km.BackgroundQualifier
import km.BlockingQualifier
import km.LightweightQualifier
import km.UiQualifier
import lm.ComponentFactory
import lm.Qualified
import nr.ExecutorAdapter
import we.ComponentContainer

class ExecutorFactory(@JvmField val variant: Int) : ComponentFactory {

    /**
     * Variant 0 maps to the blocking executor, 1 to lightweight and 2 to background, while 3 and
     * any other value fall through to the UI executor, so an unknown variant never throws here.
     */
    fun createExecutor(container: ComponentContainer): ExecutorAdapter = when (variant) {
        0 -> ExecutorAdapter(
            container.get(
                Qualified(
                    BlockingQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
        )

        1 -> ExecutorAdapter(
            container.get(
                Qualified(
                    LightweightQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
        )

        2 -> ExecutorAdapter(
            container.get(
                Qualified(
                    BackgroundQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
        )

        else -> ExecutorAdapter(
            container.get(
                Qualified(
                    UiQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
        )
    }

    /**
     * The container receives this as Any, so callers must cast it back to ExecutorAdapter.
     */
    override fun create(container: ComponentContainer): Any = createExecutor(container)

    companion object {
        @JvmField val BLOCKING_EXECUTOR    = ExecutorFactory(0)
        @JvmField val LIGHTWEIGHT_EXECUTOR = ExecutorFactory(1)
        @JvmField val BACKGROUND_EXECUTOR  = ExecutorFactory(2)
        @JvmField val UI_EXECUTOR          = ExecutorFactory(3)
    }
}
