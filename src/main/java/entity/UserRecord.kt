package entity

/**
 * Entity type of SessionDao (the authorization database). No schema defines its table and nothing
 * reads or writes it yet.
 */
class UserRecord
