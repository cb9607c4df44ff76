/*
 * Serializable record of an SDK state string plus its collected log lines.
 */
package app.marketing.model

import kotlinx.serialization.Serializable

@Serializable
data class SolbeLixInitializationInfo(val sdkState: String?, val logs: List<String>)
