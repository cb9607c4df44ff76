package app.throttle

/**
 * The device's connection as the chat module sees it: [Connected] when the default network has
 * internet, [Offline] when it has none, [Unknown] before the first report.
 */
enum class NetworkStatus {
    Connected,
    Offline,
    Unknown,
}
