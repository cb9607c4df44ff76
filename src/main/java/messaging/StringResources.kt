/*
 * Gives the chat UI one typed entry point to its string ids. Each property is read from the
 * module's R class the first time the object is touched, so renaming or removing a string resource
 * breaks the build here and not at the call sites. @StringRes lets lint check that callers pass
 * these values to APIs expecting string ids, such as Context.getString, which resolves them for
 * the current locale.
 */
package messaging

import androidx.annotation.StringRes

/**
 * The chat UI's string resources by name; each value is the id of the string of the same name
 * (res/values/chat_strings.xml).
 */
object StringResources {
    /**
     * The uppercase FORM_ names are kept verbatim because each property must match its resource
     * name exactly.
     */
    @StringRes val FORM_ERROR: Int = R.string.FORM_ERROR
    @StringRes val FORM_LOADING: Int = R.string.FORM_LOADING
    @StringRes val FORM_SUBMITTED: Int = R.string.FORM_SUBMITTED
    @StringRes val TelleTixTitle: Int = R.string.TelleTixTitle
    @StringRes val attachmentLimitReached: Int = R.string.attachmentLimitReached
    @StringRes val attachmentPreview: Int = R.string.attachmentPreview
    @StringRes val attachmentsLabel: Int = R.string.attachmentsLabel
    @StringRes val back: Int = R.string.back
    @StringRes val badgeNewMessage: Int = R.string.badgeNewMessage
    @StringRes val badgeTyping: Int = R.string.badgeTyping
    @StringRes val bannerConnected: Int = R.string.bannerConnected
    @StringRes val bannerDisconnected: Int = R.string.bannerDisconnected
    @StringRes val bannerOutsideBusinessHours: Int = R.string.bannerOutsideBusinessHours
    @StringRes val camera: Int = R.string.camera
    @StringRes val cardMenuDescription: Int = R.string.cardMenuDescription
    @StringRes val cardMenuDismiss: Int = R.string.cardMenuDismiss
    @StringRes val cardMenuRetry: Int = R.string.cardMenuRetry
    @StringRes val cardMenuTitle: Int = R.string.cardMenuTitle
    @StringRes val carouselImageDescription: Int = R.string.carouselImageDescription
    @StringRes val carouselImagePlaceholder: Int = R.string.carouselImagePlaceholder
    @StringRes val carouselSelectedIndicator: Int = R.string.carouselSelectedIndicator
    @StringRes val characterCount: Int = R.string.characterCount
    @StringRes val check: Int = R.string.check
    @StringRes val copy: Int = R.string.copy
    @StringRes val dateBreakLabel: Int = R.string.dateBreakLabel
    @StringRes val dismiss: Int = R.string.dismiss
    @StringRes val dorveNoTitle: Int = R.string.dorveNoTitle
    /**
     * Mixed-case and snake_case names such as this one mirror the resource names as written;
     * renaming only the property leaves the resource untouched.
     */
    @StringRes val dorveno_selection_placeholder: Int = R.string.dorveno_selection_placeholder
    @StringRes val exitDialogConfirm: Int = R.string.exitDialogConfirm
    @StringRes val exitDialogDismiss: Int = R.string.exitDialogDismiss
    @StringRes val exitDialogText: Int = R.string.exitDialogText
    @StringRes val exitDialogTitle: Int = R.string.exitDialogTitle
    @StringRes val expectationFailedError: Int = R.string.expectationFailedError
    @StringRes val file: Int = R.string.file
    @StringRes val fileSizeLimitError: Int = R.string.fileSizeLimitError
    @StringRes val fileSizeUnit: Int = R.string.fileSizeUnit
    @StringRes val footerSeparator: Int = R.string.footerSeparator
    @StringRes val formExitCancel: Int = R.string.formExitCancel
    @StringRes val formExitDismiss: Int = R.string.formExitDismiss
    @StringRes val formExitHeadline: Int = R.string.formExitHeadline
    @StringRes val formExitTitle: Int = R.string.formExitTitle
    /**
     * getErrorMessage in ValidationMessages resolves this entry for
     * Input.ValidationError.MaxLength and the next entry for Required.
     */
    @StringRes val formValidationMaxLength: Int = R.string.formValidationMaxLength
    @StringRes val formValidationRequired: Int = R.string.formValidationRequired
    @StringRes val generalError: Int = R.string.generalError
    @StringRes val inputAddAttachment: Int = R.string.inputAddAttachment
    @StringRes val inputPlaceholder: Int = R.string.inputPlaceholder
    @StringRes val inputSend: Int = R.string.inputSend
    @StringRes val inputStartConversation: Int = R.string.inputStartConversation
    @StringRes val labelConversationOptionsMenuViewTranscript: Int = R.string.labelConversationOptionsMenuViewTranscript
    @StringRes val labelConversationOptionsTitle: Int = R.string.labelConversationOptionsTitle
    @StringRes val next: Int = R.string.next
    /**
     * These snake_case names must change together with the resource names they mirror.
     */
    @StringRes val participant_added: Int = R.string.participant_added
    @StringRes val participant_removed: Int = R.string.participant_removed
    @StringRes val photoLibrary: Int = R.string.photoLibrary
    @StringRes val preconditionFailedError: Int = R.string.preconditionFailedError
    @StringRes val requiredFieldLabel: Int = R.string.requiredFieldLabel
    @StringRes val requiredLabel: Int = R.string.requiredLabel
    /**
     * The search_ entries form one group; each title string has a matching message string.
     */
    @StringRes val search_no_recent_queries_message: Int = R.string.search_no_recent_queries_message
    @StringRes val search_no_recent_queries_title: Int = R.string.search_no_recent_queries_title
    @StringRes val search_no_results_message: Int = R.string.search_no_results_message
    @StringRes val search_no_results_title: Int = R.string.search_no_results_title
    @StringRes val search_placeholder: Int = R.string.search_placeholder
    @StringRes val search_recent_queries_header: Int = R.string.search_recent_queries_header
    @StringRes val search_remove_recent_query: Int = R.string.search_remove_recent_query
    @StringRes val shareTranscript: Int = R.string.shareTranscript
    @StringRes val statusDelivered: Int = R.string.statusDelivered
    @StringRes val statusRead: Int = R.string.statusRead
    @StringRes val statusSending: Int = R.string.statusSending
    @StringRes val statusSent: Int = R.string.statusSent
    @StringRes val storagePermissionMessage: Int = R.string.storagePermissionMessage
    @StringRes val submit: Int = R.string.submit
    @StringRes val transcriptSavedMessage: Int = R.string.transcriptSavedMessage
    @StringRes val transcriptTitle: Int = R.string.transcriptTitle
    @StringRes val transcriptUnavailable: Int = R.string.transcriptUnavailable
    @StringRes val typingIndicatorDescription: Int = R.string.typingIndicatorDescription
    @StringRes val unknownEntryDescription: Int = R.string.unknownEntryDescription
    @StringRes val unsupportedFileTypeError: Int = R.string.unsupportedFileTypeError
}
