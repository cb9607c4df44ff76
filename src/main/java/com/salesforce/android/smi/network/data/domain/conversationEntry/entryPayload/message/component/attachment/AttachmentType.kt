package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

/**
 * The kind of an attachments message.
 */
public enum class AttachmentType {
    Attachment,
}
