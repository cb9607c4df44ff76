package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * Why the server refused an entry sent from this device.
 */
public sealed class NetworkError {
    /** The file is larger than the server accepts. */
    public data class FileSizeLimitError(val fileSizeLimit: Long) : NetworkError()

    public data object PreconditionFailedError : NetworkError()

    public data object UnsupportedFileTypeError : NetworkError()

    public data object ExpectationFailedError : NetworkError()
}
