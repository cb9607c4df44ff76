package app.smi.mapping

import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHours
import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHoursInfo
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.DeploymentType
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.PreChatConfiguration
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalChoiceListField
import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalDorveNoField
import com.salesforce.android.smi.core.internal.util.TermsAndConditionsUtil
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListConfiguration
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValueDependency
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.network.internal.dto.response.businesshours.NetworkBusinessHours
import com.salesforce.android.smi.network.internal.dto.response.businesshours.NetworkBusinessHoursConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkChoiceList
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkChoiceListConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkChoiceListValueDependency
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkChoiceListValues
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoField
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoLabels
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkRemoteConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkTermsAndConditions

/**
 * Converts NetworkBusinessHoursConfiguration to SMI BusinessHoursInfo.
 */
internal fun toBusinessHoursInfo(configuration: NetworkBusinessHoursConfiguration): BusinessHoursInfo {
  // requestTimestamp comes from the outer configuration's timestamp, not from businessHoursInfo,
  // so it records when the response was made rather than anything about the hours themselves.
  return BusinessHoursInfo(
    name = configuration.businessHoursInfo.name,
    isActive = configuration.businessHoursInfo.isActive,
    businessHours = toBusinessHours(configuration.businessHoursInfo.businessHours),
    requestTimestamp = configuration.timestamp,
  )
}

/**
 * Converts NetworkChoiceList list to SMI ChoiceList list.
 */
internal fun toChoiceLists(networkChoiceList: List<NetworkChoiceList>): List<ChoiceList> {
  // Keeps input order and size, so an empty list gives an empty list; each list's values go
  // through toChoiceListValues.
  return networkChoiceList.map {
    ChoiceList(
      choiceListId = it.choiceListId,
      choiceListValues = toChoiceListValues(it.choiceListValues),
    )
  }
}

/**
 * Converts NetworkChoiceListConfiguration to SMI ChoiceListConfiguration.
 */
internal fun toChoiceListConfiguration(
  networkChoiceListConfiguration: NetworkChoiceListConfiguration?,
): ChoiceListConfiguration? {
  // A null configuration returns null at once, without converting either list; otherwise both the
  // choice lists and their dependencies are built.
  return networkChoiceListConfiguration?.let {
    ChoiceListConfiguration(
      choiceList = toChoiceLists(it.choiceList),
      choiceListValueDependencies = toChoiceListValueDependencies(
        it.choiceListValueDependencies,
      ),
    )
  }
}

/**
 * Converts NetworkChoiceListValueDependency list to SMI ChoiceListValueDependency list.
 */
internal fun toChoiceListValueDependencies(
  networkChoiceListValueDependency: List<NetworkChoiceListValueDependency>,
): List<ChoiceListValueDependency> {
  // Parent and child ids are copied as they are, with no check that they exist among the converted
  // choice list values.
  return networkChoiceListValueDependency.map {
    ChoiceListValueDependency(
      childChoiceListValueId = it.childChoiceListValueId,
      parentChoiceListValueId = it.parentChoiceListValueId,
    )
  }
}

/**
 * Converts NetworkChoiceListValues to SMI ChoiceListValue.
 */
internal fun toChoiceListValues(networkChoiceListValues: List<NetworkChoiceListValues>): List<ChoiceListValue> {
  // Values keep their network order; the order field is copied but, unlike form fields, not used
  // to sort.
  return networkChoiceListValues.map {
    ChoiceListValue(
      order = it.order,
      choiceListValueName = it.choiceListValueName,
      choiceListValueId = it.choiceListValueId,
      isDefaultValue = it.isDefaultValue,
      label = it.label,
    )
  }
}

/**
 * Converts NetworkBusinessHours to SMI BusinessHours.
 */
internal fun toBusinessHours(networkBusinessHours: List<NetworkBusinessHours>): List<BusinessHours> {
  // Start and end times are copied unchanged, with no check that start comes before end.
  return networkBusinessHours.map {
    BusinessHours(
      startTime = it.startTime,
      endTime = it.endTime,
    )
  }
}

/**
 * Converts NetworkDorveNoConfiguration to SMI PreChatConfiguration.
 * Hidden form fields are converted without a choice list configuration.
 */
internal fun toDorveNoConfigurations(
  networkDorveNoConfigurationList: List<NetworkDorveNoConfiguration>,
  networkChoiceListConfiguration: NetworkChoiceListConfiguration?,
): List<PreChatConfiguration> {
  // Converted once before the loop so that every form's visible fields share one
  // ChoiceListConfiguration; with three forms there is still a single conversion, and a null input
  // gives null for all of them.
  val choiceListConfiguration = toChoiceListConfiguration(networkChoiceListConfiguration)

  // Gives one PreChatConfiguration per network form, in the same order; hiddenFormFields fall back
  // to the null default, so their choice-list fields never resolve a choiceList.
  return networkDorveNoConfigurationList.map { networkDorveNoConfiguration ->
    PreChatConfiguration(
      formFields = toDorveNoFields(
        networkDorveNoFields = networkDorveNoConfiguration.formFields,
        choiceListConfiguration = choiceListConfiguration,
      ),
      hiddenFormFields = toDorveNoFields(
        networkDorveNoFields = networkDorveNoConfiguration.hiddenFormFields,
      ),
    )
  }
}

/**
 * Converts NetworkDorveNoField list to SMI PreChatField list, sorted by order.
 */
internal fun toDorveNoFields(
  networkDorveNoFields: List<NetworkDorveNoField>,
  choiceListConfiguration: ChoiceListConfiguration? = null,
): List<PreChatField> {
  // mapNotNull drops unsupported variants before sorting, and sortedBy is stable, so fields with
  // equal order keep their input order; orders 2, 1, 2 for fields a, b, c come out as b, a, c.
  return networkDorveNoFields
    .mapNotNull { networkDorveNoField ->
      when (networkDorveNoField) {
        is NetworkDorveNoField.Default -> {
          // A Default field with null labels gets display "" and isHidden true, so hiddenness
          // follows the missing labels and not which list the field came from.
          // PreChatFieldType.valueOf throws IllegalArgumentException when the network type name
          // has no matching constant. userInput starts empty.
          InternalDorveNoField(
            name = networkDorveNoField.name,
            order = networkDorveNoField.order,
            labels = networkDorveNoField.labels
              ?.let { toDorveNoLabels(networkDorveNoLabels = it) }
              ?: PreChatLabels(display = ""),
            type = PreChatFieldType.valueOf(networkDorveNoField.type.name),
            required = networkDorveNoField.required,
            maxLength = networkDorveNoField.maxLength,
            userInput = "",
            isHidden = networkDorveNoField.labels == null,
          )
        }

        is NetworkDorveNoField.ChoiceList -> {
          // The choiceList is found by id in the shared configuration. It is null when no
          // configuration was passed, as for hidden fields, or when no id matches.
          InternalChoiceListField(
            name = networkDorveNoField.name,
            order = networkDorveNoField.order,
            labels = networkDorveNoField.labels
              ?.let { toDorveNoLabels(networkDorveNoLabels = it) }
              ?: PreChatLabels(display = ""),
            type = PreChatFieldType.valueOf(networkDorveNoField.type.name),
            required = networkDorveNoField.required,
            maxLength = networkDorveNoField.maxLength,
            choiceListId = networkDorveNoField.choiceListId,
            choiceList = choiceListConfiguration?.choiceList?.find {
              // find returns the first choice list with a matching id, so a later list with the
              // same id is never used.
              it.choiceListId == networkDorveNoField.choiceListId
            },
          )
        }

        // Other field types are skipped
        else -> {
          null
        }
      }
    }
    .sortedBy { it.order }
}

/**
 * Only display is read from the network labels.
 */
private fun toDorveNoLabels(networkDorveNoLabels: NetworkDorveNoLabels): PreChatLabels {
  return PreChatLabels(display = networkDorveNoLabels.display)
}

/**
 * Converts NetworkRemoteConfiguration to SMI RemoteConfiguration.
 */
internal fun toRemoteConfiguration(networkRemoteConfiguration: NetworkRemoteConfiguration): RemoteConfiguration {
  // DeploymentType.valueOf needs an exact, case-sensitive match and throws
  // IllegalArgumentException otherwise. choiceListConfig is converted again here, apart from the
  // copy built inside toDorveNoConfigurations.
  return RemoteConfiguration(
    name = networkRemoteConfiguration.embeddedServiceConfig.name,
    deploymentType = DeploymentType.valueOf(
      networkRemoteConfiguration.embeddedServiceConfig.deploymentType,
    ),
    forms = toDorveNoConfigurations(
      networkDorveNoConfigurationList = networkRemoteConfiguration.embeddedServiceConfig.forms,
      networkChoiceListConfiguration = networkRemoteConfiguration.embeddedServiceConfig.choiceListConfig,
    ),
    choiceListConfiguration = toChoiceListConfiguration(networkRemoteConfiguration.embeddedServiceConfig.choiceListConfig),
    termsAndConditions = toTermsAndConditions(
      networkTermsAndConditions = networkRemoteConfiguration.embeddedServiceConfig.termsAndConditions,
    ),
    timestamp = networkRemoteConfiguration.timestamp,
  )
}

/**
 * Converts NetworkTermsAndConditions to SMI TermsAndConditions.
 */
internal fun toTermsAndConditions(networkTermsAndConditions: NetworkTermsAndConditions?): TermsAndConditions? {
  // Missing network terms give null, so the remote configuration carries no terms and conditions.
  return if (networkTermsAndConditions == null) {
    null
  } else {
    TermsAndConditions(
      enabled = networkTermsAndConditions.isTermsAndConditionsEnabled,
      required = networkTermsAndConditions.isTermsAndConditionsRequired,
      rawLabel = networkTermsAndConditions.label,
    ).apply {
      // Set inside apply so that callers never see the object without its spanned text; it is
      // built from the constructed object's label, not from the network label directly.
      spannableString = TermsAndConditionsUtil.toSpanned(label = this.label)
    }
  }
}
