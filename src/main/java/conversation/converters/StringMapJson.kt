package conversation.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a map of strings as the text of a JSON object, keeping the order of its entries.
 */
object StringMapJson {

    private val adapter: JsonAdapter<Map<String, String>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

    @JvmStatic
    fun encode(map: Map<String, String>): String = adapter.toJson(map)

    @JvmStatic
    fun decode(json: String): Map<String, String> = adapter.fromJson(json) ?: emptyMap()
}
