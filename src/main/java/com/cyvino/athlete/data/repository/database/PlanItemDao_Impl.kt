/*
 * Maps PlanItem objects to and from rows of the PlanItem table through Room. Four statement
 * adapters are built once in init, each pairing a fixed SQL statement with a bind step that writes
 * an item's fields into numbered parameters. The public write methods hand items to one of these
 * adapters inside a blocking write transaction. The nested AttributeItem is flattened into
 * thirteen attributeItem_ columns, and the three array fields become text through the converter
 * fields; the two Flow queries reverse both steps when rebuilding items from rows. In every
 * adapter, the binding order must match its column list position for position.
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
import com.cyvino.athlete.data.entities.PlanItem
import com.cyvino.athlete.data.entities.ValueArrayAttachmentTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayDoubleTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayStringTypeConverters

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements PlanItemDao for one RoomDatabase. Each instance owns its converter objects and
 * adapters, builds them once, and reuses them for every call, so calls share no state beyond the
 * database itself.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class PlanItemDao_Impl(
  __db: RoomDatabase,
) : PlanItemDao {
  /**
   * Turns valueArrayDouble into the text stored in its column and back again. The same instance
   * serves all three bind methods and both queries, so its two directions must stay inverse to
   * each other.
   */
  private val __valueArrayDoubleTypeConverters: ValueArrayDoubleTypeConverters =
      ValueArrayDoubleTypeConverters()

  /**
   * Encodes and decodes valueArrayString for its column. The write side and the read side of that
   * column go through this one instance.
   */
  private val __valueArrayStringTypeConverters: ValueArrayStringTypeConverters =
      ValueArrayStringTypeConverters()

  /**
   * Encodes and decodes valueAttachment for its column, using the same instance on the write path
   * and the read path.
   */
  private val __valueArrayAttachmentTypeConverters: ValueArrayAttachmentTypeConverters =
      ValueArrayAttachmentTypeConverters()

  /**
   * Database whose connections run every write and query. It is assigned at the start of init.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert. Its OR ABORT clause makes a key clash fail the statement instead of
   * overwriting the existing row.
   */
  private val __insertAdapterOfPlanItem: EntityInsertAdapter<PlanItem>

  /**
   * Shared by insertAll, replace and replaceAll, so in all three a row whose key already exists is
   * replaced by the new item.
   */
  private val __insertAdapterOfPlanItem_1: EntityInsertAdapter<PlanItem>

  /**
   * Matches rows by primary key only. No other field of the passed item is read.
   */
  private val __deleteAdapterOfPlanItem: EntityDeleteOrUpdateAdapter<PlanItem>

  /**
   * Rewrites every column of the row matched by the item's id, including the key column itself.
   */
  private val __updateAdapterOfPlanItem: EntityDeleteOrUpdateAdapter<PlanItem>
  /**
   * Assigns __db first, then the four adapters. The adapters only capture the converter fields and
   * do no database work until a write method hands them a connection.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfPlanItem = object : EntityInsertAdapter<PlanItem>() {
      // Nineteen placeholders follow the column list. Position 1 is id, positions 2 to 6 are the
      // item's own fields, and positions 7 to 19 are the embedded AttributeItem. With OR ABORT, a
      // constraint clash makes the statement fail and insert throw.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `PlanItem` (`id`,`date`,`valueString`,`valueArrayDouble`,`valueArrayString`,`valueAttachment`,`attributeItem_id`,`attributeItem_nameKey`,`attributeItem_dataType`,`attributeItem_sortCode`,`attributeItem_show`,`attributeItem_extra`,`attributeItem_toolTipKey`,`attributeItem_editable`,`attributeItem_type`,`attributeItem_size`,`attributeItem_icon`,`attributeItem_desc`,`attributeItem_inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanItem) {
        // A null id is bound as SQL NULL, so what key the row receives is left to the table
        // definition.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // date is bound without a null check. Both queries likewise read it back with getText and
        // no guard.
        statement.bindText(2, entity.date)
        val _tmpValueString: String? = entity.valueString
        if (_tmpValueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValueString)
        }
        // Each array field is stored as converter text and never as NULL. The queries read these
        // three columns without a null check, and listAllOrderByDate compares them with '[]'.
        val _tmp: String = __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString)
        statement.bindText(5, _tmp_1)
        val _tmp_2: String = __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment)
        statement.bindText(6, _tmp_2)
        // A present AttributeItem always binds non-null values to id, sortCode, show, extra,
        // editable and size. That is what lets the queries tell a present item apart from a
        // missing one, which writes thirteen NULLs.
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          statement.bindLong(7, _tmpAttributeItem.id)
          val _tmpNameKey: String? = _tmpAttributeItem.nameKey
          if (_tmpNameKey == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpNameKey)
          }
          val _tmpDataType: String? = _tmpAttributeItem.dataType
          if (_tmpDataType == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpDataType)
          }
          // sortCode and size are Int values widened to Long for binding. The queries narrow them
          // back with toInt(), so any value that started as an Int returns unchanged.
          statement.bindLong(10, _tmpAttributeItem.sortCode.toLong())
          // Booleans are stored as integers. For example, show = true and extra = false bind 1 at
          // position 11 and 0 at position 12. On read, any non-zero value becomes true.
          val _tmp_3: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp_3.toLong())
          val _tmp_4: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_4.toLong())
          val _tmpToolTipKey: String? = _tmpAttributeItem.toolTipKey
          if (_tmpToolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpToolTipKey)
          }
          val _tmp_5: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_5.toLong())
          val _tmpType: String? = _tmpAttributeItem.type
          if (_tmpType == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpType)
          }
          statement.bindLong(16, _tmpAttributeItem.size.toLong())
          val _tmpIcon: String? = _tmpAttributeItem.icon
          if (_tmpIcon == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpIcon)
          }
          val _tmpDesc: String? = _tmpAttributeItem.desc
          if (_tmpDesc == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpDesc)
          }
          val _tmpInputLabel: String? = _tmpAttributeItem.inputLabel
          if (_tmpInputLabel == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpInputLabel)
          }
        } else {
          // A null AttributeItem writes NULL to all thirteen embedded columns. This is exactly the
          // pattern the queries map back to attributeItem = null.
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
      }
    }
    // Same bindings as the OR ABORT adapter; only the conflict clause differs. Any column change
    // must be made in both column lists, both bind methods and the update adapter.
    this.__insertAdapterOfPlanItem_1 = object : EntityInsertAdapter<PlanItem>() {
      // With OR REPLACE, SQLite deletes the clashing row and then inserts the new one. The stored
      // row therefore holds only what the new item carries, with nothing merged from the old row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PlanItem` (`id`,`date`,`valueString`,`valueArrayDouble`,`valueArrayString`,`valueAttachment`,`attributeItem_id`,`attributeItem_nameKey`,`attributeItem_dataType`,`attributeItem_sortCode`,`attributeItem_show`,`attributeItem_extra`,`attributeItem_toolTipKey`,`attributeItem_editable`,`attributeItem_type`,`attributeItem_size`,`attributeItem_icon`,`attributeItem_desc`,`attributeItem_inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanItem) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.date)
        val _tmpValueString: String? = entity.valueString
        if (_tmpValueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValueString)
        }
        val _tmp: String = __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString)
        statement.bindText(5, _tmp_1)
        val _tmp_2: String = __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment)
        statement.bindText(6, _tmp_2)
        // Embedded columns are bound exactly as in the OR ABORT adapter, so a replaced row reads
        // back with the same null rules.
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          statement.bindLong(7, _tmpAttributeItem.id)
          val _tmpNameKey: String? = _tmpAttributeItem.nameKey
          if (_tmpNameKey == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpNameKey)
          }
          val _tmpDataType: String? = _tmpAttributeItem.dataType
          if (_tmpDataType == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpDataType)
          }
          statement.bindLong(10, _tmpAttributeItem.sortCode.toLong())
          val _tmp_3: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp_3.toLong())
          val _tmp_4: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_4.toLong())
          val _tmpToolTipKey: String? = _tmpAttributeItem.toolTipKey
          if (_tmpToolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpToolTipKey)
          }
          val _tmp_5: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_5.toLong())
          val _tmpType: String? = _tmpAttributeItem.type
          if (_tmpType == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpType)
          }
          statement.bindLong(16, _tmpAttributeItem.size.toLong())
          val _tmpIcon: String? = _tmpAttributeItem.icon
          if (_tmpIcon == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpIcon)
          }
          val _tmpDesc: String? = _tmpAttributeItem.desc
          if (_tmpDesc == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpDesc)
          }
          val _tmpInputLabel: String? = _tmpAttributeItem.inputLabel
          if (_tmpInputLabel == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpInputLabel)
          }
        } else {
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
      }
    }
    this.__deleteAdapterOfPlanItem = object : EntityDeleteOrUpdateAdapter<PlanItem>() {
      // With a null id, the bound NULL makes `id = ?` never true under SQL comparison rules.
      // Nothing is deleted and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `PlanItem` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlanItem) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfPlanItem = object : EntityDeleteOrUpdateAdapter<PlanItem>() {
      // UPDATE OR ABORT sets all nineteen columns, then finds the row through a twentieth
      // parameter. If no row has that id, nothing changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `PlanItem` SET `id` = ?,`date` = ?,`valueString` = ?,`valueArrayDouble` = ?,`valueArrayString` = ?,`valueAttachment` = ?,`attributeItem_id` = ?,`attributeItem_nameKey` = ?,`attributeItem_dataType` = ?,`attributeItem_sortCode` = ?,`attributeItem_show` = ?,`attributeItem_extra` = ?,`attributeItem_toolTipKey` = ?,`attributeItem_editable` = ?,`attributeItem_type` = ?,`attributeItem_size` = ?,`attributeItem_icon` = ?,`attributeItem_desc` = ?,`attributeItem_inputLabel` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlanItem) {
        // Parameter 1 sets id to the same value that parameter 20 matches on, so an update never
        // moves a row to another key.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.date)
        val _tmpValueString: String? = entity.valueString
        if (_tmpValueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValueString)
        }
        // Array fields are re-encoded on every update, even if unchanged, because all columns are
        // rewritten.
        val _tmp: String = __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString)
        statement.bindText(5, _tmp_1)
        val _tmp_2: String = __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment)
        statement.bindText(6, _tmp_2)
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          statement.bindLong(7, _tmpAttributeItem.id)
          val _tmpNameKey: String? = _tmpAttributeItem.nameKey
          if (_tmpNameKey == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpNameKey)
          }
          val _tmpDataType: String? = _tmpAttributeItem.dataType
          if (_tmpDataType == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpDataType)
          }
          statement.bindLong(10, _tmpAttributeItem.sortCode.toLong())
          val _tmp_3: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp_3.toLong())
          val _tmp_4: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_4.toLong())
          val _tmpToolTipKey: String? = _tmpAttributeItem.toolTipKey
          if (_tmpToolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpToolTipKey)
          }
          val _tmp_5: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_5.toLong())
          val _tmpType: String? = _tmpAttributeItem.type
          if (_tmpType == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpType)
          }
          statement.bindLong(16, _tmpAttributeItem.size.toLong())
          val _tmpIcon: String? = _tmpAttributeItem.icon
          if (_tmpIcon == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpIcon)
          }
          val _tmpDesc: String? = _tmpAttributeItem.desc
          if (_tmpDesc == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpDesc)
          }
          val _tmpInputLabel: String? = _tmpAttributeItem.inputLabel
          if (_tmpInputLabel == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpInputLabel)
          }
        } else {
          // Clearing attributeItem on an item and updating it nulls the thirteen embedded columns.
          // Later reads then return attributeItem = null for that row.
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
        // Parameter 20 feeds the WHERE clause. It is read from entity.id again, so an item with a
        // null id updates no row.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpId_1)
        }
      }
    }
  }

  /**
   * performBlocking(__db, false, true) runs the block on a writable connection inside a
   * transaction and returns only when the transaction has ended. insert is the only write that
   * uses the OR ABORT adapter, so it is the only insert that throws on a clashing key.
   */
  public override fun insert(item: PlanItem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanItem.insert(_connection, item)
  }

  /**
   * Goes through the OR REPLACE adapter, so it behaves the same as replaceAll. The whole list
   * shares one transaction: if any item throws, the transaction is rolled back and none of the
   * list is kept.
   */
  public override fun insertAll(items: List<PlanItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanItem_1.insert(_connection, items)
  }

  /**
   * Inserts the item, or replaces the row that holds its key.
   */
  public override fun replace(item: PlanItem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanItem_1.insert(_connection, item)
  }

  /**
   * Same adapter as insertAll, with every item written inside one transaction.
   */
  public override fun replaceAll(items: List<PlanItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanItem_1.insert(_connection, items)
  }

  /**
   * handle returns the number of deleted rows, which is discarded here. Deleting an item that is
   * not in the table therefore passes silently.
   */
  public override fun delete(item: PlanItem): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlanItem.handle(_connection, item)
  }

  /**
   * Deletes each listed item by id within one transaction. A duplicate entry finds no row on its
   * second pass and has no effect.
   */
  public override fun deleteAll(items: List<PlanItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlanItem.handleMultiple(_connection, items)
  }

  /**
   * The affected-row count from handle is discarded. Callers cannot tell an update that matched no
   * row from one that changed a row.
   */
  public override fun update(item: PlanItem): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfPlanItem.handle(_connection, item)
  }

  /**
   * Updates each item by its own id inside one transaction. An exception on any item rolls back
   * the updates already made for earlier items.
   */
  public override fun updateAll(items: List<PlanItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfPlanItem.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a write transaction.
  public override fun savePlanItems(data: List<PlanItem>): Unit = performBlocking(__db, false, true) { _ ->
    super@PlanItemDao_Impl.savePlanItems(data)
  }

  /**
   * Emits every row, in whatever order SQLite returns them. A fresh list is built each time the
   * query runs.
   */
  public override fun listAll(): Flow<List<PlanItem>> {
    val _sql: String = "SELECT * FROM PlanItem"
    // createFlow re-runs the block whenever the PlanItem table is invalidated by a write. The
    // false argument means no transaction wraps the read.
    return createFlow(__db, false, arrayOf("PlanItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when a column lookup or a converter throws.
      try {
        // Column indexes are looked up by name once per run, before stepping.
        // getColumnIndexOrThrow throws if the table lacks one of these columns, for example after
        // the schema changed without the table changing with it.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "valueString")
        val _columnIndexOfValueArrayDouble: Int = getColumnIndexOrThrow(_stmt, "valueArrayDouble")
        val _columnIndexOfValueArrayString: Int = getColumnIndexOrThrow(_stmt, "valueArrayString")
        val _columnIndexOfValueAttachment: Int = getColumnIndexOrThrow(_stmt, "valueAttachment")
        val _columnIndexOfAttributeItemId: Int = getColumnIndexOrThrow(_stmt, "attributeItem_id")
        val _columnIndexOfAttributeItemNameKey: Int = getColumnIndexOrThrow(_stmt, "attributeItem_nameKey")
        val _columnIndexOfAttributeItemDataType: Int = getColumnIndexOrThrow(_stmt, "attributeItem_dataType")
        val _columnIndexOfAttributeItemSortCode: Int = getColumnIndexOrThrow(_stmt, "attributeItem_sortCode")
        val _columnIndexOfAttributeItemShow: Int = getColumnIndexOrThrow(_stmt, "attributeItem_show")
        val _columnIndexOfAttributeItemExtra: Int = getColumnIndexOrThrow(_stmt, "attributeItem_extra")
        val _columnIndexOfAttributeItemToolTipKey: Int = getColumnIndexOrThrow(_stmt, "attributeItem_toolTipKey")
        val _columnIndexOfAttributeItemEditable: Int = getColumnIndexOrThrow(_stmt, "attributeItem_editable")
        val _columnIndexOfAttributeItemType: Int = getColumnIndexOrThrow(_stmt, "attributeItem_type")
        val _columnIndexOfAttributeItemSize: Int = getColumnIndexOrThrow(_stmt, "attributeItem_size")
        val _columnIndexOfAttributeItemIcon: Int = getColumnIndexOrThrow(_stmt, "attributeItem_icon")
        val _columnIndexOfAttributeItemDesc: Int = getColumnIndexOrThrow(_stmt, "attributeItem_desc")
        val _columnIndexOfAttributeItemInputLabel: Int = getColumnIndexOrThrow(_stmt, "attributeItem_inputLabel")
        val _result: MutableList<PlanItem> = mutableListOf()
        // Each step moves to the next row, and the loop stops after the last one. An empty table
        // yields an empty list.
        while (_stmt.step()) {
          // attributeItem is null only when all thirteen embedded columns are NULL. If even one of
          // them holds a value, a new AttributeItem is built from the row.
          val _tmpAttributeItem: AttributeItem?
          if (_stmt.isNull(_columnIndexOfAttributeItemId) && _stmt.isNull(_columnIndexOfAttributeItemNameKey) &&
              _stmt.isNull(_columnIndexOfAttributeItemDataType) && _stmt.isNull(_columnIndexOfAttributeItemSortCode) &&
              _stmt.isNull(_columnIndexOfAttributeItemShow) && _stmt.isNull(_columnIndexOfAttributeItemExtra) &&
              _stmt.isNull(_columnIndexOfAttributeItemToolTipKey) && _stmt.isNull(_columnIndexOfAttributeItemEditable)
              && _stmt.isNull(_columnIndexOfAttributeItemType) && _stmt.isNull(_columnIndexOfAttributeItemSize) &&
              _stmt.isNull(_columnIndexOfAttributeItemIcon) && _stmt.isNull(_columnIndexOfAttributeItemDesc) &&
              _stmt.isNull(_columnIndexOfAttributeItemInputLabel)) {
            _tmpAttributeItem = null
          } else {
            _tmpAttributeItem = AttributeItem()
            // id, sortCode, show, extra, editable and size are read without a null check, matching
            // the write side, which never binds NULL to them for a present item. Only the nullable
            // text fields are guarded.
            _tmpAttributeItem.id = _stmt.getLong(_columnIndexOfAttributeItemId)
            if (_stmt.isNull(_columnIndexOfAttributeItemNameKey)) {
              _tmpAttributeItem.nameKey = null
            } else {
              _tmpAttributeItem.nameKey = _stmt.getText(_columnIndexOfAttributeItemNameKey)
            }
            if (_stmt.isNull(_columnIndexOfAttributeItemDataType)) {
              _tmpAttributeItem.dataType = null
            } else {
              _tmpAttributeItem.dataType = _stmt.getText(_columnIndexOfAttributeItemDataType)
            }
            // toInt() keeps the low 32 bits of the stored Long. Values that were written from an
            // Int come back unchanged.
            _tmpAttributeItem.sortCode = _stmt.getLong(_columnIndexOfAttributeItemSortCode).toInt()
            // Any non-zero stored value reads as true, not only 1.
            _tmpAttributeItem.show = _stmt.getLong(_columnIndexOfAttributeItemShow).toInt() != 0
            _tmpAttributeItem.extra = _stmt.getLong(_columnIndexOfAttributeItemExtra).toInt() != 0
            if (_stmt.isNull(_columnIndexOfAttributeItemToolTipKey)) {
              _tmpAttributeItem.toolTipKey = null
            } else {
              _tmpAttributeItem.toolTipKey = _stmt.getText(_columnIndexOfAttributeItemToolTipKey)
            }
            _tmpAttributeItem.editable = _stmt.getLong(_columnIndexOfAttributeItemEditable).toInt() != 0
            if (_stmt.isNull(_columnIndexOfAttributeItemType)) {
              _tmpAttributeItem.type = null
            } else {
              _tmpAttributeItem.type = _stmt.getText(_columnIndexOfAttributeItemType)
            }
            _tmpAttributeItem.size = _stmt.getLong(_columnIndexOfAttributeItemSize).toInt()
            if (_stmt.isNull(_columnIndexOfAttributeItemIcon)) {
              _tmpAttributeItem.icon = null
            } else {
              _tmpAttributeItem.icon = _stmt.getText(_columnIndexOfAttributeItemIcon)
            }
            if (_stmt.isNull(_columnIndexOfAttributeItemDesc)) {
              _tmpAttributeItem.desc = null
            } else {
              _tmpAttributeItem.desc = _stmt.getText(_columnIndexOfAttributeItemDesc)
            }
            if (_stmt.isNull(_columnIndexOfAttributeItemInputLabel)) {
              _tmpAttributeItem.inputLabel = null
            } else {
              _tmpAttributeItem.inputLabel = _stmt.getText(_columnIndexOfAttributeItemInputLabel)
            }
          }
          // PlanItem is created with its no-argument constructor and filled through property
          // setters, so these properties must stay writable.
          val _item: PlanItem = PlanItem()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          // Read without a null check, relying on the insert and update adapters always binding
          // date as text.
          _item.date = _stmt.getText(_columnIndexOfDate)
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _item.valueString = null
          } else {
            _item.valueString = _stmt.getText(_columnIndexOfValueString)
          }
          // The three array columns are decoded by the same converter instances that encoded them
          // on write.
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfValueArrayDouble)
          _item.valueArrayDouble = __valueArrayDoubleTypeConverters.stringToDouble(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfValueArrayString)
          _item.valueArrayString = __valueArrayStringTypeConverters.stringToStrings(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfValueAttachment)
          _item.valueAttachment = __valueArrayAttachmentTypeConverters.stringToAttachments(_tmp_2)
          // The embedded item decided above is attached last.
          _item.attributeItem = _tmpAttributeItem
          _result.add(_item)
        }
        // The finished list is the value the Flow emits for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only rows that hold some value: a non-null valueString, or any array column whose text
   * differs from '[]'. A row with valueString NULL and all three arrays equal to '[]' is excluded;
   * the same row with any other text in valueArrayDouble is kept. The filter relies on the
   * converters encoding an empty collection as exactly '[]'.
   */
  public override fun listAllOrderByDate(): Flow<List<PlanItem>> {
    // Orders by date text first, then by the embedded sortCode. Date order is a string comparison.
    // Within one date, rows without an AttributeItem have a NULL sortCode, and SQLite sorts NULL
    // lowest in ascending order, so those rows come first.
    val _sql: String = "SELECT * FROM PlanItem WHERE valueString IS NOT NULL OR valueArrayDouble != '[]' OR valueArrayString != '[]' OR valueAttachment != '[]' ORDER BY date, attributeItem_sortCode ASC"
    // Invalidation covers the whole PlanItem table. A write to a row this filter excludes still
    // re-runs the query and emits a new list.
    return createFlow(__db, false, arrayOf("PlanItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column lookup and row mapping repeat listAll step for step, so any change to the mapping
        // must be made in both queries.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "valueString")
        val _columnIndexOfValueArrayDouble: Int = getColumnIndexOrThrow(_stmt, "valueArrayDouble")
        val _columnIndexOfValueArrayString: Int = getColumnIndexOrThrow(_stmt, "valueArrayString")
        val _columnIndexOfValueAttachment: Int = getColumnIndexOrThrow(_stmt, "valueAttachment")
        val _columnIndexOfAttributeItemId: Int = getColumnIndexOrThrow(_stmt, "attributeItem_id")
        val _columnIndexOfAttributeItemNameKey: Int = getColumnIndexOrThrow(_stmt, "attributeItem_nameKey")
        val _columnIndexOfAttributeItemDataType: Int = getColumnIndexOrThrow(_stmt, "attributeItem_dataType")
        val _columnIndexOfAttributeItemSortCode: Int = getColumnIndexOrThrow(_stmt, "attributeItem_sortCode")
        val _columnIndexOfAttributeItemShow: Int = getColumnIndexOrThrow(_stmt, "attributeItem_show")
        val _columnIndexOfAttributeItemExtra: Int = getColumnIndexOrThrow(_stmt, "attributeItem_extra")
        val _columnIndexOfAttributeItemToolTipKey: Int = getColumnIndexOrThrow(_stmt, "attributeItem_toolTipKey")
        val _columnIndexOfAttributeItemEditable: Int = getColumnIndexOrThrow(_stmt, "attributeItem_editable")
        val _columnIndexOfAttributeItemType: Int = getColumnIndexOrThrow(_stmt, "attributeItem_type")
        val _columnIndexOfAttributeItemSize: Int = getColumnIndexOrThrow(_stmt, "attributeItem_size")
        val _columnIndexOfAttributeItemIcon: Int = getColumnIndexOrThrow(_stmt, "attributeItem_icon")
        val _columnIndexOfAttributeItemDesc: Int = getColumnIndexOrThrow(_stmt, "attributeItem_desc")
        val _columnIndexOfAttributeItemInputLabel: Int = getColumnIndexOrThrow(_stmt, "attributeItem_inputLabel")
        val _result: MutableList<PlanItem> = mutableListOf()
        while (_stmt.step()) {
          // Uses the same all-NULL test as listAll to decide whether attributeItem is null.
          val _tmpAttributeItem: AttributeItem?
          if (_stmt.isNull(_columnIndexOfAttributeItemId) && _stmt.isNull(_columnIndexOfAttributeItemNameKey) &&
              _stmt.isNull(_columnIndexOfAttributeItemDataType) && _stmt.isNull(_columnIndexOfAttributeItemSortCode) &&
              _stmt.isNull(_columnIndexOfAttributeItemShow) && _stmt.isNull(_columnIndexOfAttributeItemExtra) &&
              _stmt.isNull(_columnIndexOfAttributeItemToolTipKey) && _stmt.isNull(_columnIndexOfAttributeItemEditable)
              && _stmt.isNull(_columnIndexOfAttributeItemType) && _stmt.isNull(_columnIndexOfAttributeItemSize) &&
              _stmt.isNull(_columnIndexOfAttributeItemIcon) && _stmt.isNull(_columnIndexOfAttributeItemDesc) &&
              _stmt.isNull(_columnIndexOfAttributeItemInputLabel)) {
            _tmpAttributeItem = null
          } else {
            _tmpAttributeItem = AttributeItem()
            _tmpAttributeItem.id = _stmt.getLong(_columnIndexOfAttributeItemId)
            if (_stmt.isNull(_columnIndexOfAttributeItemNameKey)) {
              _tmpAttributeItem.nameKey = null
            } else {
              _tmpAttributeItem.nameKey = _stmt.getText(_columnIndexOfAttributeItemNameKey)
            }
            if (_stmt.isNull(_columnIndexOfAttributeItemDataType)) {
              _tmpAttributeItem.dataType = null
            } else {
              _tmpAttributeItem.dataType = _stmt.getText(_columnIndexOfAttributeItemDataType)
            }
            _tmpAttributeItem.sortCode = _stmt.getLong(_columnIndexOfAttributeItemSortCode).toInt()
            _tmpAttributeItem.show = _stmt.getLong(_columnIndexOfAttributeItemShow).toInt() != 0
            _tmpAttributeItem.extra = _stmt.getLong(_columnIndexOfAttributeItemExtra).toInt() != 0
            if (_stmt.isNull(_columnIndexOfAttributeItemToolTipKey)) {
              _tmpAttributeItem.toolTipKey = null
            } else {
              _tmpAttributeItem.toolTipKey = _stmt.getText(_columnIndexOfAttributeItemToolTipKey)
            }
            _tmpAttributeItem.editable = _stmt.getLong(_columnIndexOfAttributeItemEditable).toInt() != 0
            if (_stmt.isNull(_columnIndexOfAttributeItemType)) {
              _tmpAttributeItem.type = null
            } else {
              _tmpAttributeItem.type = _stmt.getText(_columnIndexOfAttributeItemType)
            }
            _tmpAttributeItem.size = _stmt.getLong(_columnIndexOfAttributeItemSize).toInt()
            if (_stmt.isNull(_columnIndexOfAttributeItemIcon)) {
              _tmpAttributeItem.icon = null
            } else {
              _tmpAttributeItem.icon = _stmt.getText(_columnIndexOfAttributeItemIcon)
            }
            if (_stmt.isNull(_columnIndexOfAttributeItemDesc)) {
              _tmpAttributeItem.desc = null
            } else {
              _tmpAttributeItem.desc = _stmt.getText(_columnIndexOfAttributeItemDesc)
            }
            if (_stmt.isNull(_columnIndexOfAttributeItemInputLabel)) {
              _tmpAttributeItem.inputLabel = null
            } else {
              _tmpAttributeItem.inputLabel = _stmt.getText(_columnIndexOfAttributeItemInputLabel)
            }
          }
          val _item: PlanItem = PlanItem()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          // date cannot be NULL for rows written by this DAO, so it is read unguarded.
          _item.date = _stmt.getText(_columnIndexOfDate)
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _item.valueString = null
          } else {
            _item.valueString = _stmt.getText(_columnIndexOfValueString)
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfValueArrayDouble)
          // Each array column passed the '[]' filter or sits on a row kept by valueString. Either
          // way, it is decoded the same as in listAll.
          _item.valueArrayDouble = __valueArrayDoubleTypeConverters.stringToDouble(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfValueArrayString)
          _item.valueArrayString = __valueArrayStringTypeConverters.stringToStrings(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfValueAttachment)
          _item.valueAttachment = __valueArrayAttachmentTypeConverters.stringToAttachments(_tmp_2)
          _item.attributeItem = _tmpAttributeItem
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with one unbound statement. It overloads deleteAll(items), which removes
   * only the listed items by id.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM PlanItem"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // DELETE produces no result rows, so a single step executes it and the returned false is
      // ignored.
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even if the delete throws, in which case the
      // surrounding transaction is rolled back.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because the three converters are constructed directly as fields of this class, so the
     * database has no converter instances to supply for it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
