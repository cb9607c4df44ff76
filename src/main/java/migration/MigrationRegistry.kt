package migration

import android.content.Context
import androidx.room.migration.Migration
import app.throttle.SingletonHolder

/**
 * The hand-written schema migrations of the core database, handed to Room's builder. None is
 * known for the versions before 14, so the registry is empty and an older database is re-created
 * (the builder's destructive fallback). A migration added here must cover its whole version step.
 */
class MigrationRegistry private constructor(@Suppress("UNUSED_PARAMETER") context: Context) {
    private val migrations: List<Migration> = emptyList()

    fun migrations(): Array<Migration> = migrations.toTypedArray()

    companion object : SingletonHolder<MigrationRegistry, Context>({ MigrationRegistry(it.applicationContext) })
}
