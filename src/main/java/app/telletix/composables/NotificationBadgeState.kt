package app.telletix.composables

/**
 * What the badge over the feed tells about entries below the visible ones.
 */
enum class NotificationBadgeState { None, Typing, Message }
