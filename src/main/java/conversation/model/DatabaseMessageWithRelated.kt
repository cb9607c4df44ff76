package conversation.model

import entity.DatabaseAttachment
import entity.DatabaseCarouselWithRelated
import entity.DatabaseOptionItem
import entity.DatabaseRichLink
import entity.DatabaseWebView
import form.input.FormInputsWithSections
import form.model.FormSubmission

/**
 * Represents a message entry with all its related payloads
 */
data class DatabaseMessageWithRelated(
    val base: DatabaseMessage,

    val attachment: DatabaseAttachment?,

    val choices: List<DatabaseOptionItem>?,

    val choicesResponse: List<DatabaseOptionItem>?,

    val carousel: DatabaseCarouselWithRelated?,

    val richLink: DatabaseRichLink?,

    val webView: DatabaseWebView?,

    val form: FormInputsWithSections?,

    val formResponse: FormSubmission?
)
