package formmessage

import chat.feed.ChatItem
import kotlinx.coroutines.Job

/**
 * Surface a form message entry by id, and handle the submission of a given entry.
 */
public interface FormEntryProvider {
    /**
     * Look up the [ChatItem] for the given id. Returns `null` if the entry cannot be found,
     * in which case the route falls through to exit.
     */
    public fun findEntry(entryId: String): ChatItem?

    /**
     * Called with the form's entry when the form is submitted, before the form is dismissed.
     */
    public fun buildEntryState(entry: ChatItem): Job
}
