/*
 * Stores and reads StringReference rows, each a text id with its text value, through the given
 * RoomDatabase. Every adapter binds its parameters directly with bindText, so neither column is
 * ever written as NULL from here. Writes run in a transaction on a blocking connection. listAll
 * returns a Flow that reloads the whole table each time it changes.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.StringReference

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class StringsDao_Impl(
  private val __db: RoomDatabase,
) : StringsDao {
  private val __insertAdapterOfStringReference: EntityInsertAdapter<StringReference> = object :
      EntityInsertAdapter<StringReference>() {
    // With OR ABORT, inserting an id that is already stored fails.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `StringReference` (`id`,`value`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StringReference) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.value)
    }
  }

  private val __replaceAdapterOfStringReference: EntityInsertAdapter<StringReference> = object :
      EntityInsertAdapter<StringReference>() {
    // Used by insertAll, replace and replaceAll; a stored id gets the new value.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `StringReference` (`id`,`value`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StringReference) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.value)
    }
  }

  private val __deleteAdapterOfStringReference: EntityDeleteOrUpdateAdapter<StringReference> =
      object : EntityDeleteOrUpdateAdapter<StringReference>() {
    // Deletes match on id only; the value is not compared.
    protected override fun createQuery(): String = "DELETE FROM `StringReference` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: StringReference) {
      statement.bindText(1, entity.id)
    }
  }

  private val __updateAdapterOfStringReference: EntityDeleteOrUpdateAdapter<StringReference> =
      object : EntityDeleteOrUpdateAdapter<StringReference>() {
    // Parameter 3 is the id that finds the row; an unknown id changes nothing and raises no error.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `StringReference` SET `id` = ?,`value` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: StringReference) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.value)
      // Same as parameter 1, so an update keeps the id and changes only the value.
      statement.bindText(3, entity.id)
    }
  }

  public override fun insert(item: StringReference): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfStringReference.insert(_connection, item)
  }

  /**
   * Uses the replace adapter, so an id that is already stored is overwritten instead of making the
   * call fail.
   */
  public override fun insertAll(items: List<StringReference>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfStringReference.insert(_connection, items)
  }

  public override fun replace(item: StringReference): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfStringReference.insert(_connection, item)
  }

  public override fun replaceAll(items: List<StringReference>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfStringReference.insert(_connection, items)
  }

  public override fun delete(item: StringReference): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfStringReference.handle(_connection, item)
  }

  /**
   * Each delete runs in the one transaction; ids that are not stored match no row.
   */
  public override fun deleteAll(items: List<StringReference>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfStringReference.handleMultiple(_connection, items)
  }

  public override fun update(item: StringReference): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfStringReference.handle(_connection, item)
  }

  /**
   * The updates commit together, or none do if one fails.
   */
  public override fun updateAll(items: List<StringReference>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfStringReference.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun override(items: List<StringReference>): Unit = performBlocking(__db, false,
      true) { _ ->
    super@StringsDao_Impl.override(items)
  }

  /**
   * Watches the StringReference table and reloads every row after any write to it.
   */
  public override fun listAll(): Flow<List<StringReference>> = createFlow(__db, false,
      arrayOf("StringReference")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM StringReference")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _result: MutableList<StringReference> = mutableListOf()
      while (_stmt.step()) {
        // Both columns are read with getText and no null check, which matches the non-null
        // properties and the writes above.
        _result.add(StringReference(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfValue)))
      }
      // An empty table gives an empty list.
      _result
    } finally {
      // Released in finally, even when a lookup throws.
      _stmt.close()
    }
  }

  /**
   * One step removes all rows; listAll observers then receive an empty list.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM StringReference")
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
