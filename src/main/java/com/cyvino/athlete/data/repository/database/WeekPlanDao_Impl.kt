/*
 * Maps WeekPlan objects to and from the WeekPlan table. Four statement adapters bind an entity's
 * id and its two lists, which the converter fields turn into text. The write methods pass those
 * adapters to performBlocking on a writable connection inside a transaction. listAll reads back
 * one row as a Flow that runs its query again whenever the table changes.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.DayActivity
import com.cyvino.athlete.data.entities.DayAttribute
import com.cyvino.athlete.data.entities.WeekPlan

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class WeekPlanDao_Impl(
  private val __db: RoomDatabase,
) : WeekPlanDao {
  /**
   * Every adapter and listAll share these converters, so lists are written and read back through
   * the same text conversion.
   */
  private val dayActivitiesTypeConverters: WeekPlan.DayActivitiesTypeConverters =
      WeekPlan.DayActivitiesTypeConverters()

  private val dayAttributesTypeConverters: WeekPlan.DayAttributesTypeConverters =
      WeekPlan.DayAttributesTypeConverters()

  /**
   * OR ABORT makes a row whose id already exists fail the statement instead of overwriting it.
   */
  private val __insertAdapterOfWeekPlan: EntityInsertAdapter<WeekPlan> = object :
      EntityInsertAdapter<WeekPlan>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `WeekPlan` (`id`,`dayActivities`,`dayAttributes`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: WeekPlan) {
      // Placeholders are 1-based, and a null id is bound as SQL NULL so all three placeholders are
      // filled.
      val _tmpId: Int? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId.toLong())
      }
      statement.bindText(2, dayActivitiesTypeConverters.variablesToString(entity.dayActivities))
      statement.bindText(3, dayAttributesTypeConverters.variablesToString(entity.dayAttributes))
    }
  }

  /**
   * OR REPLACE removes any row that conflicts on the key and writes this one, so saving a plan
   * whose id exists overwrites it.
   */
  private val __replaceAdapterOfWeekPlan: EntityInsertAdapter<WeekPlan> = object :
      EntityInsertAdapter<WeekPlan>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `WeekPlan` (`id`,`dayActivities`,`dayAttributes`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: WeekPlan) {
      val _tmpId: Int? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId.toLong())
      }
      statement.bindText(2, dayActivitiesTypeConverters.variablesToString(entity.dayActivities))
      statement.bindText(3, dayAttributesTypeConverters.variablesToString(entity.dayAttributes))
    }
  }

  /**
   * This deletes by id only: a null id binds NULL, and `id = NULL` is never true in SQL, so
   * nothing is removed.
   */
  private val __deleteAdapterOfWeekPlan: EntityDeleteOrUpdateAdapter<WeekPlan> = object :
      EntityDeleteOrUpdateAdapter<WeekPlan>() {
    protected override fun createQuery(): String = "DELETE FROM `WeekPlan` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WeekPlan) {
      val _tmpId: Int? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId.toLong())
      }
    }
  }

  private val __updateAdapterOfWeekPlan: EntityDeleteOrUpdateAdapter<WeekPlan> = object :
      EntityDeleteOrUpdateAdapter<WeekPlan>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `WeekPlan` SET `id` = ?,`dayActivities` = ?,`dayAttributes` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WeekPlan) {
      val _tmpId: Int? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId.toLong())
      }
      statement.bindText(2, dayActivitiesTypeConverters.variablesToString(entity.dayActivities))
      statement.bindText(3, dayAttributesTypeConverters.variablesToString(entity.dayAttributes))
      // The id is bound a second time for the WHERE clause with the same value as in SET, so the
      // key never changes, and a null id updates no row.
      val _tmpId_1: Int? = entity.id
      if (_tmpId_1 == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpId_1.toLong())
      }
    }
  }

  /**
   * The arguments false and true ask for a writable connection with the call wrapped in a
   * transaction, so an error rolls the write back.
   */
  public override fun insert(item: WeekPlan): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfWeekPlan.insert(_connection, item)
  }

  /**
   * Unlike insert, this uses the replace adapter, so a list entry whose id already exists
   * overwrites that row rather than failing.
   */
  public override fun insertAll(items: List<WeekPlan>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfWeekPlan.insert(_connection, items)
  }

  public override fun replace(item: WeekPlan): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfWeekPlan.insert(_connection, item)
  }

  public override fun replaceAll(items: List<WeekPlan>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfWeekPlan.insert(_connection, items)
  }

  public override fun delete(item: WeekPlan): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfWeekPlan.handle(_connection, item)
  }

  public override fun deleteAll(items: List<WeekPlan>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfWeekPlan.handleMultiple(_connection, items)
  }

  public override fun update(item: WeekPlan): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfWeekPlan.handle(_connection, item)
  }

  public override fun updateAll(items: List<WeekPlan>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfWeekPlan.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun savePlan(plan: WeekPlan): Unit = performBlocking(__db, false,
      true) { _ ->
    super@WeekPlanDao_Impl.savePlan(plan)
  }

  public override fun listAll(): Flow<WeekPlan?> {
    val _sql: String = "SELECT * FROM WeekPlan"
    // Naming "WeekPlan" as the observed table makes the Flow run this block again and emit after
    // each write to it.
    return createFlow(__db, false, arrayOf("WeekPlan")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDayActivities: Int = getColumnIndexOrThrow(_stmt, "dayActivities")
        val _columnIndexOfDayAttributes: Int = getColumnIndexOrThrow(_stmt, "dayAttributes")
        val _result: WeekPlan?
        if (_stmt.step()) {
          val _tmpKey: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null
          } else {
            // The id is read as a 64-bit value and narrowed with toInt, so 2147483648 would come
            // back as -2147483648.
            _tmpKey = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpDayActivities: List<DayActivity>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDayActivities)
          _tmpDayActivities = dayActivitiesTypeConverters.stringToVariables(_tmp)
          val _tmpDayAttributes: List<DayAttribute>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDayAttributes)
          _tmpDayAttributes = dayAttributesTypeConverters.stringToVariables(_tmp_1)
          // The object is built with the no-argument constructor and then filled in, so WeekPlan
          // needs that constructor and mutable properties.
          _result = WeekPlan().also{
              it.id = _tmpKey
              it.dayActivities = _tmpDayActivities
              it.dayAttributes = _tmpDayAttributes}
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        // This runs in finally so the statement is released even when a column is missing or a
        // converter throws.
        _stmt.close()
      }
    }
  }

  /**
   * This empties the table in one statement run by a single step, and an already empty table is
   * not an error.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM WeekPlan"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because both converters are created directly as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
