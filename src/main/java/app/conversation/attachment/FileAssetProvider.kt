package app.conversation.attachment

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import stream.ValueStream

/**
 * Interface to provide [FileAsset] data
 */
interface FileAssetProvider {

    // Stream of file assets
    val fileAssets: ValueStream<List<FileAsset>>
}
