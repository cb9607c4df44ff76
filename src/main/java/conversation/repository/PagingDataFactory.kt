package conversation.repository

/**
 * Kept by ConversationRepository for paged reads of [T]; it carries no state yet.
 */
class PagingDataFactory<T>
