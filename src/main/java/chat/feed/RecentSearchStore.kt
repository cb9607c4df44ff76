package chat.feed

import app.throttle.SingletonFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A simple class for storing a recent search history.
 */
class RecentSearchStore private constructor() {
    /**
     * There is one shared instance, and the constructor is private so callers must use the
     * factory.
     */
    companion object : SingletonFactory<RecentSearchStore, Unit>(
        { RecentSearchStore() }
    )

    private val queries: MutableStateFlow<List<String>> = MutableStateFlow(emptyList<String>())

    /**
     * A flow of recently searched terms.
     */
    val queryFlow: StateFlow<List<String>> = queries.asStateFlow()

    /**
     * Adds the specified [query] to the list of recent search items.
     * @param query the query to add
     */
    fun addQuery(query: String) = query.takeIf(String::isNotBlank)?.let {
        // Blank queries are ignored, and duplicates are appended again at the end.
        queries.value = queries.value.plus(it)
    }

    /**
     * Removes the recent search item at the given [index].
     * @param index the index to remove
     */
    fun removeQuery(index: Int) {
        // Working on a copy means the held list is replaced rather than mutated. An out-of-range
        // index changes nothing and emits nothing.
        val list = queries.value.toMutableList()
        if (index >= 0 && index < list.size) {
            list.removeAt(index)
            queries.value = list
        }
    }
}
