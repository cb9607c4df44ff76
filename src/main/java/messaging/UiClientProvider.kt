/*
 * Declares a single factory that builds a UIClient from a UIConfiguration.
 */
package messaging

import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration

interface UiClientProvider {
    fun createUiClient(configuration: UIConfiguration): UIClient
}
