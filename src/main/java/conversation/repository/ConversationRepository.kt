/*
 * Coordinates conversation reads and writes between a REST service and a local DAO. Single and
 * list lookups each build an anonymous ResourceFetch whose hooks read the DAO, call the REST
 * service, and save network results back through saveConversation. The Flow variants emit Loading,
 * run that one-shot fetch, and then stream the DAO's stored rows, so observers see whatever the
 * fetch saved. Pre-chat field merging can use a DataSource supplied later through setDataSource.
 */
package conversation.repository

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.PreChatConfiguration
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import app.conversation.ConversationRepositoryDao
import entity.ConversationData
import dorveno.DataSource
import smi.network.api.RestService
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so instances come from Factory.create. Each instance holds one
 * mutable dataSource reference and one mutex shared by all its callers.
 */
internal class ConversationRepository private constructor(
    private val restService: RestService,
    private val conversationRepositoryDao: ConversationRepositoryDao,
    private val pagingDataFactory: PagingDataFactory<ConversationData>,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * This stays null until setDataSource is called. While it is null, getCombinedDorveNoFields
     * falls back to a plain merge.
     */
    private var dataSource: DataSource? = null

    // Lets only one getConversation fetch run at a time.
    private val mutex = Mutex()

    // Merges the hidden and visible pre-chat fields, preferring the data source's fields when one is set.
    suspend fun getCombinedDorveNoFields(
        hiddenDorveNoFields: List<PreChatField>,
        dorveNoFields: List<PreChatField>,
    ): List<PreChatField> =
        if (hiddenDorveNoFields.isEmpty() && dorveNoFields.isEmpty()) {
            // When both inputs are empty, the empty visible list is returned without consulting
            // the data source.
            dorveNoFields
        } else {
            // Iterable.union keeps the first collection's order and drops equal duplicates. With a
            // data source, missing fields [A,B] unioned with visible [B,C] give [A,B,C]. Without
            // one, or if getMissingFields returns null, visible [B,C] unioned with hidden [A,B]
            // give [B,C,A].
            dataSource?.getMissingFields(hiddenDorveNoFields)?.union(dorveNoFields)?.toList()
                ?: dorveNoFields.union(hiddenDorveNoFields).toList()
        }

    suspend fun getConversation(conversationId: UUID, forceRefresh: Boolean = false): Result<Conversation> {
        // The lock covers the whole fetch, including the network call and the DB save, so a
        // concurrent caller waits until the first result is stored. The return inside withLock
        // still releases the lock.
        mutex.withLock {
            return object : ResourceFetch<Conversation, Conversation>(ioDispatcher) {
                override val shouldFetch: Boolean = forceRefresh

                /**
                 * There is no in-memory layer here, so the DAO row is the only stored source.
                 */
                override suspend fun loadFromCache(): Conversation? = null
                override suspend fun loadFromDb(): Conversation? = conversationRepositoryDao.getConversation(conversationId)
                override fun isMissing(cachedResult: Conversation?): Boolean = cachedResult == null
                override suspend fun sendRequest(): Conversation? {
                    val response = restService.getConversations(conversationId = conversationId)
                    // A successful response with an empty list yields null, not an error. Error
                    // rethrows its exception, and any other Result subtype is treated as a
                    // failure.
                    return when (response) {
                        is Result.Success -> response.data.firstOrNull()
                        is Result.Error -> throw response.exception
                        is Result.Empty -> null
                        else -> throw Exception("Unknown error")
                    }
                }

                override suspend fun processResponse(response: Conversation): Conversation = response

                /**
                 * The conversation is persisted on ioDispatcher through saveConversation, and the
                 * same object is returned unchanged.
                 */
                override suspend fun saveProcessedResult(result: Conversation): Conversation {
                    return result.also {
                        saveConversation(it)
                    }
                }
            }.fetch()
        }
    }

    fun getConversationFlow(conversationId: UUID, forceRefresh: Boolean = false): Flow<Result<Conversation>> = flow {
        emit(Result.Loading)
        val result = getConversation(conversationId, forceRefresh)
        // Only non-success outcomes are emitted here. A success is reported by the DAO flow below,
        // which carries the saved row.
        if (result !is Result.Success) {
            emit(result)
        }
        emitAll(
            conversationRepositoryDao.readAsFlow(conversationId)
                .map {
                    // A null row, meaning the conversation is not stored, maps to Result.Empty
                    // instead of an error.
                    if (it != null) {
                        Result.Success(it)
                    } else {
                        Result.Empty
                    }
                },
        )
    }.catch {
        // Any upstream throwable, including one from the fetch, becomes a single Result.Error that
        // keeps the original as its cause, and the flow then completes.
        emit(Result.Error(Exception(it.message, it)))
    }

    suspend fun getConversations(
        limit: Int,
        startTimestamp: Long?,
        endTimeStamp: Long?,
        forceRefresh: Boolean
    ): Result<List<Conversation>> {
        return object : ResourceFetch<List<Conversation>, List<Conversation>>(ioDispatcher) {
            override val shouldFetch: Boolean = forceRefresh
            /**
             * The DB read uses only limit and ignores both timestamps, while the network request
             * below passes them.
             */
            override suspend fun loadFromDb(): List<Conversation> = conversationRepositoryDao.readList(limit)
            /**
             * A null or empty list counts as missing.
             */
            override fun isMissing(cachedResult: List<Conversation>?): Boolean = cachedResult?.isEmpty() ?: true
            override suspend fun sendRequest(): List<Conversation> {
                val response = restService.getConversations(limit = limit, startTimestamp = startTimestamp, endTimestamp = endTimeStamp)
                return when (response) {
                    is Result.Success -> response.data
                    is Result.Error -> throw response.exception
                    is Result.Empty -> emptyList()
                    else -> throw Exception("Unknown error")
                }
            }
            override suspend fun processResponse(response: List<Conversation>): List<Conversation> = response
            override suspend fun saveProcessedResult(result: List<Conversation>): List<Conversation> {
                return result.also {
                    saveConversations(it)
                }
            }
        }.fetch()
    }

    fun getConversationsListFlow(
        limit: Int,
        startTimestamp: Long? = null,
        endTimestamp: Long? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<List<Conversation>>> = flow {
        emit(Result.Loading)
        val result = getConversations(limit, startTimestamp, endTimestamp, forceRefresh)
        if (result !is Result.Success) {
            emit(result)
        }

        emitAll(
            conversationRepositoryDao.readListAsFlow(limit, endTimestamp ?: Long.MAX_VALUE)
                .map {
                    Result.Success(it)
                },
        )
    }.catch {
        emit(Result.Error(Exception(it.message, it)))
    }

    suspend fun saveConversation(conversation: Conversation): UUID {
        return withContext(ioDispatcher) {
            // Returns the UUID the DAO reports for the stored conversation.
            conversationRepositoryDao.persistConversation(originalConversation = conversation)
        }
    }

    suspend fun saveConversations(conversations: List<Conversation>) {
        // Saves run one after another, each switching to ioDispatcher. If one throws, the
        // remaining saves are skipped and earlier ones are not undone here.
        conversations.forEach {
            saveConversation(it)
        }
    }

    suspend fun saveWithConfiguration(
        conversationId: UUID,
        remoteConfiguration: RemoteConfiguration,
    ): UUID {
        return withContext(ioDispatcher) {
            conversationRepositoryDao.saveConversation(
                conversationId = conversationId,
                dorveNoFields = (remoteConfiguration.forms.firstOrNull() as PreChatConfiguration?)?.let {
                    getCombinedDorveNoFields(it.hiddenFormFields, it.formFields)
                        .filter { dorveNoField -> dorveNoField.userInput.isNotEmpty() }
                },
                termsAndConditions = remoteConfiguration.termsAndConditions,
            )
        }
    }

    /**
     * Delegates to the DAO's inbound watermark update for entryId, passing transactionBlock
     * through unchanged.
     */
    suspend fun runEntryTransaction(
        id: UUID,
        entryId: String,
        transactionBlock: suspend () -> Unit,
    ) = conversationRepositoryDao.updateInboundWatermark(id, entryId, transactionBlock)

    /**
     * Outbound counterpart of runEntryTransaction, delegating to the DAO's outbound watermark
     * update.
     */
    suspend fun runEntryWriteTransaction(
        id: UUID,
        entryId: String,
        transactionBlock: suspend () -> Unit,
    ) = conversationRepositoryDao.updateOutboundWatermark(id, entryId, transactionBlock)

    fun setDataSource(dataSource: DataSource) {
        // Replaces any earlier source, and only merges that run afterwards use it.
        this.dataSource = dataSource
    }

    companion object Factory {
        /**
         * By default, network and DB work is switched to Dispatchers.IO and a new
         * PagingDataFactory is created.
         */
        fun create(
            restService: RestService,
            conversationRepositoryDao: ConversationRepositoryDao,
            pagingDataFactory: PagingDataFactory<ConversationData> = PagingDataFactory(),
            ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        ) = ConversationRepository(
            restService,
            conversationRepositoryDao,
            pagingDataFactory,
            ioDispatcher,
        )
    }
}
