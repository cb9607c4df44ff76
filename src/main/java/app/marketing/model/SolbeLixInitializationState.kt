/*
 * Possible end states of an initialization, from success to unfinished.
 */
package app.marketing.model

enum class SolbeLixInitializationState {

    success,

    timeout,

    cancelled,

    error,

    unfinished,
}
