/*
 * Stores and reads AttributeItem rows through the given RoomDatabase. Writes go through four
 * statement adapters, three of which share bindAttributeItem, and each write runs in a transaction
 * on a blocking connection. listAll and visibleAddItems differ only in their SQL. Both pass it to
 * the private query helper, which builds an observed Flow and fills AttributeItem objects one
 * property at a time. The filter in visibleAddItems relies on the bind step storing booleans as 0
 * or 1.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.AttributeItem

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class AttributeItemDao_Impl(
  private val __db: RoomDatabase,
) : AttributeItemDao {
  private val __insertAdapterOfAttributeItem: EntityInsertAdapter<AttributeItem> = object :
      EntityInsertAdapter<AttributeItem>() {
    // With OR ABORT, inserting an id that is already stored fails and leaves the row as it was.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `AttributeItem` (`id`,`nameKey`,`dataType`,`sortCode`,`show`,`extra`,`toolTipKey`,`editable`,`type`,`size`,`icon`,`desc`,`inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AttributeItem) = bindAttributeItem(statement, entity)
  }

  private val __replaceAdapterOfAttributeItem: EntityInsertAdapter<AttributeItem> = object :
      EntityInsertAdapter<AttributeItem>() {
    // Used by insertAll, replace and replaceAll; a conflicting row, such as one with the same id,
    // is removed before the new one is written.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `AttributeItem` (`id`,`nameKey`,`dataType`,`sortCode`,`show`,`extra`,`toolTipKey`,`editable`,`type`,`size`,`icon`,`desc`,`inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AttributeItem) = bindAttributeItem(statement, entity)
  }

  private val __deleteAdapterOfAttributeItem: EntityDeleteOrUpdateAdapter<AttributeItem> = object :
      EntityDeleteOrUpdateAdapter<AttributeItem>() {
    // Deletes match on id only; no other field is checked.
    protected override fun createQuery(): String = "DELETE FROM `AttributeItem` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AttributeItem) {
      statement.bindLong(1, entity.id)
    }
  }

  private val __updateAdapterOfAttributeItem: EntityDeleteOrUpdateAdapter<AttributeItem> = object :
      EntityDeleteOrUpdateAdapter<AttributeItem>() {
    // Parameter 14 is the id that finds the row; an unknown id changes nothing and raises no
    // error.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `AttributeItem` SET `id` = ?,`nameKey` = ?,`dataType` = ?,`sortCode` = ?,`show` = ?,`extra` = ?,`toolTipKey` = ?,`editable` = ?,`type` = ?,`size` = ?,`icon` = ?,`desc` = ?,`inputLabel` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AttributeItem) {
      bindAttributeItem(statement, entity)
      // Same value as parameter 1, so the row keeps its id.
      statement.bindLong(14, entity.id)
    }
  }

  // Positions 1 to 13 follow the column order of the insert and update queries; booleans are 0 or 1.
  private fun bindAttributeItem(statement: SQLiteStatement, entity: AttributeItem) {
    val _text: (Int, String?) -> Unit = { i, text ->
      if (text == null) statement.bindNull(i) else statement.bindText(i, text)
    }
    statement.bindLong(1, entity.id)
    _text(2, entity.nameKey)
    _text(3, entity.dataType)
    // sortCode and size are non-null Ints widened to Long here; the read in query narrows them
    // back with toInt.
    statement.bindLong(4, entity.sortCode.toLong())
    statement.bindLong(5, if (entity.show) 1L else 0L)
    // extra is stored as 0 or 1, like the other booleans.
    statement.bindLong(6, if (entity.extra) 1L else 0L)
    _text(7, entity.toolTipKey)
    statement.bindLong(8, if (entity.editable) 1L else 0L)
    _text(9, entity.type)
    statement.bindLong(10, entity.size.toLong())
    _text(11, entity.icon)
    _text(12, entity.desc)
    _text(13, entity.inputLabel)
  }

  public override fun insert(item: AttributeItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfAttributeItem.insert(_connection, item)
  }

  /**
   * Uses the replace adapter, so an id that is already stored is overwritten instead of making the
   * call fail.
   */
  public override fun insertAll(items: List<AttributeItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfAttributeItem.insert(_connection, items)
  }

  public override fun replace(item: AttributeItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfAttributeItem.insert(_connection, item)
  }

  public override fun replaceAll(items: List<AttributeItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfAttributeItem.insert(_connection, items)
  }

  public override fun delete(item: AttributeItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfAttributeItem.handle(_connection, item)
  }

  /**
   * Each item's delete runs in the one transaction; items that are not stored match no row.
   */
  public override fun deleteAll(items: List<AttributeItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfAttributeItem.handleMultiple(_connection, items)
  }

  public override fun update(item: AttributeItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfAttributeItem.handle(_connection, item)
  }

  /**
   * The updates commit together, or none of them do if one fails.
   */
  public override fun updateAll(items: List<AttributeItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfAttributeItem.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun override(items: List<AttributeItem>): Unit = performBlocking(__db, false,
      true) { _ ->
    super@AttributeItemDao_Impl.override(items)
  }

  /**
   * Every row, in whatever order SQLite returns them, since the query has no ORDER BY.
   */
  public override fun listAll(): Flow<List<AttributeItem>> = query("SELECT * FROM AttributeItem")

  /**
   * Keeps only rows with both flags stored as 1; for example, a row with editable 1 and show 0 is
   * left out.
   */
  public override fun visibleAddItems(): Flow<List<AttributeItem>> =
      query("SELECT * FROM AttributeItem WHERE editable = 1 AND show = 1")

  /**
   * Watches the AttributeItem table, so any write to it runs _sql again and emits a new list. Both
   * public queries share this decoder, so any SQL passed in must select every column read below.
   */
  private fun query(_sql: String): Flow<List<AttributeItem>> = createFlow(__db, false,
      arrayOf("AttributeItem")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Positions are resolved by name once per run; a missing column throws before any row is
      // read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "nameKey")
      val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
      val _columnIndexOfSortCode: Int = getColumnIndexOrThrow(_stmt, "sortCode")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
      val _columnIndexOfToolTipKey: Int = getColumnIndexOrThrow(_stmt, "toolTipKey")
      val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfInputLabel: Int = getColumnIndexOrThrow(_stmt, "inputLabel")
      val _text: (Int) -> String? = { if (_stmt.isNull(it)) null else _stmt.getText(it) }
      val _result: MutableList<AttributeItem> = mutableListOf()
      while (_stmt.step()) {
        // Built with the no-argument constructor and filled by property, so each column read below
        // needs a settable property.
        _result.add(AttributeItem().also {
          it.id = _stmt.getLong(_columnIndexOfId)
          it.nameKey = _text(_columnIndexOfNameKey)
          it.dataType = _text(_columnIndexOfDataType)
          // toInt keeps only the low 32 bits; a stored 4294967297 would read as 1.
          it.sortCode = _stmt.getLong(_columnIndexOfSortCode).toInt()
          // Any non-zero value reads as true.
          it.show = _stmt.getLong(_columnIndexOfShow) != 0L
          it.extra = _stmt.getLong(_columnIndexOfExtra) != 0L
          it.toolTipKey = _text(_columnIndexOfToolTipKey)
          it.editable = _stmt.getLong(_columnIndexOfEditable) != 0L
          it.type = _text(_columnIndexOfType)
          // Narrowed with toInt like sortCode.
          it.size = _stmt.getLong(_columnIndexOfSize).toInt()
          it.icon = _text(_columnIndexOfIcon)
          it.desc = _text(_columnIndexOfDesc)
          it.inputLabel = _text(_columnIndexOfInputLabel)
        })
      }
      // An empty result gives an empty list, which the Flow emits as usual.
      _result
    } finally {
      // Released in finally, even when a lookup throws.
      _stmt.close()
    }
  }

  /**
   * One step runs the DELETE for all rows; observers of both queries then receive an empty list.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM AttributeItem")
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
