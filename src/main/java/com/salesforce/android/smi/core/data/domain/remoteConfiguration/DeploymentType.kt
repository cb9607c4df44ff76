package com.salesforce.android.smi.core.data.domain.remoteConfiguration

/**
 * The kind of deployment the remote configuration belongs to; the server sends the constant name.
 */
enum class DeploymentType {
    Mobile
}
