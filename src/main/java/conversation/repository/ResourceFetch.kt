package conversation.repository

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * One read of a resource that lives both locally and on the server: the memory cache, then the
 * database, then (when forced by [shouldFetch], or when the stored value [isMissing]) the
 * server, whose answer is processed and saved before it is returned.
 *
 * [fetch] never throws (but for cancellation): a failure becomes [Result.Error], a request that
 * yields nothing becomes the stored value or, without one, [Result.Empty].
 */
abstract class ResourceFetch<ResultType, RequestType>(
    private val dispatcher: CoroutineDispatcher,
) {
    open val shouldFetch: Boolean = false

    open suspend fun loadFromCache(): ResultType? = null

    abstract suspend fun loadFromDb(): ResultType?

    abstract fun isMissing(cachedResult: ResultType?): Boolean

    abstract suspend fun sendRequest(): RequestType?

    abstract suspend fun processResponse(response: RequestType): ResultType

    abstract suspend fun saveProcessedResult(result: ResultType): ResultType

    suspend fun fetch(): Result<ResultType> = withContext(dispatcher) {
        try {
            if (!shouldFetch) {
                loadFromCache()?.let { return@withContext Result.Success(it) }
            }
            val stored = loadFromDb()
            if (!shouldFetch && !isMissing(stored)) {
                @Suppress("UNCHECKED_CAST")
                return@withContext Result.Success(stored as ResultType)
            }
            val response = sendRequest()
            when {
                response != null -> Result.Success(saveProcessedResult(processResponse(response)))
                stored != null -> Result.Success(stored)
                else -> Result.Empty
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
