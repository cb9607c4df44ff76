package app.telletix.mapping

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameterValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.TemplatedWebView
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

import conversation.converters.UrlConverter
import entity.DatabaseWebView

/**
 * Build a [DatabaseWebView] from the parts of a [StaticContentFormat.WebViewFormat]
 *
 * @param entryId Unique identifier for the parent entry
 * @param url The url of the entry
 * @param title The [TitleItem] for the entry
 * @param parameters The query parameters for the entry
 *
 * @return a [DatabaseWebView]
 */
internal fun toWebViewEntry(
    entryId: String,
    url: String,
    title: TitleItem,
    parameters: List<SurveyParameter>?
) = DatabaseWebView(
    id = entryId,
    title = title.title,
    url = UrlConverter.parseUrl(url),
    queryParams = parameters.toQueryMap(),
    pathParams = emptyMap(),
    parentEntryId = entryId,
    formattedUrl = null,
)

/**
 * Converts a List of [SurveyParameter] to a Map of query parameters
 *
 * @return a Map of query parameters
 */
internal fun List<SurveyParameter>?.toQueryMap(): Map<String, String> {
    // A null list gives an empty map. Only textValue is kept, so each parameter's value type is
    // dropped. If a name repeats, the later parameter's value wins.
    val queryMap = mutableMapOf<String, String>()
    this?.forEach {
        queryMap[it.name] = it.value.textValue
    }
    return queryMap
}

/**
 * Converts a Map of query parameters to a List of [SurveyParameter]
 *
 * @return a List of [SurveyParameter]
 */
internal fun toSurveyParameters(queryParameters: Map<String, String>): List<SurveyParameter> {
    val surveyParameters = mutableListOf<SurveyParameter>()
    queryParameters.forEach {
        // Every parameter comes back as a TextValue, whatever type it had before toQueryMap. The
        // list follows the map's iteration order.
        surveyParameters.add(SurveyParameter(name = it.key, value = SurveyParameterValue(valueType = ValueType.TextValue, textValue = it.value)))
    }
    return surveyParameters
}

/**
 * Converts a [DatabaseWebView] to a [TemplatedWebView]; until a formatted URL is stored, the page
 * opens at its URL.
 *
 * @return a [TemplatedWebView]
 */
internal fun toTemplatedWebView(input: DatabaseWebView) =
    TemplatedWebView(
        formattedUrl = input.formattedUrl ?: input.url,
    )

/**
 * Convert a [DatabaseWebView] to a [StaticContentFormat.WebViewFormat]
 *
 * @return a [StaticContentFormat.WebViewFormat]
 */
internal fun toWebViewFormat(input: DatabaseWebView) =
    StaticContentFormat.WebViewFormat(
        url = input.url?.toString().orEmpty(),
        title = TitleItem.DefaultTitleItem(title = input.title),
        parameters = toSurveyParameters(input.queryParams),
        templatedWebView = toTemplatedWebView(input),
    )
