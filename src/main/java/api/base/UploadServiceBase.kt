package api.base

import app.database.UpsertBaseDao
import entity.UploadEntity

/**
 * Fixes the UpsertBaseDao entity type to UploadEntity for subclasses.
 */
abstract class UploadServiceBase : UpsertBaseDao<UploadEntity>()
