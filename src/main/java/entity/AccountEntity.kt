package entity

/**
 * Entity type of AccountServiceBase. It has no table and no columns; nothing reads or writes it.
 */
class AccountEntity
