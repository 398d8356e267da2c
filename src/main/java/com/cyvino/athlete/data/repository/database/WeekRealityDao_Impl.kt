/*
 * Implements WeekRealityDao on Room. Each write kind gets one adapter that owns its SQL text and a
 * binder that turns a WeekReality into positional parameters, with the two list fields encoded as
 * text by the WeekPlan converters. Every write method runs through performBlocking on the shared
 * database as a non-read-only call inside a transaction. The same converter instances serve both
 * the binders and the listAll reader, so stored text is decoded with the encoding that wrote it.
 * listAll returns a Flow that reruns its query when the WeekReality table changes and maps at most
 * one row back into an entity.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.WeekPlan
import com.cyvino.athlete.data.entities.WeekReality

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("ConvertSecondaryConstructorToPrimary", "NAME_SHADOWING", "USELESS_CAST",
    "REDUNDANT_PROJECTION", "USELESS_IS_CHECK")
public class WeekRealityDao_Impl(
  __db: RoomDatabase,
) : WeekRealityDao {
  private val __db: RoomDatabase

  /**
   * Shared by every binder and by listAll; variablesToString and stringToVariables must stay
   * inverses, or a row written here will not read back equal.
   */
  private val __dayActivitiesTypeConverters: WeekPlan.DayActivitiesTypeConverters =
      WeekPlan.DayActivitiesTypeConverters()

  private val __dayAttributesTypeConverters: WeekPlan.DayAttributesTypeConverters =
      WeekPlan.DayAttributesTypeConverters()

  private val __insertAdapterOfWeekReality: EntityInsertAdapter<WeekReality>

  private val __replaceAdapterOfWeekReality: EntityInsertAdapter<WeekReality>

  private val __deleteAdapterOfWeekReality: EntityDeleteOrUpdateAdapter<WeekReality>

  private val __updateAdapterOfWeekReality: EntityDeleteOrUpdateAdapter<WeekReality>
  init {
    this.__db = __db
    // OR ABORT makes an insert whose id already exists fail and roll back the statement, instead
    // of overwriting the row as the replace adapter does.
    this.__insertAdapterOfWeekReality = object : EntityInsertAdapter<WeekReality>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `WeekReality` (`id`,`dayActivities`,`dayAttributes`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WeekReality) {
        // id is a nullable Int: it is widened to a long for binding, and a missing id is bound as
        // SQL NULL.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!.toLong())
        }
        statement.bindText(2,
            __dayActivitiesTypeConverters.variablesToString(entity.dayActivities))
        statement.bindText(3,
            __dayAttributesTypeConverters.variablesToString(entity.dayAttributes))
      }
    }
    // OR REPLACE deletes any row that conflicts on a constraint such as the id and writes the new
    // one; insertAll, replace and replaceAll all share this adapter.
    this.__replaceAdapterOfWeekReality = object : EntityInsertAdapter<WeekReality>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `WeekReality` (`id`,`dayActivities`,`dayAttributes`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WeekReality) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!.toLong())
        }
        statement.bindText(2,
            __dayActivitiesTypeConverters.variablesToString(entity.dayActivities))
        statement.bindText(3,
            __dayAttributesTypeConverters.variablesToString(entity.dayAttributes))
      }
    }
    // Matches on id alone, so the other fields of the passed entity are ignored. A null id binds
    // `id = NULL`, which is never true in SQL, so nothing is deleted.
    this.__deleteAdapterOfWeekReality = object : EntityDeleteOrUpdateAdapter<WeekReality>() {
      protected override fun createQuery(): String =
          "DELETE FROM `WeekReality` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WeekReality) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!.toLong())
        }
      }
    }
    // Both parameter 1 (SET id) and parameter 4 (WHERE id) come from the same entity.id, so an
    // update never moves a row to another id. A null id matches no row and updates nothing.
    this.__updateAdapterOfWeekReality = object : EntityDeleteOrUpdateAdapter<WeekReality>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `WeekReality` SET `id` = ?,`dayActivities` = ?,`dayAttributes` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WeekReality) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!.toLong())
        }
        statement.bindText(2,
            __dayActivitiesTypeConverters.variablesToString(entity.dayActivities))
        statement.bindText(3,
            __dayAttributesTypeConverters.variablesToString(entity.dayAttributes))
        if (entity.id == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.id!!.toLong())
        }
      }
    }
  }

  public override fun insert(item: WeekReality): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfWeekReality.insert(_connection, item)
  }

  /**
   * Unlike insert, this goes through the replace adapter, so a list containing an existing id
   * overwrites that row instead of aborting.
   */
  public override fun insertAll(items: List<WeekReality>): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfWeekReality.insert(_connection, items)
  }

  public override fun replace(item: WeekReality): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfWeekReality.insert(_connection, item)
  }

  public override fun replaceAll(items: List<WeekReality>): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfWeekReality.insert(_connection, items)
  }

  /**
   * handle returns how many rows changed, but the result is dropped here.
   */
  public override fun delete(item: WeekReality): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfWeekReality.handle(_connection, item)
  }

  /**
   * Each item is deleted by its own id, all within the single transaction that performBlocking
   * opens.
   */
  public override fun deleteAll(items: List<WeekReality>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfWeekReality.handleMultiple(_connection, items)
  }

  public override fun update(item: WeekReality): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfWeekReality.handle(_connection, item)
  }

  public override fun updateAll(items: List<WeekReality>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfWeekReality.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun saveReality(reality: WeekReality): Unit = performBlocking(__db, false, true) { _ ->
    super@WeekRealityDao_Impl.saveReality(reality)
  }

  /**
   * Despite the name, the result holds only the first row the query yields, or null when the table
   * is empty. Without ORDER BY, SQL does not fix which row comes first. The Flow emits again after
   * any write to WeekReality.
   */
  public override fun listAll(): Flow<WeekReality?> {
    val _sql: String = "SELECT * FROM WeekReality"
    return createFlow(__db, false, arrayOf("WeekReality")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the mapping does not depend on the table's column
        // order; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDayActivities: Int = getColumnIndexOrThrow(_stmt, "dayActivities")
        val _columnIndexOfDayAttributes: Int = getColumnIndexOrThrow(_stmt, "dayAttributes")
        val _result: WeekReality?
        if (_stmt.step()) {
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDayActivities)
          val _tmpDayActivities = __dayActivitiesTypeConverters.stringToVariables(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDayAttributes)
          val _tmpDayAttributes = __dayAttributesTypeConverters.stringToVariables(_tmp_1)
          // The entity is built with its no-argument constructor, and the decoded values are then
          // assigned through its mutable properties.
          _result = WeekReality()
          _result.id = _tmpId
          _result.dayActivities = _tmpDayActivities
          _result.dayAttributes = _tmpDayAttributes
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even if a converter throws during
        // decoding.
        _stmt.close()
      }
    }
  }

  /**
   * Clears every row in one write transaction; a single step() runs the DELETE.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM WeekReality"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because the two converters are created directly as fields here, not supplied through
     * the database builder.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
