/*
 * A Parcelable Configuration that carries the service URL, organization and developer identifiers,
 * conversation id, submit behaviour and browser mode, so it can travel as an Intent extra. The
 * secondary constructor copies its shared values from another Configuration and fills defaults for
 * the rest. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * equals and hashCode both cover all seven constructor fields.
 */
package com.salesforce.android.smi.ui

import android.os.Parcel
import android.os.Parcelable

import com.salesforce.android.smi.core.Configuration

import java.net.URL
import java.util.UUID

import messaging.BrowserMode

/**
 * A [Configuration] implementation that provides necessary details around the
 * organization and service server definition.
 */
class UIConfiguration(
    private val serviceAPI: URL,
    override val organizationId: String,
    override val developerName: String,
    val conversationId: UUID,
    val createConversationOnSubmit: Boolean,

    private val isUserVerificationRequired: Boolean,

    val urlDisplayMode: BrowserMode
) : Configuration {

    /**
     * createConversationOnSubmit defaults to true and urlDisplayMode defaults to InlineBrowser, so
     * callers only need a Configuration and a conversation id.
     */
    constructor(
        configuration: Configuration,
        conversationId: UUID,
        createConversationOnSubmit: Boolean = true,
        urlDisplayMode: BrowserMode = BrowserMode.InlineBrowser
    ) : this(
        serviceAPI = configuration.url,
        organizationId = configuration.organizationId,
        developerName = configuration.developerName,
        conversationId = conversationId,
        createConversationOnSubmit = createConversationOnSubmit,
        isUserVerificationRequired = configuration.isLoggingEnabled,
        urlDisplayMode = urlDisplayMode
    )

    override val url: URL
        get() = serviceAPI

    override val isLoggingEnabled: Boolean
        get() = isUserVerificationRequired

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * All seven fields are compared, the same set hashCode uses, so equal instances always hash
     * alike; update both methods together when adding a field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIConfiguration) return false

        if (serviceAPI != other.serviceAPI) return false
        if (organizationId != other.organizationId) return false
        if (developerName != other.developerName) return false
        if (conversationId != other.conversationId) return false
        if (createConversationOnSubmit != other.createConversationOnSubmit) return false
        if (isUserVerificationRequired != other.isUserVerificationRequired) return false
        if (urlDisplayMode != other.urlDisplayMode) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order changes the result.
        var result = serviceAPI.hashCode()
        result = 31 * result + organizationId.hashCode()
        result = 31 * result + developerName.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + createConversationOnSubmit.hashCode()
        result = 31 * result + isUserVerificationRequired.hashCode()
        result = 31 * result + urlDisplayMode.hashCode()
        return result
    }

    override fun toString(): String =
        "UIConfiguration:" +
            "\nserviceAPI: $url" +
            "\norganizationId: $organizationId" +
            "\ndeveloperName: $developerName" +
            "\nconversationId: $conversationId" +
            "\ncreateConversationOnSubmit: $createConversationOnSubmit" +
            "\n\nurlDisplayMode: ${urlDisplayMode.name}" +
            "\nisAuthenticated: $isLoggingEnabled"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order is the parcel format: URL, organization id, developer name, UUID, two
        // booleans as ints, then the enum name. createFromParcel reads in exactly this order, so
        // changing either side alone corrupts reading.
        out.apply {
            writeSerializable(serviceAPI)
            writeString(organizationId)
            writeString(developerName)
            writeSerializable(conversationId)
            // Booleans are written as 1 or 0, and on reading any non-zero value counts as true.
            writeInt((if (createConversationOnSubmit) 1 else 0))
            writeInt((if (isUserVerificationRequired) 1 else 0))
            // The enum is stored by its name; on reading, BrowserMode.valueOf throws if no
            // constant has that name.
            writeString(urlDisplayMode.name)
        }
    }

    /**
     * Android locates a parcel creator through a static field named CREATOR, which a companion
     * object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<UIConfiguration> {
        /**
         * The casts and !! throw if the parcel's values are out of order or a string is null.
         */
        override fun createFromParcel(parcel: Parcel): UIConfiguration =
            UIConfiguration(
                serviceAPI = parcel.readSerializable() as URL,
                organizationId = parcel.readString()!!,
                developerName = parcel.readString()!!,
                conversationId = parcel.readSerializable() as UUID,
                createConversationOnSubmit = parcel.readInt() != 0,
                isUserVerificationRequired = parcel.readInt() != 0,
                urlDisplayMode = BrowserMode.valueOf(parcel.readString()!!)
            )

        /**
         * Used by the framework to allocate typed arrays, with every slot starting null.
         */
        override fun newArray(size: Int): Array<UIConfiguration?> = arrayOfNulls(size)
    }
}
