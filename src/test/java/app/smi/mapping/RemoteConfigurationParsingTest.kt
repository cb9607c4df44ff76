/*
 * Parses a fixed remote-configuration JSON with Moshi into NetworkRemoteConfiguration and maps it
 * with toRemoteConfiguration. It then checks the deployment, the pre-chat form, the choice-list
 * dependencies and the terms text. The Moshi instance combines the pre-chat field adapter, an enum
 * adapter that reads unknown field types as Text, and Kotlin reflection for everything else.
 */
package app.smi.mapping

import android.text.style.URLSpan
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.DeploymentType
import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoFieldType
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkRemoteConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import serialization.MoshiAdapterOptions

/** A remote-configuration response, read by the DTO adapters and mapped to the domain model. */
@RunWith(AndroidJUnit4::class)
class RemoteConfigurationParsingTest {

    // The parts of NetworkClientConfig.createMoshi's set-up that this response needs.
    private val moshi = Moshi.Builder()
        .add(MoshiAdapterOptions().dorveNoFieldAdapter)
        .add(
            NetworkDorveNoFieldType::class.java,
            EnumJsonAdapter.create(NetworkDorveNoFieldType::class.java).withUnknownFallback(NetworkDorveNoFieldType.Text)
        )
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * The input is shaped to exercise the mapping. The unknown key must be ignored, the Topic
     * field (order 2) comes before Email (order 1), the hidden field has null labels, and the
     * terms label contains a Markdown-style link.
     */
    private val json = """
        {"embeddedServiceConfig": {
           "name": "Support", "deploymentType": "Mobile", "unknownKey": 1,
           "forms": [{"formType": "PreChat",
             "formFields": [
               {"name": "Topic", "order": 2, "labels": {"display": "Topic"}, "type": "ChoiceList",
                "required": true, "maxLength": 40, "choiceListId": "topics"},
               {"name": "Email", "order": 1, "labels": {"display": "Your email"}, "type": "Email",
                "required": true, "maxLength": 80}],
             "hiddenFormFields": [
               {"name": "AppVersion", "order": 0, "labels": null, "type": "Text", "required": false, "maxLength": 20}]}],
           "termsAndConditions": {"isTermsAndConditionsEnabled": true, "isTermsAndConditionsRequired": true,
             "label": "I accept the [terms](https://example.com/terms)."},
           "choiceListConfig": {
             "choiceList": [{"choiceListId": "topics", "choiceListValues": [
               {"order": 0, "choiceListValueName": "billing", "choiceListValueId": "v1", "isDefaultValue": true, "label": "Billing"}]}],
             "choiceListValueDependencies": [{"parentChoiceListValueId": "v1", "childChoiceListValueId": "v2"}]}},
         "timestamp": 1700000000000}
    """.trimIndent()

    @Test
    fun responseBecomesRemoteConfiguration() {
        // The !! fails the test if the adapter returns null for this input.
        val config = toRemoteConfiguration(moshi.adapter(NetworkRemoteConfiguration::class.java).fromJson(json)!!)

        assertEquals("Support", config.name)
        assertEquals(DeploymentType.Mobile, config.deploymentType)
        assertEquals(1700000000000L, config.timestamp)

        val form = config.forms.single()
        // Sorted by order; the choice-list field is linked to its list.
        assertEquals(listOf("Email", "Topic"), form.formFields.map { it.name })
        assertEquals(PreChatFieldType.Email, form.formFields[0].type)
        assertEquals("Your email", form.formFields[0].labels.display)
        // The cast fails unless the ChoiceList type became an InternalChoiceListField; its list
        // comes from the choice list with the id topics.
        val topic = form.formFields[1] as InternalChoiceListField
        assertEquals(listOf("Billing"), topic.choiceList!!.choiceListValues.map { it.label })
        // A field without labels is hidden; hidden fields get no choice lists.
        val hidden = form.hiddenFormFields.single()
        assertEquals(true, hidden.isHidden)
        // The null labels in the JSON are read back as an empty display string.
        assertEquals("", hidden.labels.display)

        // Only the dependency's child value, v2, is checked, and v2 appears in no choice list
        // above.
        assertEquals("v2", config.choiceListConfiguration!!.choiceListValueDependencies.single().childChoiceListValueId)

        val terms = config.termsAndConditions!!
        assertEquals(true, terms.isTermsAndConditionsRequired)
        val text = terms.spannableString!!
        assertEquals("I accept the terms.", text.toString())
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://example.com/terms", link.url)
        assertEquals("terms", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
    }
}
