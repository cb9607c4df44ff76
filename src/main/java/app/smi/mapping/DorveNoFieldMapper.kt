package app.smi.mapping

import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalDorveNoField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import entity.DatabaseDorveNoField
import java.util.UUID

/**
 * Converts DatabaseDorveNoField list to SMI PreChatField list.
 */
fun toDorveNoFields(input: List<DatabaseDorveNoField>): List<PreChatField> {
  return mapList(input) { toDorveNoField(it) }
}

/**
 * Converts SMI PreChatField to DatabaseDorveNoField.
 */
fun toDorveNoFieldDto(
  input: PreChatField,
  conversationId: UUID,
): DatabaseDorveNoField {
  // conversationId is not held by the SMI field, so the caller has to supply it.
  return DatabaseDorveNoField(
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
 * Converts list of SMI PreChatField to list of DatabaseDorveNoField.
 */
fun toDorveNoFieldDtos(
  input: List<PreChatField>,
  conversationId: UUID,
): List<DatabaseDorveNoField> {
  // Every field in the list is stamped with the same conversationId. An empty input gives an empty
  // list.
  return mapList(input) { item ->
    toDorveNoFieldDto(input = item, conversationId = conversationId)
  }
}

/**
 * Converts DatabaseDorveNoField to SMI PreChatField.
 */
fun toDorveNoField(input: DatabaseDorveNoField): PreChatField {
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
