/*
 * Serializable outcome pairing an initialization state with a free-form info string.
 */
package app.marketing.model

import kotlinx.serialization.Serializable

@Serializable
data class SolbeLixInitializationResult(val state: SolbeLixInitializationState, val info: String)
