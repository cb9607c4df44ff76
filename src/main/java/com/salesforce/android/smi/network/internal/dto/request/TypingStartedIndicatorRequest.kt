/*
 * Describes a typing-started request whose id defaults to a fresh random UUID string and whose
 * entryType defaults to TypingStartedIndicator; the transient conversationId stays out of JSON.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
class TypingStartedIndicatorRequest(
    @Transient
    val conversationId: UUID? = null,

    val id: String = UUID.randomUUID().toString(),

    val entryType: EntryType = EntryType.TypingStartedIndicator
) {

    enum class EntryType {
        TypingIndicator,
        TypingStartedIndicator
    }
}
