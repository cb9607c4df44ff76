package api.base

import app.database.UpsertBaseDao
import database.ItemWithInteractionsCrossRef

/**
 * Fixes the UpsertBaseDao entity type to ItemWithInteractionsCrossRef for subclasses.
 */
abstract class UploadServiceBase : UpsertBaseDao<ItemWithInteractionsCrossRef>()
