/*
 * Defines the Room database that owns fourteen tables and gives out one lazily built DAO object
 * for each of its fourteen accessors. Room calls createOpenDelegate for the schema hooks. They
 * create every table on a fresh file and drop them all for a destructive rebuild. They also
 * compare the on-disk layout with the expected one before use and start change tracking on each
 * opened connection. createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables each name the same fourteen tables, so adding, renaming or removing a table
 * means editing all five places. Each DAO receives this database instance and is created at most
 * once, on the first call to its accessor.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/**
 * Concrete MVVMAndroidDatabase. The base RoomDatabase drives the overrides below, and the public
 * accessors at the end serve DAO objects to callers. The suppressions only silence naming and
 * deprecation warnings for the underscore-prefixed locals and fields used throughout.
 */
@Suppress("FunctionName", "LocalVariableName", "DEPRECATION", "IMPLICIT_CAST_TO_ANY", "REDUNDANT_MODIFIER")
class MVVMAndroidDatabase_Impl : MVVMAndroidDatabase() {
  /**
   * Each DAO field uses Kotlin's default lazy, which is synchronized. The block runs on the first
   * read of value, and every later read, from any thread, returns that same object. Passing this
   * ties the DAO to this database instance, so its queries use this database's connections and its
   * writes reach this database's invalidation tracker.
   */
  private val _testEntityDao: Lazy<TestEntityDao> = lazy {
    TestEntityDao_Impl(this)
  }

  /**
   * Same lazy pattern as above. The User table has its own DAO here, and UserData, a separate
   * table keyed by userId, has another.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _userDataDao: Lazy<UserDataDao> = lazy {
    UserDataDao_Impl(this)
  }

  private val _weekPlanDao: Lazy<WeekPlanDao> = lazy {
    WeekPlanDao_Impl(this)
  }

  private val _weekRealityDao: Lazy<WeekRealityDao> = lazy {
    WeekRealityDao_Impl(this)
  }

  private val _realityTodayItemDao: Lazy<RealityTodayItemDao> = lazy {
    RealityTodayItemDao_Impl(this)
  }

  private val _realityTodayActivityDao: Lazy<RealityTodayActivityDao> = lazy {
    RealityTodayActivityDao_Impl(this)
  }

  /**
   * PlanTodayItem, PlanItem and RealityTodayItem share one table layout but each has its own DAO.
   * A change to one table's columns does not carry over to the others.
   */
  private val _planTodayItemDao: Lazy<PlanTodayItemDao> = lazy {
    PlanTodayItemDao_Impl(this)
  }

  private val _planItemDao: Lazy<PlanItemDao> = lazy {
    PlanItemDao_Impl(this)
  }

  private val _planTodayActivityDao: Lazy<PlanTodayActivityDao> = lazy {
    PlanTodayActivityDao_Impl(this)
  }

  private val _attributeItemDao: Lazy<AttributeItemDao> = lazy {
    AttributeItemDao_Impl(this)
  }

  private val _generalConfigDao: Lazy<GeneralConfigDao> = lazy {
    GeneralConfigDao_Impl(this)
  }

  private val _activityItemDao: Lazy<ActivityItemDao> = lazy {
    ActivityItemDao_Impl(this)
  }

  private val _stringsDao: Lazy<StringsDao> = lazy {
    StringsDao_Impl(this)
  }

  /**
   * Room asks for this delegate when the database is built. The delegate's three constructor
   * values are what Room compares against the file it opens. The methods inside run on a raw
   * SQLiteConnection, outside any DAO.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 6, and the second is the identity hash. The
    // identity hash must be exactly the same string as the one written into room_master_table at
    // the end of createAllTables. Otherwise a freshly created file would not match the delegate
    // that created it. The third string is passed as the legacy hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, "1f18c02049acf539c2e4bc42789ee83f", "af3b354a35127789cb2ef2ade944184b") {
      // Builds every table on an empty file. IF NOT EXISTS makes a repeated run leave existing
      // tables and their rows alone. No table declares a foreign key, so the statements could run
      // in any order.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The id is a NOT NULL INTEGER primary key without AUTOINCREMENT, so every row needs an
        // explicit id. Two rows with the same id cannot coexist. What happens on a duplicate
        // insert is decided by the DAO statement, not here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TestEntity` (`id` INTEGER NOT NULL, `accessToken` TEXT, `coach_id` INTEGER, PRIMARY KEY(`id`))")
        // Columns with NOT NULL here must show notNull true in the matching onValidateSchema
        // entries, and nullable ones false. For example, sortCode, show, extra, editable and size
        // are NOT NULL, while nameKey, type and icon accept null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AttributeItem` (`id` INTEGER NOT NULL, `nameKey` TEXT, `dataType` TEXT, `sortCode` INTEGER NOT NULL, `show` INTEGER NOT NULL, `extra` INTEGER NOT NULL, `toolTipKey` TEXT, `editable` INTEGER NOT NULL, `type` TEXT, `size` INTEGER NOT NULL, `icon` TEXT, `desc` TEXT, `inputLabel` TEXT, PRIMARY KEY(`id`))")
        // Unlike AttributeItem, sortCode here accepts null. childrenActivityItemIds is held as one
        // TEXT value per row, not as a separate linking table, so the schema cannot check the ids
        // inside it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ActivityItem` (`id` INTEGER NOT NULL, `nameKey` TEXT, `sumToParent` INTEGER NOT NULL, `type` TEXT, `sortCode` INTEGER, `show` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `annualPlanEditable` INTEGER NOT NULL, `unit` TEXT, `cellAggregationFunction` TEXT, `toolTipKey` TEXT, `childrenActivityItemIds` TEXT, `color` TEXT, PRIMARY KEY(`id`))")
        // An INTEGER PRIMARY KEY column in SQLite aliases the rowid. Inserting null for id
        // therefore gets a new key: with rows 1 to 7 present, a null id becomes 8. If row 8 is
        // later deleted, the next null insert reuses 8, because there is no AUTOINCREMENT.
        // dayActivities and dayAttributes are NOT NULL single TEXT values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WeekPlan` (`id` INTEGER, `dayActivities` TEXT NOT NULL, `dayAttributes` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Same three columns and keying as WeekPlan, in a separate table. Rows in the two tables
        // are not linked by any constraint.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WeekReality` (`id` INTEGER, `dayActivities` TEXT NOT NULL, `dayAttributes` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT keeps ids from being reused. If ids 1 to 5 exist and row 5 is deleted, the
        // next insert gets 6, not 5, because SQLite tracks the highest id ever used in
        // sqlite_sequence. The attributeItem_ columns store a flattened copy of an AttributeItem
        // inside each row. With no foreign key, later edits to the AttributeItem table do not
        // change rows already stored here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RealityTodayItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT NOT NULL, `valueString` TEXT, `valueArrayDouble` TEXT NOT NULL, `valueArrayString` TEXT NOT NULL, `valueAttachment` TEXT NOT NULL, `attributeItem_id` INTEGER, `attributeItem_nameKey` TEXT, `attributeItem_dataType` TEXT, `attributeItem_sortCode` INTEGER, `attributeItem_show` INTEGER, `attributeItem_extra` INTEGER, `attributeItem_toolTipKey` TEXT, `attributeItem_editable` INTEGER, `attributeItem_type` TEXT, `attributeItem_size` INTEGER, `attributeItem_icon` TEXT, `attributeItem_desc` TEXT, `attributeItem_inputLabel` TEXT)")
        // The copied ActivityItem fields use the prefix activityItem with no separator, giving
        // names such as activityItemid and activityItemcolor. The expected column map in
        // onValidateSchema must spell them exactly the same way. valueDouble is REAL and nullable,
        // so a row can carry a numeric value, a string value, both or neither.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RealityTodayActivity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT NOT NULL, `valueDouble` REAL, `valueString` TEXT, `activityItemid` INTEGER, `activityItemnameKey` TEXT, `activityItemsumToParent` INTEGER, `activityItemtype` TEXT, `activityItemsortCode` INTEGER, `activityItemshow` INTEGER, `activityItemeditable` INTEGER, `activityItemannualPlanEditable` INTEGER, `activityItemunit` TEXT, `activityItemcellAggregationFunction` TEXT, `activityItemtoolTipKey` TEXT, `activityItemchildrenActivityItemIds` TEXT, `activityItemcolor` TEXT)")
        // Column for column the same as RealityTodayItem, including AUTOINCREMENT ids and the
        // nullable flattened attributeItem_ columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlanTodayItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT NOT NULL, `valueString` TEXT, `valueArrayDouble` TEXT NOT NULL, `valueArrayString` TEXT NOT NULL, `valueAttachment` TEXT NOT NULL, `attributeItem_id` INTEGER, `attributeItem_nameKey` TEXT, `attributeItem_dataType` TEXT, `attributeItem_sortCode` INTEGER, `attributeItem_show` INTEGER, `attributeItem_extra` INTEGER, `attributeItem_toolTipKey` TEXT, `attributeItem_editable` INTEGER, `attributeItem_type` TEXT, `attributeItem_size` INTEGER, `attributeItem_icon` TEXT, `attributeItem_desc` TEXT, `attributeItem_inputLabel` TEXT)")
        // PlanItem repeats the PlanTodayItem layout exactly. Because the validation below checks
        // each table on its own, the two can only diverge through matching edits in both
        // createAllTables and onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlanItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT NOT NULL, `valueString` TEXT, `valueArrayDouble` TEXT NOT NULL, `valueArrayString` TEXT NOT NULL, `valueAttachment` TEXT NOT NULL, `attributeItem_id` INTEGER, `attributeItem_nameKey` TEXT, `attributeItem_dataType` TEXT, `attributeItem_sortCode` INTEGER, `attributeItem_show` INTEGER, `attributeItem_extra` INTEGER, `attributeItem_toolTipKey` TEXT, `attributeItem_editable` INTEGER, `attributeItem_type` TEXT, `attributeItem_size` INTEGER, `attributeItem_icon` TEXT, `attributeItem_desc` TEXT, `attributeItem_inputLabel` TEXT)")
        // Mirrors RealityTodayActivity column for column, including the unseparated activityItem
        // prefix.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlanTodayActivity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT NOT NULL, `valueDouble` REAL, `valueString` TEXT, `activityItemid` INTEGER, `activityItemnameKey` TEXT, `activityItemsumToParent` INTEGER, `activityItemtype` TEXT, `activityItemsortCode` INTEGER, `activityItemshow` INTEGER, `activityItemeditable` INTEGER, `activityItemannualPlanEditable` INTEGER, `activityItemunit` TEXT, `activityItemcellAggregationFunction` TEXT, `activityItemtoolTipKey` TEXT, `activityItemchildrenActivityItemIds` TEXT, `activityItemcolor` TEXT)")
        // User is keyed by a required integer id with no AUTOINCREMENT. expiresIn is stored as
        // INTEGER while issued and expires are TEXT, so any time comparison has to be done by the
        // code reading these values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `tokenType` TEXT, `userName` TEXT, `accessToken` TEXT, `expiresIn` INTEGER, `issued` TEXT, `expires` TEXT, PRIMARY KEY(`id`))")
        // userId is a nullable INTEGER primary key, so like WeekPlan it aliases the rowid, and a
        // null userId on insert receives the next free rowid. Every other column, including
        // agreementValidTo, accepts null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserData` (`userId` INTEGER, `accountStateId` INTEGER, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `middleName` TEXT, `phone` TEXT, `role` TEXT, `avatarFilename` TEXT, `gender` TEXT, `birthday` TEXT, `memberSince` TEXT, `memberUntil` TEXT, `tokenValidity` TEXT, `agreementValidTo` INTEGER, PRIMARY KEY(`userId`))")
        // Keyed by a required TEXT id holding one required TEXT value, so each id maps to at most
        // one string. A TEXT key does not alias the rowid, so the key must always be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StringReference` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // One row per code, with three nullable typed value columns. Nothing in the schema
        // enforces which of booleanValue, stringValue or intValue is filled for a given code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GeneralConfig` (`code` TEXT NOT NULL, `booleanValue` INTEGER, `stringValue` TEXT, `intValue` INTEGER, PRIMARY KEY(`code`))")
        // Room keeps its own bookkeeping table. On later opens it reads the stored identity hash
        // from here to decide whether the file matches this delegate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps exactly one bookkeeping row, even if this method
        // runs again on a file that already has it.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f18c02049acf539c2e4bc42789ee83f')")
      }

      // Removes each of the fourteen entity tables, for example when Room rebuilds the file
      // destructively. room_master_table is not dropped here. IF EXISTS lets this run without
      // error on a file where some tables were never created.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `TestEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `AttributeItem`")
        connection.execSQL("DROP TABLE IF EXISTS `ActivityItem`")
        connection.execSQL("DROP TABLE IF EXISTS `WeekPlan`")
        connection.execSQL("DROP TABLE IF EXISTS `WeekReality`")
        connection.execSQL("DROP TABLE IF EXISTS `RealityTodayItem`")
        connection.execSQL("DROP TABLE IF EXISTS `RealityTodayActivity`")
        connection.execSQL("DROP TABLE IF EXISTS `PlanTodayItem`")
        connection.execSQL("DROP TABLE IF EXISTS `PlanItem`")
        connection.execSQL("DROP TABLE IF EXISTS `PlanTodayActivity`")
        connection.execSQL("DROP TABLE IF EXISTS `User`")
        connection.execSQL("DROP TABLE IF EXISTS `UserData`")
        connection.execSQL("DROP TABLE IF EXISTS `StringReference`")
        connection.execSQL("DROP TABLE IF EXISTS `GeneralConfig`")
      }

      // Runs for every connection Room opens. It prepares the change tracking set up by
      // createInvalidationTracker, so observers of these tables are notified after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Called before any migration runs. It removes the content sync triggers Room uses for
      // full-text tables, so a migration that rebuilds a table is not blocked by them.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares the expected layout of every entity table with the one found on disk.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Every table is checked the same way. The expected columns are built as name to Column
        // entries, with declared type, notNull flag, position in the primary key (1 for the sole
        // key column, 0 otherwise), no default value and an entity origin. That expected TableInfo
        // is compared with one read from the live file. On the first table that differs, the check
        // returns a failure naming that table and both descriptions, and tables later in the order
        // are not examined.
        val _columnsTestEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull true with primary key position 1 matches the NOT NULL INTEGER key declared in
        // createAllTables. Declaring the key nullable there would make this comparison fail.
        _columnsTestEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTestEntity.put("accessToken", TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTestEntity.put("coach_id", TableInfo.Column("coach_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign key and index sets mean the table is expected to carry neither. An index
        // or foreign key added to the file without being listed here shows up as a difference.
        val _foreignKeysTestEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTestEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTestEntity: TableInfo = TableInfo("TestEntity", _columnsTestEntity, _foreignKeysTestEntity, _indicesTestEntity)
        // read queries the live connection for this table's columns, keys and indices. If the
        // table is missing, the result has no columns, and the comparison below fails instead of
        // throwing.
        val _existingTestEntity: TableInfo = read(connection, "TestEntity")
        // On a difference the message starts with the table name and its entity class, then lists
        // Expected and Found. For example, a migration that left sortCode nullable in
        // AttributeItem would show notNull false under Found for that column.
        if (!_infoTestEntity.equals(_existingTestEntity)) {
          return ValidationResult(false, """
              |TestEntity(com.cyvino.athlete.data.entities.TestEntity).
              | Expected:
              |""".trimMargin() + _infoTestEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTestEntity)
        }
        val _columnsAttributeItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttributeItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("nameKey", TableInfo.Column("nameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("dataType", TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // AttributeItem's sortCode is declared notNull here to match its NOT NULL column. The same
        // field is nullable in ActivityItem further down.
        _columnsAttributeItem.put("sortCode", TableInfo.Column("sortCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("show", TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("extra", TableInfo.Column("extra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("toolTipKey", TableInfo.Column("toolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttributeItem.put("inputLabel", TableInfo.Column("inputLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAttributeItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAttributeItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAttributeItem: TableInfo = TableInfo("AttributeItem", _columnsAttributeItem, _foreignKeysAttributeItem, _indicesAttributeItem)
        val _existingAttributeItem: TableInfo = read(connection, "AttributeItem")
        if (!_infoAttributeItem.equals(_existingAttributeItem)) {
          return ValidationResult(false, """
              |AttributeItem(com.cyvino.athlete.data.entities.AttributeItem).
              | Expected:
              |""".trimMargin() + _infoAttributeItem + """
              |
              | Found:
              |""".trimMargin() + _existingAttributeItem)
        }
        val _columnsActivityItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsActivityItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("nameKey", TableInfo.Column("nameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("sumToParent", TableInfo.Column("sumToParent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches the nullable sortCode column created for ActivityItem. Changing
        // either side alone causes validation to fail on the next open.
        _columnsActivityItem.put("sortCode", TableInfo.Column("sortCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("show", TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("annualPlanEditable", TableInfo.Column("annualPlanEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("unit", TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("cellAggregationFunction", TableInfo.Column("cellAggregationFunction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("toolTipKey", TableInfo.Column("toolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // childrenActivityItemIds is checked only as a nullable TEXT column. Its content is not
        // inspected.
        _columnsActivityItem.put("childrenActivityItemIds", TableInfo.Column("childrenActivityItemIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityItem.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActivityItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesActivityItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoActivityItem: TableInfo = TableInfo("ActivityItem", _columnsActivityItem, _foreignKeysActivityItem, _indicesActivityItem)
        val _existingActivityItem: TableInfo = read(connection, "ActivityItem")
        if (!_infoActivityItem.equals(_existingActivityItem)) {
          return ValidationResult(false, """
              |ActivityItem(com.cyvino.athlete.data.entities.ActivityItem).
              | Expected:
              |""".trimMargin() + _infoActivityItem + """
              |
              | Found:
              |""".trimMargin() + _existingActivityItem)
        }
        val _columnsWeekPlan: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The key column is expected nullable (notNull false) yet primary key position 1. This
        // matches the nullable INTEGER PRIMARY KEY in createAllTables that aliases the rowid.
        _columnsWeekPlan.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeekPlan.put("dayActivities", TableInfo.Column("dayActivities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeekPlan.put("dayAttributes", TableInfo.Column("dayAttributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeekPlan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeekPlan: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeekPlan: TableInfo = TableInfo("WeekPlan", _columnsWeekPlan, _foreignKeysWeekPlan, _indicesWeekPlan)
        val _existingWeekPlan: TableInfo = read(connection, "WeekPlan")
        if (!_infoWeekPlan.equals(_existingWeekPlan)) {
          return ValidationResult(false, """
              |WeekPlan(com.cyvino.athlete.data.entities.WeekPlan).
              | Expected:
              |""".trimMargin() + _infoWeekPlan + """
              |
              | Found:
              |""".trimMargin() + _existingWeekPlan)
        }
        val _columnsWeekReality: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // WeekReality's expected columns repeat WeekPlan's, so the two checks must be kept in step
        // with their separate create statements.
        _columnsWeekReality.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeekReality.put("dayActivities", TableInfo.Column("dayActivities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeekReality.put("dayAttributes", TableInfo.Column("dayAttributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeekReality: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeekReality: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeekReality: TableInfo = TableInfo("WeekReality", _columnsWeekReality, _foreignKeysWeekReality, _indicesWeekReality)
        val _existingWeekReality: TableInfo = read(connection, "WeekReality")
        if (!_infoWeekReality.equals(_existingWeekReality)) {
          return ValidationResult(false, """
              |WeekReality(com.cyvino.athlete.data.entities.WeekReality).
              | Expected:
              |""".trimMargin() + _infoWeekReality + """
              |
              | Found:
              |""".trimMargin() + _existingWeekReality)
        }
        val _columnsRealityTodayItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The expected id is nullable with key position 1. Whether the key uses AUTOINCREMENT is
        // not part of these column descriptions, so this check does not detect that keyword being
        // added or removed.
        _columnsRealityTodayItem.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("valueString", TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("valueArrayDouble", TableInfo.Column("valueArrayDouble", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("valueArrayString", TableInfo.Column("valueArrayString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("valueAttachment", TableInfo.Column("valueAttachment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Every flattened attributeItem_ column is expected nullable, even those whose
        // counterparts in AttributeItem are NOT NULL. A row with no attribute item therefore
        // stores null in all of them without breaking validation.
        _columnsRealityTodayItem.put("attributeItem_id", TableInfo.Column("attributeItem_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_nameKey", TableInfo.Column("attributeItem_nameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_dataType", TableInfo.Column("attributeItem_dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_sortCode", TableInfo.Column("attributeItem_sortCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_show", TableInfo.Column("attributeItem_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_extra", TableInfo.Column("attributeItem_extra", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_toolTipKey", TableInfo.Column("attributeItem_toolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_editable", TableInfo.Column("attributeItem_editable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_type", TableInfo.Column("attributeItem_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_size", TableInfo.Column("attributeItem_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_icon", TableInfo.Column("attributeItem_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_desc", TableInfo.Column("attributeItem_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayItem.put("attributeItem_inputLabel", TableInfo.Column("attributeItem_inputLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRealityTodayItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRealityTodayItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRealityTodayItem: TableInfo = TableInfo("RealityTodayItem", _columnsRealityTodayItem, _foreignKeysRealityTodayItem, _indicesRealityTodayItem)
        val _existingRealityTodayItem: TableInfo = read(connection, "RealityTodayItem")
        if (!_infoRealityTodayItem.equals(_existingRealityTodayItem)) {
          return ValidationResult(false, """
              |RealityTodayItem(com.cyvino.athlete.data.entities.RealityTodayItem).
              | Expected:
              |""".trimMargin() + _infoRealityTodayItem + """
              |
              | Found:
              |""".trimMargin() + _existingRealityTodayItem)
        }
        val _columnsRealityTodayActivity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRealityTodayActivity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // valueDouble is the only REAL column in the schema, checked here and in
        // PlanTodayActivity. Declaring it with another type in createAllTables would change the
        // reported type and fail this comparison.
        _columnsRealityTodayActivity.put("valueDouble", TableInfo.Column("valueDouble", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("valueString", TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expected names carry the activityItem prefix with no underscore, unlike the
        // attributeItem_ columns of the item tables. A separator added on only one side shows up
        // as a missing column and an extra one.
        _columnsRealityTodayActivity.put("activityItemid", TableInfo.Column("activityItemid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemnameKey", TableInfo.Column("activityItemnameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemsumToParent", TableInfo.Column("activityItemsumToParent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemtype", TableInfo.Column("activityItemtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemsortCode", TableInfo.Column("activityItemsortCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemshow", TableInfo.Column("activityItemshow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemeditable", TableInfo.Column("activityItemeditable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemannualPlanEditable", TableInfo.Column("activityItemannualPlanEditable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemunit", TableInfo.Column("activityItemunit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemcellAggregationFunction", TableInfo.Column("activityItemcellAggregationFunction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemtoolTipKey", TableInfo.Column("activityItemtoolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemchildrenActivityItemIds", TableInfo.Column("activityItemchildrenActivityItemIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealityTodayActivity.put("activityItemcolor", TableInfo.Column("activityItemcolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRealityTodayActivity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRealityTodayActivity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRealityTodayActivity: TableInfo = TableInfo("RealityTodayActivity", _columnsRealityTodayActivity, _foreignKeysRealityTodayActivity, _indicesRealityTodayActivity)
        val _existingRealityTodayActivity: TableInfo = read(connection, "RealityTodayActivity")
        if (!_infoRealityTodayActivity.equals(_existingRealityTodayActivity)) {
          return ValidationResult(false, """
              |RealityTodayActivity(com.cyvino.athlete.data.entities.RealityTodayActivity).
              | Expected:
              |""".trimMargin() + _infoRealityTodayActivity + """
              |
              | Found:
              |""".trimMargin() + _existingRealityTodayActivity)
        }
        val _columnsPlanTodayItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // PlanTodayItem is checked against the same column set as RealityTodayItem, entry for
        // entry.
        _columnsPlanTodayItem.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("valueString", TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("valueArrayDouble", TableInfo.Column("valueArrayDouble", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("valueArrayString", TableInfo.Column("valueArrayString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("valueAttachment", TableInfo.Column("valueAttachment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_id", TableInfo.Column("attributeItem_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_nameKey", TableInfo.Column("attributeItem_nameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_dataType", TableInfo.Column("attributeItem_dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_sortCode", TableInfo.Column("attributeItem_sortCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_show", TableInfo.Column("attributeItem_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_extra", TableInfo.Column("attributeItem_extra", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_toolTipKey", TableInfo.Column("attributeItem_toolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_editable", TableInfo.Column("attributeItem_editable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_type", TableInfo.Column("attributeItem_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_size", TableInfo.Column("attributeItem_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_icon", TableInfo.Column("attributeItem_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_desc", TableInfo.Column("attributeItem_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayItem.put("attributeItem_inputLabel", TableInfo.Column("attributeItem_inputLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlanTodayItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlanTodayItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlanTodayItem: TableInfo = TableInfo("PlanTodayItem", _columnsPlanTodayItem, _foreignKeysPlanTodayItem, _indicesPlanTodayItem)
        val _existingPlanTodayItem: TableInfo = read(connection, "PlanTodayItem")
        if (!_infoPlanTodayItem.equals(_existingPlanTodayItem)) {
          return ValidationResult(false, """
              |PlanTodayItem(com.cyvino.athlete.data.entities.PlanTodayItem).
              | Expected:
              |""".trimMargin() + _infoPlanTodayItem + """
              |
              | Found:
              |""".trimMargin() + _existingPlanTodayItem)
        }
        val _columnsPlanItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // PlanItem's expected columns are again the shared item layout, so editing that layout
        // means editing three create statements and three of these column maps.
        _columnsPlanItem.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("valueString", TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("valueArrayDouble", TableInfo.Column("valueArrayDouble", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("valueArrayString", TableInfo.Column("valueArrayString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("valueAttachment", TableInfo.Column("valueAttachment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_id", TableInfo.Column("attributeItem_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_nameKey", TableInfo.Column("attributeItem_nameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_dataType", TableInfo.Column("attributeItem_dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_sortCode", TableInfo.Column("attributeItem_sortCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_show", TableInfo.Column("attributeItem_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_extra", TableInfo.Column("attributeItem_extra", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_toolTipKey", TableInfo.Column("attributeItem_toolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_editable", TableInfo.Column("attributeItem_editable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_type", TableInfo.Column("attributeItem_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_size", TableInfo.Column("attributeItem_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_icon", TableInfo.Column("attributeItem_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_desc", TableInfo.Column("attributeItem_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanItem.put("attributeItem_inputLabel", TableInfo.Column("attributeItem_inputLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlanItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlanItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlanItem: TableInfo = TableInfo("PlanItem", _columnsPlanItem, _foreignKeysPlanItem, _indicesPlanItem)
        val _existingPlanItem: TableInfo = read(connection, "PlanItem")
        if (!_infoPlanItem.equals(_existingPlanItem)) {
          return ValidationResult(false, """
              |PlanItem(com.cyvino.athlete.data.entities.PlanItem).
              | Expected:
              |""".trimMargin() + _infoPlanItem + """
              |
              | Found:
              |""".trimMargin() + _existingPlanItem)
        }
        val _columnsPlanTodayActivity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // PlanTodayActivity's expected columns mirror RealityTodayActivity, including the nullable
        // REAL valueDouble.
        _columnsPlanTodayActivity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("valueDouble", TableInfo.Column("valueDouble", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("valueString", TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemid", TableInfo.Column("activityItemid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemnameKey", TableInfo.Column("activityItemnameKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemsumToParent", TableInfo.Column("activityItemsumToParent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemtype", TableInfo.Column("activityItemtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemsortCode", TableInfo.Column("activityItemsortCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemshow", TableInfo.Column("activityItemshow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemeditable", TableInfo.Column("activityItemeditable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemannualPlanEditable", TableInfo.Column("activityItemannualPlanEditable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemunit", TableInfo.Column("activityItemunit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemcellAggregationFunction", TableInfo.Column("activityItemcellAggregationFunction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemtoolTipKey", TableInfo.Column("activityItemtoolTipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemchildrenActivityItemIds", TableInfo.Column("activityItemchildrenActivityItemIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanTodayActivity.put("activityItemcolor", TableInfo.Column("activityItemcolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlanTodayActivity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlanTodayActivity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlanTodayActivity: TableInfo = TableInfo("PlanTodayActivity", _columnsPlanTodayActivity, _foreignKeysPlanTodayActivity, _indicesPlanTodayActivity)
        val _existingPlanTodayActivity: TableInfo = read(connection, "PlanTodayActivity")
        if (!_infoPlanTodayActivity.equals(_existingPlanTodayActivity)) {
          return ValidationResult(false, """
              |PlanTodayActivity(com.cyvino.athlete.data.entities.PlanTodayActivity).
              | Expected:
              |""".trimMargin() + _infoPlanTodayActivity + """
              |
              | Found:
              |""".trimMargin() + _existingPlanTodayActivity)
        }
        val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // User's id is expected NOT NULL with key position 1. All token and time fields are
        // expected nullable.
        _columnsUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("tokenType", TableInfo.Column("tokenType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("accessToken", TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("expiresIn", TableInfo.Column("expiresIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("issued", TableInfo.Column("issued", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("expires", TableInfo.Column("expires", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = read(connection, "User")
        if (!_infoUser.equals(_existingUser)) {
          return ValidationResult(false, """
              |User(com.cyvino.athlete.data.entities.User).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        val _columnsUserData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // userId is expected nullable with key position 1, matching its rowid-aliasing
        // declaration.
        _columnsUserData.put("userId", TableInfo.Column("userId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("accountStateId", TableInfo.Column("accountStateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("middleName", TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("role", TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("avatarFilename", TableInfo.Column("avatarFilename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("birthday", TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("memberSince", TableInfo.Column("memberSince", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("memberUntil", TableInfo.Column("memberUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("tokenValidity", TableInfo.Column("tokenValidity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("agreementValidTo", TableInfo.Column("agreementValidTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserData: TableInfo = TableInfo("UserData", _columnsUserData, _foreignKeysUserData, _indicesUserData)
        val _existingUserData: TableInfo = read(connection, "UserData")
        if (!_infoUserData.equals(_existingUserData)) {
          return ValidationResult(false, """
              |UserData(com.cyvino.athlete.data.entities.UserData).
              | Expected:
              |""".trimMargin() + _infoUserData + """
              |
              | Found:
              |""".trimMargin() + _existingUserData)
        }
        val _columnsStringReference: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The TEXT key is expected NOT NULL. Unlike the INTEGER keys above, it never aliases the
        // rowid, and both of the table's columns are required.
        _columnsStringReference.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStringReference.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStringReference: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStringReference: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStringReference: TableInfo = TableInfo("StringReference", _columnsStringReference, _foreignKeysStringReference, _indicesStringReference)
        val _existingStringReference: TableInfo = read(connection, "StringReference")
        if (!_infoStringReference.equals(_existingStringReference)) {
          return ValidationResult(false, """
              |StringReference(com.cyvino.athlete.data.entities.StringReference).
              | Expected:
              |""".trimMargin() + _infoStringReference + """
              |
              | Found:
              |""".trimMargin() + _existingStringReference)
        }
        val _columnsGeneralConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // code is the sole key column and must be non-null. The three value columns are all
        // expected nullable.
        _columnsGeneralConfig.put("code", TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeneralConfig.put("booleanValue", TableInfo.Column("booleanValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeneralConfig.put("stringValue", TableInfo.Column("stringValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeneralConfig.put("intValue", TableInfo.Column("intValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeneralConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGeneralConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGeneralConfig: TableInfo = TableInfo("GeneralConfig", _columnsGeneralConfig, _foreignKeysGeneralConfig, _indicesGeneralConfig)
        val _existingGeneralConfig: TableInfo = read(connection, "GeneralConfig")
        if (!_infoGeneralConfig.equals(_existingGeneralConfig)) {
          return ValidationResult(false, """
              |GeneralConfig(com.cyvino.athlete.data.entities.GeneralConfig).
              | Expected:
              |""".trimMargin() + _infoGeneralConfig + """
              |
              | Found:
              |""".trimMargin() + _existingGeneralConfig)
        }
        // Reached only when all fourteen tables match, and the null message signals success to
        // Room.
        return ValidationResult(true, null)
      }

      // No extra work after the tables are first created; createAllTables already builds
      // everything, including the bookkeeping row.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // No data fix-ups run after migrations. Whatever a migration leaves behind is checked only
      // by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }
    }
    // Returns the delegate; the version and hashes given to it at construction are the values Room
    // checks against the file.
    return _openDelegate
  }

  /**
   * The map of full-text shadow tables and the map of views are both empty. Only the fourteen
   * tables named here are tracked, so a table missing from this list would never notify observers
   * about its writes.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TestEntity", "AttributeItem", "ActivityItem", "WeekPlan", "WeekReality", "RealityTodayItem", "RealityTodayActivity", "PlanTodayItem", "PlanItem", "PlanTodayActivity", "User", "UserData", "StringReference", "GeneralConfig")
  }

  /**
   * Deletes the rows of all fourteen tables while keeping the tables themselves. The false
   * argument tells Room there are no foreign keys to handle, which matches the empty foreign key
   * sets in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "TestEntity", "AttributeItem", "ActivityItem", "WeekPlan", "WeekReality", "RealityTodayItem", "RealityTodayActivity", "PlanTodayItem", "PlanItem", "PlanTodayActivity", "User", "UserData", "StringReference", "GeneralConfig")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through
   * getRequiredConverters. This lets the base class check that every converter those DAOs need has
   * been supplied. A new DAO with converters needs its own entry here.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TestEntityDao::class, TestEntityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDataDao::class, UserDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeekPlanDao::class, WeekPlanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeekRealityDao::class, WeekRealityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RealityTodayItemDao::class, RealityTodayItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RealityTodayActivityDao::class, RealityTodayActivityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanTodayItemDao::class, PlanTodayItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanItemDao::class, PlanItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanTodayActivityDao::class, PlanTodayActivityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AttributeItemDao::class, AttributeItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GeneralConfigDao::class, GeneralConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActivityItemDao::class, ActivityItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StringsDao::class, StringsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so Room is told no auto-migration spec classes are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class contributes no automatic migrations for moving between
   * schema versions.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field, building the DAO on the first call and returning that same
   * object afterwards.
   */
  public override fun testEntityDao(): TestEntityDao = _testEntityDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun userDataDao(): UserDataDao = _userDataDao.value

  public override fun weekPlanDao(): WeekPlanDao = _weekPlanDao.value

  public override fun weekRealityDao(): WeekRealityDao = _weekRealityDao.value

  public override fun realityTodayItemDao(): RealityTodayItemDao = _realityTodayItemDao.value

  public override fun realityTodayActivityDao(): RealityTodayActivityDao = _realityTodayActivityDao.value

  public override fun planTodayItemDao(): PlanTodayItemDao = _planTodayItemDao.value

  public override fun planItemDao(): PlanItemDao = _planItemDao.value

  public override fun planTodayActivityDao(): PlanTodayActivityDao = _planTodayActivityDao.value

  public override fun attributeItemDao(): AttributeItemDao = _attributeItemDao.value

  public override fun generalConfigDao(): GeneralConfigDao = _generalConfigDao.value

  public override fun activityItemDao(): ActivityItemDao = _activityItemDao.value

  /**
   * The last accessor follows the same rule. StringsDao is the DAO served for the StringReference
   * table's area of the app, built once per database instance.
   */
  public override fun stringsDao(): StringsDao = _stringsDao.value
}
