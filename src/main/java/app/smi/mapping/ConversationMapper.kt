package app.smi.mapping

import com.salesforce.android.smi.core.internal.util.TermsAndConditionsUtil
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import entity.ConversationData
import entity.ConversationRecord
import entity.TermsAndConditionsDto

/**
 * Converts ConversationData to SMI Conversation.
 * Only local participants and participants with a known subject are kept as visible participants.
 */
fun toConversation(input: ConversationData): Conversation {
  // visibleParticipants is a second mapping of the same participants, filtered to those that are
  // local or whose subject appears in input.subjects. With an empty subjects list only local
  // participants stay visible.
  return CoreConversation(
    identifier = input.record.identifier,
    developerName = input.record.developerName,
    participants = toParticipants(
      input.participants,
      input.clientMenuEntries,
    ),
    createdAt = input.record.createdAt,
    inboundHighWatermarkEntry = input.inboundHighWatermarkEntry?.let { toCoreConversationEntry(it) },
    outboundHighWatermarkEntry = input.outboundHighWatermarkEntry?.let { toCoreConversationEntry(it) },
    dorveNoFields = toDorveNoFields(input.dorveNoFields),
    visibleParticipants = toParticipants(
      input.participants,
      input.clientMenuEntries,
    ).filter { it.isLocal || input.subjects.map { it.subject }.contains(it.subject) },
    lastActivity = input.lastActivity?.let { toCoreConversationEntry(it) },
    dorveNoSubmissionTimestamp = input.record.dorveNoSubmissionTimestamp,
    termsAndConditions = input.record.termsAndConditions?.let { toTermsAndConditions(it) },
  )
}

/**
 * Converts list of ConversationData to list of SMI Conversation.
 */
fun toConversations(
  input: List<ConversationData>,
): List<Conversation> {
  return mapList(input) { toConversation(it) }
}

/**
 * Converts SMI CoreConversation to ConversationRecord.
 */
fun toConversationDto(input: CoreConversation): ConversationRecord {
  // Only the entry ids of the high-watermark entries are stored, not the entries. With no last
  // activity, lastActivityTimestamp is stored as 0.
  return ConversationRecord(
    identifier = input.identifier,
    developerName = input.developerName,
    createdAt = input.createdAt,
    inboundHighWatermarkEntryId = input.inboundHighWatermarkEntry?.entryId,
    outboundHighWatermarkEntryId = input.outboundHighWatermarkEntry?.entryId,
    lastActivityTimestamp = input.lastActivity?.timestamp ?: 0,
    dorveNoSubmissionTimestamp = input.dorveNoSubmissionTimestamp,
    termsAndConditions = input.termsAndConditions?.let {
      TermsAndConditionsDto(it)
    },
  )
}

/**
 * Converts TermsAndConditionsDto to SMI TermsAndConditions.
 */
fun toTermsAndConditions(
  input: TermsAndConditionsDto,
): TermsAndConditions {
  return TermsAndConditions(
    enabled = input.enabled,
    required = input.required,
    rawLabel = input.label,
  ).apply {
    // userInput is set after construction, as the string form of the stored checkbox state.
    userInput = input.isChecked.toString()
    // This reads label from the object just built, so it has to stay inside apply, after the
    // constructor has run.
    spannableString = TermsAndConditionsUtil.toSpanned(label = this.label)
  }
}
