package app.logging.di

import javax.inject.Inject

/**
 * It has no dependencies, so Dagger builds it without any module binding.
 */
class ReleaseLogger @Inject constructor() : Logger {
    override fun logInfo(caller: Any, message: String) {
        // Implement logging infrastructure for release here
    }

    override fun logWarning(caller: Any, message: String) {
        // Implement logging infrastructure for release here
    }
}
