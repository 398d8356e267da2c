/*
 * Defines the app's Room database. It declares fourteen entity tables and the converters that let
 * their non-primitive fields be stored, and gives one DAO accessor per table. Room generates the
 * implementation, so every DAO taken from one instance shares its connection and change tracking.
 * A write through any DAO therefore re-triggers the Flow queries of the others on the same table.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.DateConverters
import com.cyvino.athlete.data.entities.GeneralConfig
import com.cyvino.athlete.data.entities.PlanItem
import com.cyvino.athlete.data.entities.PlanTodayActivity
import com.cyvino.athlete.data.entities.PlanTodayItem
import com.cyvino.athlete.data.entities.RealityTodayActivity
import com.cyvino.athlete.data.entities.RealityTodayItem
import com.cyvino.athlete.data.entities.StringReference
import com.cyvino.athlete.data.entities.TestEntity
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.entities.ValueArrayAttachmentTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayDoubleTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayStringTypeConverters
import com.cyvino.athlete.data.entities.WeekPlan
import com.cyvino.athlete.data.entities.WeekReality

/**
 * Room checks version 6 against the file on disk when it opens the database. Changing any listed
 * entity needs this number raised, plus a Migration that reaches the new number; without one, Room
 * refuses to open an older database unless a destructive fallback is configured. exportSchema =
 * false means no schema JSON is written at build time.
 */
@Database(
    entities = [
        TestEntity::class, User::class, UserData::class, StringReference::class, GeneralConfig::class,
        ActivityItem::class, AttributeItem::class, WeekPlan::class, WeekReality::class, PlanItem::class,
        PlanTodayItem::class, PlanTodayActivity::class, RealityTodayItem::class, RealityTodayActivity::class
         ], version = 6, exportSchema = false
)
/**
 * These converters are registered at database level, so Room can apply them to any matching field
 * or query parameter in every entity and DAO listed above.
 */
@TypeConverters(
    DateConverters::class, ValueArrayAttachmentTypeConverters::class, ValueArrayDoubleTypeConverters::class,
    ValueArrayStringTypeConverters::class, WeekPlan.DayActivitiesTypeConverters::class,
    WeekPlan.DayAttributesTypeConverters::class, ActivityItem.ChildrenActivityItemIdsTypeConverters::class
)

abstract class MVVMAndroidDatabase : RoomDatabase() {
    abstract fun testEntityDao(): TestEntityDao
    abstract fun userDao(): UserDao
    abstract fun userDataDao(): UserDataDao
    abstract fun stringsDao(): StringsDao
    abstract fun generalConfigDao(): GeneralConfigDao
    abstract fun activityItemDao(): ActivityItemDao
    abstract fun attributeItemDao(): AttributeItemDao
    abstract fun weekPlanDao(): WeekPlanDao
    abstract fun weekRealityDao(): WeekRealityDao
    abstract fun planItemDao(): PlanItemDao
    abstract fun planTodayItemDao(): PlanTodayItemDao
    abstract fun planTodayActivityDao(): PlanTodayActivityDao
    abstract fun realityTodayItemDao(): RealityTodayItemDao
    abstract fun realityTodayActivityDao(): RealityTodayActivityDao
}
