/*
 * Stores and reads GeneralConfig rows, each found by a text code and holding an optional boolean,
 * text and int value. Writes go through statement adapters, which run in a transaction on a
 * blocking connection. The delete and update adapters find rows by code. All three reads go
 * through the private query helper. It binds a code when one is given and returns a Flow that
 * queries again whenever GeneralConfig changes.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.GeneralConfig

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class GeneralConfigDao_Impl(
  private val __db: RoomDatabase,
) : GeneralConfigDao {
  private val __insertAdapterOfGeneralConfig: EntityInsertAdapter<GeneralConfig> = object :
      EntityInsertAdapter<GeneralConfig>() {
    // With OR ABORT, inserting a code that is already stored fails.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `GeneralConfig` (`code`,`booleanValue`,`stringValue`,`intValue`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: GeneralConfig) = bindGeneralConfig(statement, entity)
  }

  private val __replaceAdapterOfGeneralConfig: EntityInsertAdapter<GeneralConfig> = object :
      EntityInsertAdapter<GeneralConfig>() {
    // Backs insertAll, replace and replaceAll; a conflicting row is replaced whole, so a value
    // left null in the new item becomes NULL.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `GeneralConfig` (`code`,`booleanValue`,`stringValue`,`intValue`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: GeneralConfig) = bindGeneralConfig(statement, entity)
  }

  private val __deleteAdapterOfGeneralConfig: EntityDeleteOrUpdateAdapter<GeneralConfig> = object :
      EntityDeleteOrUpdateAdapter<GeneralConfig>() {
    // Deletes match on code alone.
    protected override fun createQuery(): String = "DELETE FROM `GeneralConfig` WHERE `code` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: GeneralConfig) {
      statement.bindText(1, entity.code)
    }
  }

  private val __updateAdapterOfGeneralConfig: EntityDeleteOrUpdateAdapter<GeneralConfig> = object :
      EntityDeleteOrUpdateAdapter<GeneralConfig>() {
    // Parameter 5 is the code that finds the row; an unknown code updates nothing.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `GeneralConfig` SET `code` = ?,`booleanValue` = ?,`stringValue` = ?,`intValue` = ? WHERE `code` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: GeneralConfig) {
      bindGeneralConfig(statement, entity)
      // Same value as parameter 1, so the row keeps its code.
      statement.bindText(5, entity.code)
    }
  }

  // Positions 1 to 4 follow the column order of the insert and update queries; booleans are 0 or 1.
  private fun bindGeneralConfig(statement: SQLiteStatement, entity: GeneralConfig) {
    statement.bindText(1, entity.code)
    // The three values are optional and independent. NULL is stored for any absent value, so a
    // read can tell false or 0 apart from no value.
    val _tmpBooleanValue: Boolean? = entity.booleanValue
    if (_tmpBooleanValue == null) {
      statement.bindNull(2)
    } else {
      // true is stored as 1 and false as 0.
      statement.bindLong(2, if (_tmpBooleanValue) 1L else 0L)
    }
    val _tmpStringValue: String? = entity.stringValue
    if (_tmpStringValue == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpStringValue)
    }
    val _tmpIntValue: Int? = entity.intValue
    if (_tmpIntValue == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpIntValue.toLong())
    }
  }

  public override fun insert(item: GeneralConfig): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfGeneralConfig.insert(_connection, item)
  }

  /**
   * Uses the replace adapter, so a code that is already stored is overwritten instead of making
   * the call fail.
   */
  public override fun insertAll(items: List<GeneralConfig>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfGeneralConfig.insert(_connection, items)
  }

  public override fun replace(item: GeneralConfig): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfGeneralConfig.insert(_connection, item)
  }

  public override fun replaceAll(items: List<GeneralConfig>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfGeneralConfig.insert(_connection, items)
  }

  public override fun delete(item: GeneralConfig): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfGeneralConfig.handle(_connection, item)
  }

  public override fun deleteAll(items: List<GeneralConfig>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfGeneralConfig.handleMultiple(_connection, items)
  }

  public override fun update(item: GeneralConfig): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfGeneralConfig.handle(_connection, item)
  }

  /**
   * All updates run in one transaction.
   */
  public override fun updateAll(items: List<GeneralConfig>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfGeneralConfig.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun override(items: List<GeneralConfig>): Unit = performBlocking(__db, false,
      true) { _ ->
    super@GeneralConfigDao_Impl.override(items)
  }

  /**
   * Passes null for the code because this SQL has no placeholder.
   */
  public override fun listAll(): Flow<List<GeneralConfig>> = query("SELECT * FROM GeneralConfig", null)

  /**
   * Emits an empty list, not null, when no row has this code.
   */
  public override fun getFileStorageUploadUrl(): Flow<List<GeneralConfig>> =
      query("SELECT * FROM GeneralConfig WHERE code = ?", GeneralConfig.KEY_FILE_STORAGE_UPLOAD_URL)

  /**
   * Same query shape, keyed by the copy-plan code.
   */
  public override fun getCopyPlanToReality(): Flow<List<GeneralConfig>> =
      query("SELECT * FROM GeneralConfig WHERE code = ?", GeneralConfig.KEY_COPY_PLAN_TO_REALITY)

  // The code, when given, is bound to the query's single parameter.
  private fun query(_sql: String, code: String?): Flow<List<GeneralConfig>> = createFlow(__db,
      false, arrayOf("GeneralConfig")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bound only when given, so SQL passed with a null code must have no placeholder.
      if (code != null) _stmt.bindText(1, code)
      // Positions are resolved by name once per run; a missing column throws.
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfBooleanValue: Int = getColumnIndexOrThrow(_stmt, "booleanValue")
      val _columnIndexOfStringValue: Int = getColumnIndexOrThrow(_stmt, "stringValue")
      val _columnIndexOfIntValue: Int = getColumnIndexOrThrow(_stmt, "intValue")
      val _result: MutableList<GeneralConfig> = mutableListOf()
      while (_stmt.step()) {
        // The code is read without a null check, because every write binds it with bindText; the
        // three values map NULL back to null.
        _result.add(GeneralConfig(
            _stmt.getText(_columnIndexOfCode),
            if (_stmt.isNull(_columnIndexOfBooleanValue)) null else _stmt.getLong(_columnIndexOfBooleanValue) != 0L,
            if (_stmt.isNull(_columnIndexOfStringValue)) null else _stmt.getText(_columnIndexOfStringValue),
            if (_stmt.isNull(_columnIndexOfIntValue)) null else _stmt.getLong(_columnIndexOfIntValue).toInt()))
      }
      // An empty result gives an empty list.
      _result
    } finally {
      // Released in finally on every path.
      _stmt.close()
    }
  }

  /**
   * One step removes every row, and listeners on all three reads then receive empty lists.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM GeneralConfig")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This entity needs no converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
