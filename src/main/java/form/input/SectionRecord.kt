package form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

/**
 * A row of DatabaseSingleInputSection: one section of a form. id is the AUTOINCREMENT key (0 lets
 * the database assign it); the section's input rows refer to it as parentSectionId.
 */
data class SectionRecord(
    val parentEntryId: String,
    val nextSectionInputId: String?,
    val submitForm: Boolean?,
    val sectionType: InputSection.SectionType,
    val id: Long = 0,
)
