/*
 * Sends one HTTPS request per endpoint call with Ktor and turns the outcome into a success,
 * failure, parsing failure or network failure response. Each call to request builds a new client
 * with JSON content negotiation, 15 second timeouts, logging through Sdk, and a validator that
 * turns unsuccessful responses into ApiException. The endpoint supplies the route, query
 * parameters, method, body and a response serializer. That serializer decodes success bodies and
 * also parses error details out of ApiException in the catch block.
 */
package networking

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.addDefaultResponseValidation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.fullPath
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import sdk.Sdk

internal class KtorApi(
    override val host: String,
    protected val basePath: String,
    override val headers: Map<String, String>,
    override val apiKey: String?,
    override val authentication: Authentication,
) : ApiBase() {
  /**
   * This one instance is used both by content negotiation for request bodies and for manual
   * decoding of responses. ignoreUnknownKeys lets responses carry fields the serializers do not
   * declare.
   */
  private val json: Json = Json {
    prettyPrint = false
    ignoreUnknownKeys = true
    encodeDefaults = false
    isLenient = false
  }

  /**
   * A fresh client is created for every request and closed afterwards, so connections are not
   * reused between calls.
   */
  private fun createHttpClient(): HttpClient = HttpClient {
    install(ContentNegotiation) { json(this@KtorApi.json) }

    install(HttpTimeout) {
      requestTimeoutMillis = 15_000
      connectTimeoutMillis = 15_000
      socketTimeoutMillis = 15_000
    }

    install(Logging) {
      // Only Sdk.LogLevel.ALL enables Ktor logging; every other level maps to NONE.
      level =
          when (Sdk.logLevel) {
            Sdk.LogLevel.ALL -> LogLevel.ALL
            else -> LogLevel.NONE
          }
      logger =
          object : Logger {
            override fun log(message: String) {
              Sdk.log(message)
            }
          }
    }

    // With expectSuccess and the default validation, non-2xx statuses throw a ResponseException,
    // which the handler below converts.
    expectSuccess = true
    addDefaultResponseValidation()

    HttpResponseValidator {
      // Turns failed responses into an ApiException carrying the response details
      handleResponseExceptionWithRequest { cause: Throwable, _: HttpRequest ->
        if (cause !is ResponseException) {
          // Any other exception, such as an I/O error, is rethrown unchanged to the catch in
          // request.
          throw cause
        }
        val response = cause.response
        val statusCode = response.status.value
        val path = response.request.url.fullPath
        val contentType = response.contentType()?.contentType
        val contentSubtype = response.contentType()?.contentSubtype
        // The error body is read here so that parseException can later extract an
        // endpoint-specific error from it.
        val responseBody = response.bodyAsText()
        throw ApiException(
            statusCode,
            path,
            contentType = contentType,
            contentSubtype = contentSubtype,
            body = responseBody,
        )
      }
    }
  }

  override suspend fun <Result> request(endpoint: Endpoint<Result>): ApiBase.Response<Result> =
      try {
        // use closes the client even when sending or decoding throws.
        createHttpClient().use { client ->
          val apiHost = host
          val response =
              client.request {
                url {
                  protocol = URLProtocol.HTTPS
                  host = apiHost
                  // The strings are joined as they are, with no separator added: for example "/v1"
                  // + "/items" gives "/v1/items".
                  encodedPath = basePath + endpoint.route()

                  for (entry in endpoint.getParameters().entries) {
                    // Parameters with a null value are left out instead of being sent empty.
                    entry.value?.let { parameters.append(entry.key, it) }
                  }
                }

                val headerValues = requestHeaders()
                headers {
                  for (entry in headerValues.entries) {
                    append(entry.key, entry.value)
                  }
                }

                // Each branch sets the content type and body as a side effect and yields the HTTP
                // method.
                this.method =
                    when (val method = endpoint.method) {
                      is RequestMethod.NoBody -> HttpMethod.Get
                      is RequestMethod.BodyRequest<*> -> {
                        contentType(ContentType.Application.Json)
                        setBody(method.body)

                        when (method) {
                          is RequestMethod.JsonBodyRequest<*> -> HttpMethod.Post
                        }
                      }
                      is RequestMethod.EmptyJsonBody -> {
                        contentType(ContentType.Application.Json)
                        setBody("{}")
                        HttpMethod.Post
                      }
                    }
              }

          // A response without content is decoded as if it were an encoded Unit
          val bodyAsText =
              if (response.status == HttpStatusCode.NoContent) {
                json.encodeToString(Unit.serializer(), Unit)
              } else {
                response.bodyAsText()
              }

          ApiBase.Response.Success(
              json.decodeFromString(endpoint.responseSerializer().serializer, bodyAsText))
        }
      } catch (t: Throwable) {
        // An ApiException whose body parseException cannot read becomes ParsingFailure. Exceptions
        // outside these three types, including coroutine cancellation, propagate to the caller.
        when (t) {
          is ApiException -> {
            val error = endpoint.responseSerializer().parseException(t)
            if (error != null) {
              ApiBase.Response.Failure(error)
            } else {
              ApiBase.Response.ParsingFailure()
            }
          }
          is SerializationException -> ApiBase.Response.ParsingFailure()
          is IOException -> ApiBase.Response.NetworkFailure()
          else -> throw t
        }
      }
}
