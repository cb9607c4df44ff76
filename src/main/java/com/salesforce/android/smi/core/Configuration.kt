/*
 * Parcelable contract exposing an endpoint URL, logging flag, developer name and organization ID.
 */
package com.salesforce.android.smi.core

import android.os.Parcelable
import java.net.URL

interface Configuration : Parcelable {
    val url: URL
    val isLoggingEnabled: Boolean
    val developerName: String
    val organizationId: String
}
