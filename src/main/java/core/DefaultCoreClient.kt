/*
 * Keeps one client per deployment, built and cached by the companion factory, along with the REST
 * client, the repositories over the shared database and a cache of one conversation client per id.
 * Conversation clients reach the REST client, the repositories and the shared typing-event flow
 * through it. start launches a loop in the caller's scope that, on the IO dispatcher, calls
 * pollEntries on each cached conversation client and then waits pollIntervalMillis; stop cancels
 * it. The remote configuration is cached after the first successful fetch.
 */
package core

import android.content.Context
import app.conversation.ConversationEntryRepositoryDao
import app.conversation.ConversationRepositoryDao
import app.throttle.NetworkStatus
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHoursInfo
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import conversation.repository.ConversationRepository
import entry.EntryScreenState
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import smi.network.api.RestService

/**
 * The [CoreClient] of one deployment, over the REST client and the chat database. Entries reach
 * the device by polling: while started, the entries of each open conversation are queried every
 * [pollIntervalMillis].
 */
internal class DefaultCoreClient(
    context: Context,
    configuration: Configuration,
    internal val restService: RestService,
    database: CoreDatabase,
    private val pollIntervalMillis: Long = DEFAULT_POLL_INTERVAL_MILLIS,
) : CoreClient {

    /**
     * Keeps the application context rather than the caller's, since this client stays in the
     * factory's map and outlives any screen.
     */
    internal val context: Context = context.applicationContext
    private val logger = Logger.getLogger(TAG)

    internal val conversationRepositoryDao = ConversationRepositoryDao.create(configuration, database)
    internal val entryRepositoryDao = ConversationEntryRepositoryDao.create(database, conversationRepositoryDao)
    internal val conversationRepository = ConversationRepository.create(restService, conversationRepositoryDao)

    /** Typing events of every conversation, tagged with the conversation's id. */
    internal val events = MutableSharedFlow<Pair<UUID, EntryScreenState.Event>>(extraBufferCapacity = 64)

    private val conversationClients = ConcurrentHashMap<UUID, DefaultConversationClient>()

    @Volatile
    private var remoteConfiguration: RemoteConfiguration? = null

    private var pollJob: Job? = null

    /**
     * computeIfAbsent gives concurrent callers with the same id the same client, which the poll
     * loop then reaches.
     */
    override fun createConversationClient(conversationId: UUID): ConversationClient =
        conversationClients.computeIfAbsent(conversationId) { DefaultConversationClient(this, conversationId) }

    override suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration> =
        remoteConfiguration?.let { Result.Success(it) } ?: fetchRemoteConfiguration()

    /**
     * Only a successful fetch is cached; on failure the error is returned and the next retrieve
     * fetches again.
     */
    override suspend fun fetchRemoteConfiguration(): Result<RemoteConfiguration> =
        restService.fetchRemoteConfiguration().also { fetched ->
            if (fetched is Result.Success) remoteConfiguration = fetched.data
        }

    override suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo> = restService.fetchBusinessHours()

    override fun networkStatus(): Flow<NetworkStatus> = NetworkMonitor.networkStatus(context)

    @Synchronized
    override fun start(scope: CoroutineScope) {
        // A finished or cancelled job counts as stopped, so start may launch a new loop.
        if (pollJob?.isActive == true) return
        pollJob = scope.launch(Dispatchers.IO) {
            while (isActive) {
                // Clients are polled one after another, so a slow query delays the rest; the
                // interval is counted from the end of the whole round.
                conversationClients.values.forEach { client ->
                    try {
                        client.pollEntries()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // One failed poll is retried with the next; the others still run.
                        logger.log(Level.WARNING, "Polling the entries of ${client.conversationId} failed", e)
                    }
                }
                delay(pollIntervalMillis)
            }
        }
    }

    @Synchronized
    override fun stop() {
        pollJob?.cancel()
        pollJob = null
    }

    /** One core client per deployment: url, organization id and developer name. */
    companion object Factory : CoreClient.Factory {
        private val TAG = DefaultCoreClient::class.java.name

        /** How often the entries are polled while started. */
        const val DEFAULT_POLL_INTERVAL_MILLIS = 1_000L

        private val clients = ConcurrentHashMap<Triple<String, String, String>, DefaultCoreClient>()

        /**
         * A later configuration with the same url, organization id and developer name gets the
         * existing client, built with the first caller's context and configuration.
         */
        override fun create(context: Context, configuration: Configuration): CoreClient =
            clients.computeIfAbsent(Triple(configuration.url.toString(), configuration.organizationId, configuration.developerName)) {
                DefaultCoreClient(
                    context = context,
                    configuration = configuration,
                    restService = RestService.create(context.applicationContext, configuration),
                    database = CoreDatabase.getInstance(context.applicationContext),
                )
            }
    }
}
