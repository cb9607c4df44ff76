package networking

/**
 * Each [Endpoint] specifies a `method` so the correct http method can be selected. Some require a
 * body. The response will always be decoded with the rules set in the [Endpoint].
 */
public sealed interface RequestMethod {

  /** Represents a `GET` request */
  public object NoBody : RequestMethod

  /**
   * Represents a request with a body of content. The body will be sent with `Content-Type`
   * [ContentType.Application.Json].
   */
  public sealed interface BodyRequest<Body> : RequestMethod {
    /**
     * Sent through ContentNegotiation's Json converter, so the runtime type must have a kotlinx
     * serializer, or the request fails before anything is sent.
     */
    public val body: Body
  }

  /** Represents a `POST` request with a Json body of content. */
  public interface JsonBodyRequest<Body> : BodyRequest<Body>

  /**
   * Represents a `POST` request without a body of content. It will be sent with `Content-Type`
   * [ContentType.Application.Json] and an empty Json object as payload.
   */
  public object EmptyJsonBody : RequestMethod
}
