package entity

/**
 * Entity types of ContactServiceBase, ConversationServiceBase and EventServiceBase. They have no
 * table and no columns; nothing reads or writes them.
 */
object ConversationEntities {
    class ContactEntity

    class ConversationEntity

    class EventEntity
}
