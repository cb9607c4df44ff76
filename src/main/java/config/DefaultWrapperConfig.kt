package config

/**
 * Reads each setting from the system property galsato.marketing.<name> when asked; a missing one
 * is empty (debug: false). README.md lists them.
 */
class DefaultWrapperConfig : WrapperConfig {
    override fun isDebug(): Boolean = setting("debug").toBoolean()

    override fun applicationId(): String = setting("applicationId")

    override fun accessToken(): String = setting("accessToken")

    override fun serverUrl(): String = setting("serverUrl")

    override fun mid(): String = setting("mid")

    private fun setting(name: String): String = System.getProperty("galsato.marketing.$name", "")
}
