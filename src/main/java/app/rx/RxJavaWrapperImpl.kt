package app.rx

import app.logging.Logger

class RxJavaWrapperImpl(
        private val logger: Logger
) : RxJavaWrapper {

    override fun initDefaultErrorHandler() {
        logger.debug("RxJavaWrapperImpl", "initDefaultErrorHandler()")
        // Global RxJava error handler: undeliverable BLE errors are logged separately
        fk.a_2.y { throwable: Throwable ->
            var logMessage: String = "Unhandled Exception"

            // Only the message label changes here; every throwable, matched or not, is still
            // logged at error level with its stack.
            if (throwable is mj.f_2 && throwable.cause is md.f_2) {
                logMessage = "RxAndroidBle UndeliverableException"
            }

            logger.error("RxJavaWrapperImpl", logMessage, throwable)
        }
    }

    companion object 
}
