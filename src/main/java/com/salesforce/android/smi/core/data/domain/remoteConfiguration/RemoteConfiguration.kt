package com.salesforce.android.smi.core.data.domain.remoteConfiguration

import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListConfiguration
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * The deployment's configuration as fetched from the server: its pre-chat forms, choice lists and
 * terms and conditions. [timestamp] is the server time of the response (epoch ms).
 */
data class RemoteConfiguration(
    val name: String,
    val deploymentType: DeploymentType,
    val forms: List<PreChatConfiguration>,
    val choiceListConfiguration: ChoiceListConfiguration?,
    val termsAndConditions: TermsAndConditions?,
    val timestamp: Long,
)
