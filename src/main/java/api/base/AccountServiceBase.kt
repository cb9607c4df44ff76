package api.base

import app.database.UpsertBaseDao
import entity.AccountEntity

/**
 * Fixes the UpsertBaseDao entity type to AccountEntity for subclasses.
 */
abstract class AccountServiceBase : UpsertBaseDao<AccountEntity>()
