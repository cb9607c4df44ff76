package device

/**
 * The version of the capabilities this client registers with the server. A device registered
 * under another version registers again.
 */
object DeviceCapabilities {

    private const val CAPABILITIES_VERSION = "1"

    fun getCapabilitiesVersion(): String = CAPABILITIES_VERSION
}
