/*
 * Holds the Room upgrade steps 4 to 5 and 5 to 6, which Room chains in order. JvmName exposes them
 * to Java as static getters on MVVMAndroidDatabaseKt.
 */
@file:JvmName("MVVMAndroidDatabaseKt")

package com.cyvino.athlete.data.repository.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE UserData ADD COLUMN agreementValidTo INTEGER")
    }
}

val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each column type must match its entity field exactly, or Room's schema check after
        // migrating fails. Existing rows get null in the new columns.
        database.execSQL("ALTER TABLE ActivityItem ADD COLUMN color TEXT")
        database.execSQL("ALTER TABLE PlanTodayActivity ADD COLUMN activityItemcolor TEXT")
        database.execSQL("ALTER TABLE RealityTodayActivity ADD COLUMN activityItemcolor TEXT")
    }
}
