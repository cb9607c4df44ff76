package app.smi.mapping

import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalDorveNoField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import entity.PreChatField2
import java.util.UUID

/**
 * Converts PreChatField2 list to SMI PreChatField list.
 */
fun toDorveNoFields(input: List<PreChatField2>): List<PreChatField> {
  return mapList(input) { toDorveNoField(it) }
}

/**
 * Converts SMI PreChatField to PreChatField2.
 */
fun toDorveNoFieldDto(
  input: PreChatField,
  conversationId: UUID,
): PreChatField2 {
  // conversationId is not held by the SMI field, so the caller has to supply it.
  return PreChatField2(
    name = input.name,
    order = input.order,
    display = input.labels,
    type = input.type,
    required = input.required,
    maxLength = input.maxLength,
    userInput = input.userInput,
    errorType = input.errorType,
    isHidden = input.isHidden,
    conversationId = conversationId,
  )
}

/**
 * Converts list of SMI PreChatField to list of PreChatField2.
 */
fun toDorveNoFieldDtos(
  input: List<PreChatField>,
  conversationId: UUID,
): List<PreChatField2> {
  // Every field in the list is stamped with the same conversationId. An empty input gives an empty
  // list.
  return mapList(input) { item ->
    toDorveNoFieldDto(input = item, conversationId = conversationId)
  }
}

/**
 * Converts PreChatField2 to SMI PreChatField.
 */
fun toDorveNoField(input: PreChatField2): PreChatField {
  // The reverse mapping drops conversationId. The result is always an InternalDorveNoField, even
  // for a field that was a choice-list field before it was stored.
  return InternalDorveNoField(
    name = input.name,
    order = input.order,
    labels = input.display,
    type = input.type,
    required = input.required,
    maxLength = input.maxLength,
    userInput = input.userInput,
    errorType = input.errorType,
    isHidden = input.isHidden,
  )
}
