package api.base

import app.database.UpsertBaseDao
import database.OptionItemCrossRef

/**
 * Fixes the UpsertBaseDao entity type to OptionItemCrossRef for subclasses.
 */
abstract class EventServiceBase : UpsertBaseDao<OptionItemCrossRef>()
