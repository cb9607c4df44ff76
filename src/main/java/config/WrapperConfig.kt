package config

/**
 * Settings of the marketing SDK wrapper.
 */
interface WrapperConfig {
    fun isDebug(): Boolean

    fun applicationId(): String

    fun accessToken(): String

    fun serverUrl(): String

    fun mid(): String
}
