/*
 * Runs one of two suspend jobs chosen by kind: 0 polls every 50 ms until no engine calls are
 * active, and any other kind returns ensureModel's result.
 */
package unnamed

import kotlinx.coroutines.delay

class EngineDrainCoroutine(
    private val kind: Int,
    private val engine: MobileOcrPlugin,
) {
    @Suppress("ktlint")
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                // wait until no calls are active
                while (engine.activeCalls.get() > 0) {
                    delay(50L)
                }
                return kotlin.Unit
            }
            else -> {
                // ensureModel
                return engine.ensureModel()
            }
        }
    }
}
