package stream

import kotlinx.coroutines.flow.Flow

/** A stream of values a provider hands out ([app.conversation.attachment.FileAssetProvider]). */
typealias ValueStream<T> = Flow<T>
