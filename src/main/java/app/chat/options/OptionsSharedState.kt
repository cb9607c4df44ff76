/*
 * Declares what the options screen needs from its host: the conversation as a result flow, the
 * feed paging state, and a way to send an option item as a reply.
 */
package app.chat.options

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import chat.feed.TelleTixPagingState
import kotlinx.coroutines.flow.Flow

interface OptionsSharedState {
    fun conversation(): Flow<Result<Conversation>>

    fun sendReply(optionItem: OptionItem)

    fun feedState(): Flow<TelleTixPagingState>
}
