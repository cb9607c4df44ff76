package entity

/**
 * A row of DatabaseDeployment: the deployment a conversation belongs to, keyed by its developer
 * name.
 */
data class Deployment(
    val developerName: String,
    val organizationId: String,
)
