package messaging

/**
 * Represents the browser mode to use for opening web pages
 */
enum class BrowserMode {
    /**
     * Open web pages in an external browser application
     */
    ExternalBrowser,

    /**
     * Open web pages in an inline browser within the app
     */
    InlineBrowser
}
