/*
 * Stores and reads RealityTodayItem objects as rows of the RealityTodayItem table for the
 * RealityTodayItemDao interface on a Room database. The init block builds four statement adapters
 * once: an aborting insert, a replacing insert, a delete and an update. Each binds an item's
 * fields to numbered parameters in one fixed column order. Every write runs through
 * performBlocking inside a write transaction. Both readers walk the result rows, decode the three
 * list columns with shared type converters and rebuild the nested AttributeItem from the
 * attributeItem_ prefixed columns. listAll returns a Flow that Room runs again whenever the table
 * changes, while getRealityTodayItem blocks and returns a one-time list.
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
import com.cyvino.athlete.data.entities.RealityTodayItem
import com.cyvino.athlete.data.entities.ValueArrayAttachmentTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayDoubleTypeConverters
import com.cyvino.athlete.data.entities.ValueArrayStringTypeConverters

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds the database handle, three converter instances and four adapters. All are set while the
 * object is built and never reassigned, so one instance serves every call.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class RealityTodayItemDao_Impl(
  __db: RoomDatabase,
) : RealityTodayItemDao {
  /**
   * Every performBlocking and createFlow call runs against this handle. It is assigned in init
   * from the constructor parameter of the same name, and the explicit this. qualifier keeps the
   * two apart.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance per DAO. The insert, replace and update binders use it to write, and
   * both queries use it to read, so stored text is decoded by the same object that encoded it.
   */
  private val __valueArrayDoubleTypeConverters: ValueArrayDoubleTypeConverters =
      ValueArrayDoubleTypeConverters()

  private val __valueArrayStringTypeConverters: ValueArrayStringTypeConverters =
      ValueArrayStringTypeConverters()

  private val __valueArrayAttachmentTypeConverters: ValueArrayAttachmentTypeConverters =
      ValueArrayAttachmentTypeConverters()

  /**
   * Used only by insert(). Its ABORT conflict clause makes a row that clashes with an existing key
   * fail the statement instead of overwriting the stored row.
   */
  private val __insertAdapterOfRealityTodayItem: EntityInsertAdapter<RealityTodayItem>

  /**
   * The REPLACE counterpart of the adapter above, used by insertAll, replace and replaceAll. A
   * clashing row is removed and the new one is written in its place.
   */
  private val __insertAdapterOfRealityTodayItem_1: EntityInsertAdapter<RealityTodayItem>

  /**
   * Matches on id alone, so the other fields of the item passed in play no part in which row is
   * deleted.
   */
  private val __deleteAdapterOfRealityTodayItem: EntityDeleteOrUpdateAdapter<RealityTodayItem>

  /**
   * Overwrites all nineteen columns of the row whose id equals the item's id.
   */
  private val __updateAdapterOfRealityTodayItem: EntityDeleteOrUpdateAdapter<RealityTodayItem>
  /**
   * Each adapter only supplies its SQL text and a bind step. The adapter's insert, handle or
   * handleMultiple prepares the statement on the connection it receives and runs it.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRealityTodayItem = object : EntityInsertAdapter<RealityTodayItem>() {
      // Nineteen placeholders for the nineteen listed columns. The bind below must fill positions
      // 1 to 19 in exactly this column order, so adding or reordering a column means changing both
      // the SQL and the bind.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `RealityTodayItem` (`id`,`date`,`valueString`,`valueArrayDouble`,`valueArrayString`,`valueAttachment`,`attributeItem_id`,`attributeItem_nameKey`,`attributeItem_dataType`,`attributeItem_sortCode`,`attributeItem_show`,`attributeItem_extra`,`attributeItem_toolTipKey`,`attributeItem_editable`,`attributeItem_type`,`attributeItem_size`,`attributeItem_icon`,`attributeItem_desc`,`attributeItem_inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayItem) {
        // A null id is bound as SQL NULL rather than skipped, which keeps every later position
        // fixed.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindText(2, entity.date)
        if (entity.valueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.valueString!!)
        }
        // Each list field is turned into text by its converter before binding. listAll later
        // compares this stored text with the literal '[]' to decide whether a row holds a value.
        statement.bindText(4,
            __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble))
        statement.bindText(5,
            __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString))
        statement.bindText(6,
            __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment))
        // Read once into a local, so the null check and the thirteen reads that follow all see the
        // same object.
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          // Numeric fields are bound with bindLong. Int values such as sortCode and size widen to
          // Long without loss, so sortCode 5 is stored as 5.
          statement.bindLong(7, _tmpAttributeItem.id)
          if (_tmpAttributeItem.nameKey == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpAttributeItem.nameKey!!)
          }
          if (_tmpAttributeItem.dataType == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpAttributeItem.dataType!!)
          }
          statement.bindLong(10, _tmpAttributeItem.sortCode.toLong())
          // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers turn
          // any non-zero value back into true.
          val _tmp: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmp_1: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_1.toLong())
          if (_tmpAttributeItem.toolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpAttributeItem.toolTipKey!!)
          }
          val _tmp_2: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_2.toLong())
          if (_tmpAttributeItem.type == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpAttributeItem.type!!)
          }
          statement.bindLong(16, _tmpAttributeItem.size.toLong())
          if (_tmpAttributeItem.icon == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpAttributeItem.icon!!)
          }
          if (_tmpAttributeItem.desc == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpAttributeItem.desc!!)
          }
          if (_tmpAttributeItem.inputLabel == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpAttributeItem.inputLabel!!)
          }
        } else {
          // With no attribute, all thirteen attributeItem_ columns are set to NULL. The readers
          // treat exactly this all-NULL pattern as a missing attribute. If even one of these
          // columns were non-NULL, reading the row back would produce an AttributeItem instead of
          // null.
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
    // Same bindings as the ABORT adapter above; only the conflict clause in the SQL differs. The
    // two bind bodies must be kept in step when a column changes.
    this.__insertAdapterOfRealityTodayItem_1 = object : EntityInsertAdapter<RealityTodayItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RealityTodayItem` (`id`,`date`,`valueString`,`valueArrayDouble`,`valueArrayString`,`valueAttachment`,`attributeItem_id`,`attributeItem_nameKey`,`attributeItem_dataType`,`attributeItem_sortCode`,`attributeItem_show`,`attributeItem_extra`,`attributeItem_toolTipKey`,`attributeItem_editable`,`attributeItem_type`,`attributeItem_size`,`attributeItem_icon`,`attributeItem_desc`,`attributeItem_inputLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayItem) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindText(2, entity.date)
        if (entity.valueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.valueString!!)
        }
        statement.bindText(4,
            __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble))
        statement.bindText(5,
            __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString))
        statement.bindText(6,
            __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment))
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          statement.bindLong(7, _tmpAttributeItem.id)
          if (_tmpAttributeItem.nameKey == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpAttributeItem.nameKey!!)
          }
          if (_tmpAttributeItem.dataType == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpAttributeItem.dataType!!)
          }
          statement.bindLong(10, _tmpAttributeItem.sortCode.toLong())
          val _tmp: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmp_1: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_1.toLong())
          if (_tmpAttributeItem.toolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpAttributeItem.toolTipKey!!)
          }
          val _tmp_2: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_2.toLong())
          if (_tmpAttributeItem.type == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpAttributeItem.type!!)
          }
          statement.bindLong(16, _tmpAttributeItem.size.toLong())
          if (_tmpAttributeItem.icon == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpAttributeItem.icon!!)
          }
          if (_tmpAttributeItem.desc == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpAttributeItem.desc!!)
          }
          if (_tmpAttributeItem.inputLabel == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpAttributeItem.inputLabel!!)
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
    this.__deleteAdapterOfRealityTodayItem = object : EntityDeleteOrUpdateAdapter<RealityTodayItem>() {
      protected override fun createQuery(): String = "DELETE FROM `RealityTodayItem` WHERE `id` = ?"

      // The id fills the only placeholder. With a null id the test id = NULL is never true in SQL,
      // so no row is deleted.
      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayItem) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
      }
    }
    this.__updateAdapterOfRealityTodayItem = object : EntityDeleteOrUpdateAdapter<RealityTodayItem>() {
      // Twenty placeholders. Positions 1 to 19 carry the new values in the same order as the
      // inserts, and position 20 is the id in the WHERE clause. Because the same id is bound to
      // both, the matched row keeps its key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `RealityTodayItem` SET `id` = ?,`date` = ?,`valueString` = ?,`valueArrayDouble` = ?,`valueArrayString` = ?,`valueAttachment` = ?,`attributeItem_id` = ?,`attributeItem_nameKey` = ?,`attributeItem_dataType` = ?,`attributeItem_sortCode` = ?,`attributeItem_show` = ?,`attributeItem_extra` = ?,`attributeItem_toolTipKey` = ?,`attributeItem_editable` = ?,`attributeItem_type` = ?,`attributeItem_size` = ?,`attributeItem_icon` = ?,`attributeItem_desc` = ?,`attributeItem_inputLabel` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayItem) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindText(2, entity.date)
        if (entity.valueString == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.valueString!!)
        }
        statement.bindText(4,
            __valueArrayDoubleTypeConverters.doubleToString(entity.valueArrayDouble))
        statement.bindText(5,
            __valueArrayStringTypeConverters.stringsToString(entity.valueArrayString))
        statement.bindText(6,
            __valueArrayAttachmentTypeConverters.attachmentsToString(entity.valueAttachment))
        val _tmpAttributeItem: AttributeItem? = entity.attributeItem
        if (_tmpAttributeItem != null) {
          statement.bindLong(7, _tmpAttributeItem.id)
          if (_tmpAttributeItem.nameKey == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpAttributeItem.nameKey!!)
          }
          if (_tmpAttributeItem.dataType == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpAttributeItem.dataType!!)
          }
          statement.bindLong(10, _tmpAttributeItem.sortCode.toLong())
          val _tmp: Int = if (_tmpAttributeItem.show) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmp_1: Int = if (_tmpAttributeItem.extra) 1 else 0
          statement.bindLong(12, _tmp_1.toLong())
          if (_tmpAttributeItem.toolTipKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpAttributeItem.toolTipKey!!)
          }
          val _tmp_2: Int = if (_tmpAttributeItem.editable) 1 else 0
          statement.bindLong(14, _tmp_2.toLong())
          if (_tmpAttributeItem.type == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpAttributeItem.type!!)
          }
          statement.bindLong(16, _tmpAttributeItem.size.toLong())
          if (_tmpAttributeItem.icon == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpAttributeItem.icon!!)
          }
          if (_tmpAttributeItem.desc == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpAttributeItem.desc!!)
          }
          if (_tmpAttributeItem.inputLabel == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpAttributeItem.inputLabel!!)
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
        // Binds the id a second time, this time for the WHERE clause. With a null id no row
        // matches, so the update changes nothing.
        if (entity.id == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, entity.id!!)
        }
      }
    }
  }

  /**
   * performBlocking is called with isReadOnly false and inTransaction true, so the block runs on a
   * writable connection inside a transaction. The calling thread blocks until the block finishes.
   */
  public override fun insert(item: RealityTodayItem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRealityTodayItem.insert(_connection, item)
  }

  /**
   * Uses the REPLACE adapter, not the ABORT one that insert uses, so a list item whose key already
   * exists overwrites the stored row. The whole list is written in one transaction, and an
   * exception rolls back the items this call has already written.
   */
  public override fun insertAll(items: List<RealityTodayItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRealityTodayItem_1.insert(_connection, items)
  }

  /**
   * Single-item form of replaceAll, running the same REPLACE statement.
   */
  public override fun replace(item: RealityTodayItem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRealityTodayItem_1.insert(_connection, item)
  }

  public override fun replaceAll(items: List<RealityTodayItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRealityTodayItem_1.insert(_connection, items)
  }

  /**
   * handle runs the DELETE for one item. The affected-row count it returns is dropped, because
   * this method returns Unit.
   */
  public override fun delete(item: RealityTodayItem): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfRealityTodayItem.handle(_connection, item)
  }

  /**
   * handleMultiple runs the DELETE once per item inside the single transaction opened here. An
   * empty list changes nothing.
   */
  public override fun deleteAll(items: List<RealityTodayItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfRealityTodayItem.handleMultiple(_connection, items)
  }

  /**
   * An item whose id is not stored, or is null, leaves the table unchanged and raises no error.
   */
  public override fun update(item: RealityTodayItem): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfRealityTodayItem.handle(_connection, item)
  }

  /**
   * Every item is updated inside one transaction, and each one matches only on its own id.
   */
  public override fun updateAll(items: List<RealityTodayItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfRealityTodayItem.handleMultiple(_connection, items)
  }

  /**
   * Runs the interface's own default saveRealityTodayItems inside one write transaction, so any
   * DAO calls it makes share that transaction. The block ignores the connection it is handed and
   * only delegates.
   */
  public override fun saveRealityTodayItems(data: List<RealityTodayItem>): Unit = performBlocking(__db, false, true) { _ ->
    super@RealityTodayItemDao_Impl.saveRealityTodayItems(data)
  }

  /**
   * The Flow emits the current list once it is collected, then a fresh list each time the
   * RealityTodayItem table changes.
   */
  public override fun listAll(): Flow<List<RealityTodayItem>> {
    // A row is kept when it holds some value: valueString is non-NULL, or at least one list column
    // differs from the text '[]'. Ascending order on attributeItem_sortCode puts rows with a NULL
    // sortCode first, because SQLite sorts NULL before other values.
    val _sql: String =
        "SELECT * FROM RealityTodayItem WHERE valueString IS NOT NULL OR valueArrayDouble != '[]' OR valueArrayString != '[]' OR valueAttachment != '[]' ORDER BY attributeItem_sortCode ASC"
    // The false argument runs the query without a transaction. arrayOf("RealityTodayItem") names
    // the table whose changes trigger a new run of this block.
    return createFlow(__db, false, arrayOf("RealityTodayItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once per run, not once per row. getColumnIndexOrThrow
        // throws if the result lacks the named column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "valueString")
        val _columnIndexOfValueArrayDouble: Int = getColumnIndexOrThrow(_stmt, "valueArrayDouble")
        val _columnIndexOfValueArrayString: Int = getColumnIndexOrThrow(_stmt, "valueArrayString")
        val _columnIndexOfValueAttachment: Int = getColumnIndexOrThrow(_stmt, "valueAttachment")
        // Embedded columns carry the attributeItem_ prefix. The _1 suffix keeps this index apart
        // from the row's own id index above.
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
        val _result: MutableList<RealityTodayItem> = mutableListOf()
        // step() advances one row per call and returns false after the last one. A table with no
        // matching rows therefore yields an empty list, not null.
        while (_stmt.step()) {
          val _item: RealityTodayItem
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpDate: String
          // date and the three list columns below are read with getText and no NULL check. The
          // binders always write text to these four columns.
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.getText(_columnIndexOfValueString)
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfValueArrayDouble)
          // The stored text is decoded by the same converter instance whose doubleToString
          // produced it during writes.
          val _tmpValueArrayDouble: List<Double> =
              __valueArrayDoubleTypeConverters.stringToDouble(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfValueArrayString)
          val _tmpValueArrayString: List<String> =
              __valueArrayStringTypeConverters.stringToStrings(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfValueAttachment)
          val _tmpValueAttachment =
              __valueArrayAttachmentTypeConverters.stringToAttachments(_tmp_2)
          // AttributeItem is null only when all thirteen attribute columns are NULL, the pattern
          // the binders write for a missing attribute. If any one of them is set, a new
          // AttributeItem is built and filled from the row.
          val _tmpAttributeItem: AttributeItem?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNameKey) &&
              _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfSortCode) &&
              _stmt.isNull(_columnIndexOfShow) && _stmt.isNull(_columnIndexOfExtra) &&
              _stmt.isNull(_columnIndexOfToolTipKey) && _stmt.isNull(_columnIndexOfEditable) &&
              _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSize) &&
              _stmt.isNull(_columnIndexOfIcon) && _stmt.isNull(_columnIndexOfDesc) &&
              _stmt.isNull(_columnIndexOfInputLabel)) {
            _tmpAttributeItem = null
          } else {
            _tmpAttributeItem = AttributeItem()
            // Non-nullable numeric fields are read with getLong directly. sortCode and size are
            // narrowed with toInt(), which keeps the low 32 bits, so values written from an Int
            // come back unchanged.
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
            _tmpAttributeItem.sortCode = _stmt.getLong(_columnIndexOfSortCode).toInt()
            val _tmp_3: Int
            // Turns the stored integer back into a boolean: 0 reads as false, and any other value,
            // such as 1, reads as true.
            _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
            _tmpAttributeItem.show = _tmp_3 != 0
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfExtra).toInt()
            _tmpAttributeItem.extra = _tmp_4 != 0
            if (_stmt.isNull(_columnIndexOfToolTipKey)) {
              _tmpAttributeItem.toolTipKey = null
            } else {
              _tmpAttributeItem.toolTipKey = _stmt.getText(_columnIndexOfToolTipKey)
            }
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfEditable).toInt()
            _tmpAttributeItem.editable = _tmp_5 != 0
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
          // The item is built with the no-argument constructor and then filled by assignment, so
          // each of these fields must stay a settable var.
          _item = RealityTodayItem()
          _item.id = _tmpId
          _item.date = _tmpDate
          _item.valueString = _tmpValueString
          _item.valueArrayDouble = _tmpValueArrayDouble
          _item.valueArrayString = _tmpValueArrayString
          _item.valueAttachment = _tmpValueAttachment
          _item.attributeItem = _tmpAttributeItem
          _result.add(_item)
        }
        // This list becomes the next value the Flow emits.
        _result
      } finally {
        // Closing in finally releases the prepared statement on success and also when a read or a
        // converter throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row for one attribute id on one date as a plain list. The SQL has no ORDER BY,
   * so the row order is whatever SQLite produces.
   */
  public override fun getRealityTodayItem(
    attributeId: Long,
    date: String,
  ): List<RealityTodayItem> {
    val _sql: String = "SELECT * FROM RealityTodayItem WHERE attributeItem_id = ? AND date = ?"
    // Here performBlocking is called with isReadOnly true and inTransaction false. The caller
    // blocks until the list is built, and later table changes are not reported.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are bound in placeholder order: attributeId to position 1 and date to
        // position 2. The date must match the stored text exactly, because SQL = compares strings
        // character by character.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attributeId)
        _argIndex = 2
        _stmt.bindText(_argIndex, date)
        // Column lookup and row mapping repeat listAll's. Both copies must change together
        // whenever a column is added or renamed.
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
        val _result: MutableList<RealityTodayItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: RealityTodayItem
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.getText(_columnIndexOfValueString)
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfValueArrayDouble)
          val _tmpValueArrayDouble: List<Double> =
              __valueArrayDoubleTypeConverters.stringToDouble(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfValueArrayString)
          val _tmpValueArrayString: List<String> =
              __valueArrayStringTypeConverters.stringToStrings(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfValueAttachment)
          val _tmpValueAttachment =
              __valueArrayAttachmentTypeConverters.stringToAttachments(_tmp_2)
          val _tmpAttributeItem: AttributeItem?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNameKey) &&
              _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfSortCode) &&
              _stmt.isNull(_columnIndexOfShow) && _stmt.isNull(_columnIndexOfExtra) &&
              _stmt.isNull(_columnIndexOfToolTipKey) && _stmt.isNull(_columnIndexOfEditable) &&
              _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSize) &&
              _stmt.isNull(_columnIndexOfIcon) && _stmt.isNull(_columnIndexOfDesc) &&
              _stmt.isNull(_columnIndexOfInputLabel)) {
            _tmpAttributeItem = null
          } else {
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
            _tmpAttributeItem.sortCode = _stmt.getLong(_columnIndexOfSortCode).toInt()
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfShow).toInt()
            _tmpAttributeItem.show = _tmp_3 != 0
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfExtra).toInt()
            _tmpAttributeItem.extra = _tmp_4 != 0
            if (_stmt.isNull(_columnIndexOfToolTipKey)) {
              _tmpAttributeItem.toolTipKey = null
            } else {
              _tmpAttributeItem.toolTipKey = _stmt.getText(_columnIndexOfToolTipKey)
            }
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfEditable).toInt()
            _tmpAttributeItem.editable = _tmp_5 != 0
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
          _item = RealityTodayItem()
          _item.id = _tmpId
          _item.date = _tmpDate
          _item.valueString = _tmpValueString
          _item.valueArrayDouble = _tmpValueArrayDouble
          _item.valueArrayString = _tmpValueArrayString
          _item.valueAttachment = _tmpValueAttachment
          _item.attributeItem = _tmpAttributeItem
          _result.add(_item)
        }
        // Empty when no row has this attribute id and date together.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with a single statement inside a write transaction. step() is called once
   * because DELETE produces no result rows.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM RealityTodayItem")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list. The three converters are created by this class's own fields, so none
     * is requested from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
