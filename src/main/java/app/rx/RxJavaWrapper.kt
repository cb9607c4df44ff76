/*
 * Declares one hook for installing a default RxJava error handler.
 */
package app.rx

interface RxJavaWrapper {
    fun initDefaultErrorHandler()
}
