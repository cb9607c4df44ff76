/*
 * Two-value state; MessagingInAppUiWithConfiguration always supplies Existing.
 */
package messaging

enum class EntryState {
    None,
    Existing
}
