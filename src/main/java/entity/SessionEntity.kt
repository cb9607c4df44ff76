package entity

/**
 * Entity type of SessionServiceBase. It has no table and no columns; nothing reads or writes it.
 */
class SessionEntity
