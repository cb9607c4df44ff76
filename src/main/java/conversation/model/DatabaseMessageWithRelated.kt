package conversation.model

import form.DatabaseForm
import form.model.FormSubmission
import payload.DatabaseAttachment
import payload.DatabaseCarousel
import payload.DatabaseOptionItem
import payload.DatabaseRichLink
import payload.DatabaseWebView

/**
 * Represents a message entry with all its related payloads
 */
data class DatabaseMessageWithRelated(
    val base: ConversationEntry2,

    val attachment: DatabaseAttachment?,

    val choices: List<DatabaseOptionItem>?,

    val choicesResponse: List<DatabaseOptionItem>?,

    val carousel: DatabaseCarousel?,

    val richLink: DatabaseRichLink?,

    val webView: DatabaseWebView?,

    val form: DatabaseForm?,

    val formResponse: FormSubmission?
)
