/*
 * Routes every error RxJava cannot deliver elsewhere to the injected logger, tagging wrapped BLE
 * failures with their own message.
 */
package app.rx

import com.polidea.rxandroidble2.exceptions.BleException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import logging.Logger

class RxJavaWrapperImpl(
        private val logger: Logger
) : RxJavaWrapper {

    /**
     * Calling again replaces the earlier handler, as RxJavaPlugins holds only one.
     */
    override fun initDefaultErrorHandler() {
        logger.debug("RxJavaWrapperImpl", "initDefaultErrorHandler()")
        // Global RxJava error handler: undeliverable BLE errors are logged separately
        RxJavaPlugins.setErrorHandler { throwable: Throwable ->
            var logMessage: String = "Unhandled Exception"

            // A bare BleException, not wrapped as undeliverable, still logs as Unhandled
            // Exception.
            if (throwable is UndeliverableException && throwable.cause is BleException) {
                logMessage = "RxAndroidBle UndeliverableException"
            }

            logger.error("RxJavaWrapperImpl", logMessage, throwable)
        }
    }

    companion object 
}
