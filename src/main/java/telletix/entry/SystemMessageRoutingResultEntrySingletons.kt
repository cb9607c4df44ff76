package telletix.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import java.util.Date

/**
 * Composable lambdas used by the routing result system message entry.
 */
internal object SystemMessageRoutingResultEntrySingletons {
    /**
     * Renders the given content as is.
     */
    val routingResultContentLambda: @Composable (@Composable () -> Unit) -> Unit = { it() }

    /**
     * Routing result with the first preview sample.
     */
    val routingResultPreviewOneLambda: @Composable () -> Unit = {
        RoutingResult(PreviewTestData.sampleOne, Date().time)
    }

    /**
     * Routing result with the second preview sample.
     */
    val routingResultPreviewTwoLambda: @Composable () -> Unit = {
        RoutingResult(PreviewTestData.sampleTwo, Date().time)
    }
}
