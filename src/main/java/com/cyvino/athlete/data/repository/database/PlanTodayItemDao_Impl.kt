/*
 * Stores and reads PlanTodayItem rows in a Room database by implementing PlanTodayItemDao. The
 * init block builds four statement adapters: insert-or-abort, insert-or-replace, delete by id and
 * update by id. The insert and update adapters bind an item's 19 columns in one fixed order. The
 * three list fields go to text through converter objects, and the nested AttributeItem is
 * flattened into attributeItem_-prefixed columns. Each write method runs its adapter inside
 * performBlocking on a writable transaction. listAll returns a Flow that re-runs its query
 * whenever the PlanTodayItem table changes, rebuilding each entity and turning the stored text
 * back into lists.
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
import com.cyvino.athlete.data.entities.PlanTodayItem
import com.cyvino.athlete.data.entities.ValueArrayAttachmentTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayDoubleTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayStringTypeConverters

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Keeps one database reference, one instance of each list converter and four adapters, all created
 * once in init and reused by every call. Statements are prepared on whatever connection
 * performBlocking or createFlow hands in, so no connection is held between calls.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PlanTodayItemDao_Impl(
  __db: RoomDatabase,
) : PlanTodayItemDao {
  /**
   * Every read and write in this class goes through this database, which supplies connections,
   * transactions and change tracking for the Flow.
   */
  private val __db: RoomDatabase

  /**
   * Converts between List<Double> and the text stored in valueArrayDouble: doubleToString when
   * binding, stringToDouble when reading in listAll.
   */
  private val __valueArrayDoubleTypeConverters: ValueArrayDoubleTypeConverters =
      ValueArrayDoubleTypeConverters()

  /**
   * Converts between List<String> and the text stored in valueArrayString, in both directions.
   */
  private val __valueArrayStringTypeConverters: ValueArrayStringTypeConverters =
      ValueArrayStringTypeConverters()

  /**
   * Converts between the attachment list and the text stored in valueAttachment, in both
   * directions.
   */
  private val __valueArrayAttachmentTypeConverters: ValueArrayAttachmentTypeConverters =
      ValueArrayAttachmentTypeConverters()

  /**
   * Uses ABORT, so inserting an item whose key already exists fails the statement. Only insert()
   * uses this adapter.
   */
  private val __insertAdapterOfPlanTodayItem: EntityInsertAdapter<PlanTodayItem>

  /**
   * Uses REPLACE and is shared by insertAll, replace and replaceAll, so on a key conflict the
   * existing row is overwritten instead of raising an error.
   */
  private val __insertOrReplaceAdapterOfPlanTodayItem: EntityInsertAdapter<PlanTodayItem>

  /**
   * Removes rows matched by id only; no other field of the item is consulted.
   */
  private val __deleteAdapterOfPlanTodayItem: EntityDeleteOrUpdateAdapter<PlanTodayItem>

  /**
   * Rewrites every column of the row whose id matches the item's id.
   */
  private val __updateAdapterOfPlanTodayItem: EntityDeleteOrUpdateAdapter<PlanTodayItem>
  init {
    this.__db = __db
    this.__insertAdapterOfPlanTodayItem = object : EntityInsertAdapter<PlanTodayItem>() {
      // The 19 placeholders are filled by bind below in exactly this column order. Adding or
      // moving a column means changing this text, both bind bodies, the update adapter and the
      // read loop in listAll together.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `PlanTodayItem` (`id`,`date`,`valueString`,`valueArrayDouble`,`valueArrayString`,`valueAttachment`,`attributeItem_id`,`attributeItem_nameKey`,`attributeItem_dataType`,`attributeItem_sortCode`,`attributeItem_show`,`attributeItem_extra`,`attributeItem_toolTipKey`,`attributeItem_editable`,`attributeItem_type`,`attributeItem_size`,`attributeItem_icon`,`attributeItem_desc`,`attributeItem_inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayItem) {
        // A null id is bound as SQL NULL rather than being skipped, so the placeholder count
        // always stays at 19.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // date has no null branch and is always bound as text. listAll relies on this and reads it
        // back with no null check.
        statement.bindText(2, entity.date)
        val _tmpValueString: String? = entity.valueString
        if (_tmpValueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValueString)
        }
        // The list fields are stored as converter-produced text, never as NULL here. listAll's
        // filter compares these same columns against the literal '[]'.
        statement.bindText(4, __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble))
        statement.bindText(5, __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString))
        statement.bindText(6, __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment))
        // The nested attribute item has no table of its own; its fields occupy columns 7 to 19 of
        // the same row.
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          // id, sortCode, size and the three flags are bound without null checks. Only the String
          // fields can be NULL while the item itself is present.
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
          // Booleans are stored as 1 or 0. listAll reads any non-zero value back as true.
          val _tmp: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmp_1: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_1.toLong())
          val _tmpToolTipKey: String? = _tmpAttributeItem.toolTipKey
          if (_tmpToolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpToolTipKey)
          }
          val _tmp_2: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_2.toLong())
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
          // With no attribute item, all 13 of its columns become NULL. listAll maps exactly that
          // all-NULL case back to a null attributeItem.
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
    // Binds the same 19 values as the insert adapter. Under SQLite's REPLACE, a primary-key or
    // unique conflict deletes the existing row before the new one is inserted.
    this.__insertOrReplaceAdapterOfPlanTodayItem = object : EntityInsertAdapter<PlanTodayItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PlanTodayItem` (`id`,`date`,`valueString`,`valueArrayDouble`,`valueArrayString`,`valueAttachment`,`attributeItem_id`,`attributeItem_nameKey`,`attributeItem_dataType`,`attributeItem_sortCode`,`attributeItem_show`,`attributeItem_extra`,`attributeItem_toolTipKey`,`attributeItem_editable`,`attributeItem_type`,`attributeItem_size`,`attributeItem_icon`,`attributeItem_desc`,`attributeItem_inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayItem) {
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
        statement.bindText(4, __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble))
        statement.bindText(5, __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString))
        statement.bindText(6, __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment))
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
          val _tmp: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmp_1: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_1.toLong())
          val _tmpToolTipKey: String? = _tmpAttributeItem.toolTipKey
          if (_tmpToolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpToolTipKey)
          }
          val _tmp_2: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_2.toLong())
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
    this.__deleteAdapterOfPlanTodayItem = object : EntityDeleteOrUpdateAdapter<PlanTodayItem>() {
      // With a null id the condition becomes `id = NULL`, which SQL never treats as true, so
      // nothing is deleted.
      protected override fun createQuery(): String = "DELETE FROM `PlanTodayItem` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayItem) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfPlanTodayItem = object : EntityDeleteOrUpdateAdapter<PlanTodayItem>() {
      // Has 20 placeholders: the first 19 set every column in insert order, and the last one
      // selects the row by id.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `PlanTodayItem` SET `id` = ?,`date` = ?,`valueString` = ?,`valueArrayDouble` = ?,`valueArrayString` = ?,`valueAttachment` = ?,`attributeItem_id` = ?,`attributeItem_nameKey` = ?,`attributeItem_dataType` = ?,`attributeItem_sortCode` = ?,`attributeItem_show` = ?,`attributeItem_extra` = ?,`attributeItem_toolTipKey` = ?,`attributeItem_editable` = ?,`attributeItem_type` = ?,`attributeItem_size` = ?,`attributeItem_icon` = ?,`attributeItem_desc` = ?,`attributeItem_inputLabel` = ? WHERE `id` = ?"

      // Parameters 1 to 19 are bound exactly as in the insert adapters. The only addition is the
      // WHERE value at the end.
      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayItem) {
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
        statement.bindText(4, __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble))
        statement.bindText(5, __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString))
        statement.bindText(6, __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment))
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
          val _tmp: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmp_1: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_1.toLong())
          val _tmpToolTipKey: String? = _tmpAttributeItem.toolTipKey
          if (_tmpToolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpToolTipKey)
          }
          val _tmp_2: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_2.toLong())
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
        // The same id is bound again as parameter 20, so an item with id 7 sets id = 7 WHERE id =
        // 7 and keeps its key. A null id matches no row.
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
   * Runs on a writable connection inside a transaction and blocks the caller until done. Because
   * of ABORT, a duplicate key throws here.
   */
  public override fun insert(item: PlanTodayItem): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfPlanTodayItem.insert(_connection, item)
  }

  /**
   * Unlike insert, this uses the REPLACE adapter, so existing ids are overwritten. The whole list
   * is written in one transaction, so a failure leaves none of it applied.
   */
  public override fun insertAll(items: List<PlanTodayItem>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertOrReplaceAdapterOfPlanTodayItem.insert(_connection, items)
  }

  /**
   * Inserts the item, or overwrites the row holding the same key.
   */
  public override fun replace(item: PlanTodayItem): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertOrReplaceAdapterOfPlanTodayItem.insert(_connection, item)
  }

  /**
   * Same behaviour as insertAll: every item is inserted or replaced within one transaction.
   */
  public override fun replaceAll(items: List<PlanTodayItem>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertOrReplaceAdapterOfPlanTodayItem.insert(_connection, items)
  }

  /**
   * Deletes the row whose id equals item.id. An item that is not stored causes no change and no
   * error.
   */
  public override fun delete(item: PlanTodayItem): Unit = performBlocking(__db, false, true)
      { _connection ->
    __deleteAdapterOfPlanTodayItem.handle(_connection, item)
  }

  /**
   * Deletes each item by id within one transaction. Items with a null id or no stored row are
   * passed over without effect.
   */
  public override fun deleteAll(items: List<PlanTodayItem>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlanTodayItem.handleMultiple(_connection, items)
  }

  /**
   * Overwrites the row with the item's id. If no row has that id, nothing changes.
   */
  public override fun update(item: PlanTodayItem): Unit = performBlocking(__db, false, true)
      { _connection ->
    __updateAdapterOfPlanTodayItem.handle(_connection, item)
  }

  /**
   * Updates each item by id within one transaction. A constraint failure aborts the statement and
   * the whole transaction is rolled back.
   */
  public override fun updateAll(items: List<PlanTodayItem>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfPlanTodayItem.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a write transaction.
  public override fun savePlanTodayItems(data: List<PlanTodayItem>): Unit =
      performBlocking(__db, false, true) { _ ->
    super@PlanTodayItemDao_Impl.savePlanTodayItems(data)
  }

  /**
   * Emits the current list of rows that hold a value, ordered by attribute sort code. Emits again
   * after any write to PlanTodayItem, including the writes in this class.
   */
  public override fun listAll(): Flow<List<PlanTodayItem>> {
    // A row is kept if valueString is non-null or any list column differs from '[]'. A row with
    // null valueString and '[]' in all three list columns is dropped. A NULL list column does not
    // count, since NULL != '[]' is not true. Rows without an attribute item have a NULL sortCode,
    // which SQLite sorts first in ascending order.
    val _sql: String =
        "SELECT * FROM PlanTodayItem WHERE valueString IS NOT NULL OR valueArrayDouble != '[]' OR valueArrayString != '[]' OR valueAttachment != '[]' ORDER BY attributeItem_sortCode ASC"
    // Watches the PlanTodayItem table and runs the block outside a transaction, once at collection
    // start and again after each change to the table.
    return createFlow(__db, false, arrayOf("PlanTodayItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Because of SELECT *, column positions are looked up by name on every run. A column
        // missing from the table throws here instead of misreading data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "valueString")
        val _columnIndexOfValueArrayDouble: Int = getColumnIndexOrThrow(_stmt, "valueArrayDouble")
        val _columnIndexOfValueArrayString: Int = getColumnIndexOrThrow(_stmt, "valueArrayString")
        val _columnIndexOfValueAttachment: Int = getColumnIndexOrThrow(_stmt, "valueAttachment")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "attributeItem_id")
        val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "attributeItem_nameKey")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "attributeItem_dataType")
        val _columnIndexOfSortCode: Int = getColumnIndexOrThrow(_stmt, "attributeItem_sortCode")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "attributeItem_show")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "attributeItem_extra")
        val _columnIndexOfToolTipKey: Int = getColumnIndexOrThrow(_stmt, "attributeItem_toolTipKey")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "attributeItem_editable")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "attributeItem_type")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "attributeItem_size")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "attributeItem_icon")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "attributeItem_desc")
        val _columnIndexOfInputLabel: Int = getColumnIndexOrThrow(_stmt, "attributeItem_inputLabel")
        // A new list is built for every emission; an empty or fully filtered table yields an empty
        // list rather than null.
        val _result: MutableList<PlanTodayItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlanTodayItem
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpDate: String
          // Read without a null check, which matches the bind side always writing date as text.
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.getText(_columnIndexOfValueString)
          }
          // Each list column is read as raw text and then handed to its converter. The same
          // converter pair is used to write the column, so a list survives the round trip.
          val _tmpValueArrayDouble: String?
          _tmpValueArrayDouble = _stmt.getText(_columnIndexOfValueArrayDouble)
          val _tmpValueArrayDouble_1: List<Double> =
              __valueArrayDoubleTypeConverters.stringToDouble(_tmpValueArrayDouble)
          val _tmpValueArrayString: String?
          _tmpValueArrayString = _stmt.getText(_columnIndexOfValueArrayString)
          val _tmpValueArrayString_1: List<String> =
              __valueArrayStringTypeConverters.stringToStrings(_tmpValueArrayString)
          val _tmpValueAttachment: String?
          _tmpValueAttachment = _stmt.getText(_columnIndexOfValueAttachment)
          val _tmpValueAttachment_1: List<com.cyvino.athlete.data.entities.Attachment> =
              __valueArrayAttachmentTypeConverters.stringToAttachments(_tmpValueAttachment)
          val _tmpAttributeItem: AttributeItem?
          // The embedded attribute item is absent only when all of its columns are null.
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNameKey) &&
              _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfSortCode) &&
              _stmt.isNull(_columnIndexOfShow) && _stmt.isNull(_columnIndexOfExtra) &&
              _stmt.isNull(_columnIndexOfToolTipKey) && _stmt.isNull(_columnIndexOfEditable) &&
              _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSize) &&
              _stmt.isNull(_columnIndexOfIcon) && _stmt.isNull(_columnIndexOfDesc) &&
              _stmt.isNull(_columnIndexOfInputLabel)) {
            _tmpAttributeItem = null
          } else {
            // Built only when at least one of its 13 columns is non-NULL. id, sortCode, size and
            // the flags are read without null checks, and SQLite returns 0 when a NULL is read as
            // an integer.
            _tmpAttributeItem = AttributeItem()
            _tmpAttributeItem.id = _stmt.getLong(_columnIndexOfId_1)
            if (_stmt.isNull(_columnIndexOfNameKey)) {
              _tmpAttributeItem.nameKey = null
            } else {
              _tmpAttributeItem.nameKey = _stmt.getText(_columnIndexOfNameKey)
            }
            if (_stmt.isNull(_columnIndexOfDataType)) {
              _tmpAttributeItem.dataType = null
            } else {
              _tmpAttributeItem.dataType = _stmt.getText(_columnIndexOfDataType)
            }
            // sortCode and size are stored as 64-bit integers and narrowed back to Int. The flags
            // become true for any non-zero stored value.
            _tmpAttributeItem.sortCode = _stmt.getLong(_columnIndexOfSortCode).toInt()
            _tmpAttributeItem.show = (_stmt.getLong(_columnIndexOfShow).toInt() != 0)
            _tmpAttributeItem.extra = (_stmt.getLong(_columnIndexOfExtra).toInt() != 0)
            if (_stmt.isNull(_columnIndexOfToolTipKey)) {
              _tmpAttributeItem.toolTipKey = null
            } else {
              _tmpAttributeItem.toolTipKey = _stmt.getText(_columnIndexOfToolTipKey)
            }
            _tmpAttributeItem.editable = (_stmt.getLong(_columnIndexOfEditable).toInt() != 0)
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpAttributeItem.type = null
            } else {
              _tmpAttributeItem.type = _stmt.getText(_columnIndexOfType)
            }
            _tmpAttributeItem.size = _stmt.getLong(_columnIndexOfSize).toInt()
            if (_stmt.isNull(_columnIndexOfIcon)) {
              _tmpAttributeItem.icon = null
            } else {
              _tmpAttributeItem.icon = _stmt.getText(_columnIndexOfIcon)
            }
            if (_stmt.isNull(_columnIndexOfDesc)) {
              _tmpAttributeItem.desc = null
            } else {
              _tmpAttributeItem.desc = _stmt.getText(_columnIndexOfDesc)
            }
            if (_stmt.isNull(_columnIndexOfInputLabel)) {
              _tmpAttributeItem.inputLabel = null
            } else {
              _tmpAttributeItem.inputLabel = _stmt.getText(_columnIndexOfInputLabel)
            }
          }
          // The entity is created empty and filled field by field, so each value read above is
          // assigned to the matching property.
          _item = PlanTodayItem()
          _item.id = _tmpId
          _item.date = _tmpDate
          _item.valueString = _tmpValueString
          _item.valueArrayDouble = _tmpValueArrayDouble_1
          _item.valueArrayString = _tmpValueArrayString_1
          _item.valueAttachment = _tmpValueAttachment_1
          _item.attributeItem = _tmpAttributeItem
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement even if reading or a converter throws, so a failed emission does
        // not leak it.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with one statement inside a write transaction, whatever the values or
   * attribute items. Active listAll collectors then receive an empty list.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM PlanTodayItem")
      try {
        // A single step is enough because DELETE returns no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no converter instance has to be supplied from outside. The three
     * converters are created directly as fields above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
