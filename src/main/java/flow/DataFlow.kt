package flow

import kotlinx.coroutines.flow.Flow

/** A stream of values a service hands out ([dorveno.DorveNoService]). */
typealias DataFlow<T> = Flow<T>
