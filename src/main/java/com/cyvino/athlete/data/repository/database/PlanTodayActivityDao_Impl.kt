/*
 * Maps PlanTodayActivity entities, each with an optional ActivityItem stored as
 * activityItem-prefixed columns, to and from the PlanTodayActivity table of a RoomDatabase for the
 * PlanTodayActivityDao interface. The init block builds four statement adapters once. Each adapter
 * pairs one SQL text with a bind routine that writes an entity's fields to numbered placeholders
 * in that text's column order. Every write method hands its adapter a writable connection through
 * performBlocking inside a transaction, while listAll returns a Flow that queries the table again
 * when it changes. One converter instance serves all the bind routines and listAll's reader, so
 * writes and reads share one text form of the children id list.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.cyvino.athlete.`data`.entities.ActivityItem
import com.cyvino.athlete.`data`.entities.PlanTodayActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements PlanTodayActivityDao. The database passed to the constructor is the only outside
 * dependency, and every query and write in the class goes through it.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
public class PlanTodayActivityDao_Impl(
  __db: RoomDatabase,
) : PlanTodayActivityDao {
  /**
   * All connections, transactions and the listAll flow come from this database. It is assigned
   * once in init.
   */
  private val __db: RoomDatabase

  /**
   * Converts the item's childrenActivityItemIds between a List<Int> and the text in column 16. The
   * three bind routines and listAll's reader all use this one instance.
   */
  private val __childrenActivityItemIdsTypeConverters: ActivityItem.ChildrenActivityItemIdsTypeConverters

  /**
   * Plain insert, used only by insert. With INSERT OR ABORT, a row that breaks a table constraint
   * raises an error, and that error ends performBlocking's transaction without committing it.
   */
  private val __insertAdapterOfPlanTodayActivity: EntityInsertAdapter<PlanTodayActivity>

  /**
   * Replacing insert, used by insertAll, replace and replaceAll. With INSERT OR REPLACE, an
   * existing row that clashes on a unique key, such as the same id, is removed and the new row is
   * written.
   */
  private val __insertAdapterOfPlanTodayActivity_1: EntityInsertAdapter<PlanTodayActivity>

  /**
   * Deletes by id alone. No other field of the entity is read.
   */
  private val __deleteAdapterOfPlanTodayActivity: EntityDeleteOrUpdateAdapter<PlanTodayActivity>

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfPlanTodayActivity: EntityDeleteOrUpdateAdapter<PlanTodayActivity>
  /**
   * Builds each adapter once, so its SQL text and bind routine are reused on every call.
   */
  init {
    this.__db = __db
    this.__childrenActivityItemIdsTypeConverters =
        ActivityItem.ChildrenActivityItemIdsTypeConverters()
    this.__insertAdapterOfPlanTodayActivity = object : EntityInsertAdapter<PlanTodayActivity>() {
      // Seventeen columns, one per placeholder: four entity columns, then thirteen columns for the
      // activity item.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `PlanTodayActivity` (`id`,`date`,`valueDouble`,`valueString`,`activityItemid`,`activityItemnameKey`,`activityItemsumToParent`,`activityItemtype`,`activityItemsortCode`,`activityItemshow`,`activityItemeditable`,`activityItemannualPlanEditable`,`activityItemunit`,`activityItemcellAggregationFunction`,`activityItemtoolTipKey`,`activityItemchildrenActivityItemIds`,`activityItemcolor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 17 follow the column list in createQuery. Moving a column in one place
      // but not the other would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayActivity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        // date is bound without a null check, and listAll reads it back without one.
        statement.bindText(2, entity.date)
        if (entity.valueDouble == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, entity.valueDouble!!)
        }
        if (entity.valueString == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.valueString!!)
        }
        // Read once into a local, so the null check and every read below see the same item.
        val _tmpActivityItem: ActivityItem? = entity.activityItem
        if (_tmpActivityItem != null) {
          statement.bindLong(5, _tmpActivityItem.id)
          if (_tmpActivityItem.nameKey == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpActivityItem.nameKey!!)
          }
          // Booleans are stored as 1 for true and 0 for false. listAll reads any nonzero value
          // back as true, so a stored 2 would also read as true.
          val _tmp: Int = if (_tmpActivityItem.sumToParent) 1 else 0
          statement.bindLong(7, _tmp.toLong())
          if (_tmpActivityItem.type == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpActivityItem.type!!)
          }
          if (_tmpActivityItem.sortCode == null) {
            statement.bindNull(9)
          } else {
            // sortCode is widened to a 64-bit integer for binding, and listAll narrows it back
            // with toInt.
            statement.bindLong(9, _tmpActivityItem.sortCode!!.toLong())
          }
          val _tmp_1: Int = if (_tmpActivityItem.show) 1 else 0
          statement.bindLong(10, _tmp_1.toLong())
          val _tmp_2: Int = if (_tmpActivityItem.editable) 1 else 0
          statement.bindLong(11, _tmp_2.toLong())
          val _tmp_3: Int = if (_tmpActivityItem.annualPlanEditable) 1 else 0
          statement.bindLong(12, _tmp_3.toLong())
          if (_tmpActivityItem.unit == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpActivityItem.unit!!)
          }
          if (_tmpActivityItem.cellAggregationFunction == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpActivityItem.cellAggregationFunction!!)
          }
          if (_tmpActivityItem.toolTipKey == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpActivityItem.toolTipKey!!)
          }
          // A null list stays NULL. Only a non-null list goes through the converter.
          val _tmpChildrenIds: String? =
              _tmpActivityItem.childrenActivityItemIds?.let {
                  __childrenActivityItemIdsTypeConverters.variablesToString(it) }
          if (_tmpChildrenIds == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpChildrenIds)
          }
          if (_tmpActivityItem.color == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpActivityItem.color!!)
          }
        } else {
          // With no activity item, all thirteen item columns, 5 through 17, are written as NULL.
          // That is the only row shape listAll turns back into a null activityItem.
          statement.bindNull(5)
          statement.bindNull(6)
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
        }
      }
    }
    this.__insertAdapterOfPlanTodayActivity_1 = object :
        EntityInsertAdapter<PlanTodayActivity>() {
      // Same column list and placeholders as the plain insert. Only the conflict clause differs,
      // so both bind routines fill the placeholders identically.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PlanTodayActivity` (`id`,`date`,`valueDouble`,`valueString`,`activityItemid`,`activityItemnameKey`,`activityItemsumToParent`,`activityItemtype`,`activityItemsortCode`,`activityItemshow`,`activityItemeditable`,`activityItemannualPlanEditable`,`activityItemunit`,`activityItemcellAggregationFunction`,`activityItemtoolTipKey`,`activityItemchildrenActivityItemIds`,`activityItemcolor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayActivity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindText(2, entity.date)
        if (entity.valueDouble == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, entity.valueDouble!!)
        }
        if (entity.valueString == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.valueString!!)
        }
        val _tmpActivityItem: ActivityItem? = entity.activityItem
        if (_tmpActivityItem != null) {
          statement.bindLong(5, _tmpActivityItem.id)
          if (_tmpActivityItem.nameKey == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpActivityItem.nameKey!!)
          }
          val _tmp: Int = if (_tmpActivityItem.sumToParent) 1 else 0
          statement.bindLong(7, _tmp.toLong())
          if (_tmpActivityItem.type == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpActivityItem.type!!)
          }
          if (_tmpActivityItem.sortCode == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpActivityItem.sortCode!!.toLong())
          }
          val _tmp_1: Int = if (_tmpActivityItem.show) 1 else 0
          statement.bindLong(10, _tmp_1.toLong())
          val _tmp_2: Int = if (_tmpActivityItem.editable) 1 else 0
          statement.bindLong(11, _tmp_2.toLong())
          val _tmp_3: Int = if (_tmpActivityItem.annualPlanEditable) 1 else 0
          statement.bindLong(12, _tmp_3.toLong())
          if (_tmpActivityItem.unit == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpActivityItem.unit!!)
          }
          if (_tmpActivityItem.cellAggregationFunction == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpActivityItem.cellAggregationFunction!!)
          }
          if (_tmpActivityItem.toolTipKey == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpActivityItem.toolTipKey!!)
          }
          val _tmpChildrenIds: String? =
              _tmpActivityItem.childrenActivityItemIds?.let {
                  __childrenActivityItemIdsTypeConverters.variablesToString(it) }
          if (_tmpChildrenIds == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpChildrenIds)
          }
          if (_tmpActivityItem.color == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpActivityItem.color!!)
          }
        } else {
          statement.bindNull(5)
          statement.bindNull(6)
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
        }
      }
    }
    this.__deleteAdapterOfPlanTodayActivity = object :
        EntityDeleteOrUpdateAdapter<PlanTodayActivity>() {
      // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity without an
      // id removes nothing.
      protected override fun createQuery(): String = "DELETE FROM `PlanTodayActivity` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayActivity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
      }
    }
    this.__updateAdapterOfPlanTodayActivity = object :
        EntityDeleteOrUpdateAdapter<PlanTodayActivity>() {
      // Placeholders 1 to 17 set the columns in the same order as the inserts, and placeholder 18
      // selects the row.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `PlanTodayActivity` SET `id` = ?,`date` = ?,`valueDouble` = ?,`valueString` = ?,`activityItemid` = ?,`activityItemnameKey` = ?,`activityItemsumToParent` = ?,`activityItemtype` = ?,`activityItemsortCode` = ?,`activityItemshow` = ?,`activityItemeditable` = ?,`activityItemannualPlanEditable` = ?,`activityItemunit` = ?,`activityItemcellAggregationFunction` = ?,`activityItemtoolTipKey` = ?,`activityItemchildrenActivityItemIds` = ?,`activityItemcolor` = ? WHERE `id` = ?"

      // Both placeholder 1 and placeholder 18 take entity.id, so an update never changes a row's
      // id.
      protected override fun bind(statement: SQLiteStatement, entity: PlanTodayActivity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindText(2, entity.date)
        if (entity.valueDouble == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, entity.valueDouble!!)
        }
        if (entity.valueString == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.valueString!!)
        }
        val _tmpActivityItem: ActivityItem? = entity.activityItem
        if (_tmpActivityItem != null) {
          statement.bindLong(5, _tmpActivityItem.id)
          if (_tmpActivityItem.nameKey == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpActivityItem.nameKey!!)
          }
          val _tmp: Int = if (_tmpActivityItem.sumToParent) 1 else 0
          statement.bindLong(7, _tmp.toLong())
          if (_tmpActivityItem.type == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpActivityItem.type!!)
          }
          if (_tmpActivityItem.sortCode == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpActivityItem.sortCode!!.toLong())
          }
          val _tmp_1: Int = if (_tmpActivityItem.show) 1 else 0
          statement.bindLong(10, _tmp_1.toLong())
          val _tmp_2: Int = if (_tmpActivityItem.editable) 1 else 0
          statement.bindLong(11, _tmp_2.toLong())
          val _tmp_3: Int = if (_tmpActivityItem.annualPlanEditable) 1 else 0
          statement.bindLong(12, _tmp_3.toLong())
          if (_tmpActivityItem.unit == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpActivityItem.unit!!)
          }
          if (_tmpActivityItem.cellAggregationFunction == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpActivityItem.cellAggregationFunction!!)
          }
          if (_tmpActivityItem.toolTipKey == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpActivityItem.toolTipKey!!)
          }
          val _tmpChildrenIds: String? =
              _tmpActivityItem.childrenActivityItemIds?.let {
                  __childrenActivityItemIdsTypeConverters.variablesToString(it) }
          if (_tmpChildrenIds == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpChildrenIds)
          }
          if (_tmpActivityItem.color == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpActivityItem.color!!)
          }
        } else {
          statement.bindNull(5)
          statement.bindNull(6)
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
        }
        // Same null rule as delete: an entity whose id is null matches no row, so the update
        // changes nothing.
        if (entity.id == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, entity.id!!)
        }
      }
    }
  }

  /**
   * The false and true passed to performBlocking ask for a writable connection inside a
   * transaction. The call blocks its caller until the transaction ends.
   */
  public override fun insert(item: PlanTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanTodayActivity.insert(_connection, item)
  }

  public override
      /**
       * Uses the replacing adapter, so unlike insert, a row that clashes is overwritten rather
       * than rejected. The whole list is written in one transaction, so an error part way through
       * commits none of it.
       */
      fun insertAll(items: List<PlanTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanTodayActivity_1.insert(_connection, items)
  }

  /**
   * Same adapter as insertAll, applied to a single entity.
   */
  public override fun replace(item: PlanTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanTodayActivity_1.insert(_connection, item)
  }

  public override
      /**
       * Same as insertAll: every item goes through INSERT OR REPLACE within one transaction.
       */
      fun replaceAll(items: List<PlanTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlanTodayActivity_1.insert(_connection, items)
  }

  /**
   * Removes at most the one row whose id equals item.id.
   */
  public override fun delete(item: PlanTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlanTodayActivity.handle(_connection, item)
  }

  public override
      /**
       * handleMultiple runs the id-based delete for each item within this single transaction.
       * Items whose id matches no row are skipped without error.
       */
      fun deleteAll(items: List<PlanTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlanTodayActivity.handleMultiple(_connection, items)
  }

  /**
   * An entity whose id matches no row updates nothing and raises no error, because an UPDATE that
   * matches no rows is not a failure in SQL.
   */
  public override fun update(item: PlanTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfPlanTodayActivity.handle(_connection, item)
  }

  public override
      /**
       * Each item is updated by its own id within one transaction. A constraint error on any item
       * ends the transaction, so none of the updates commit.
       */
      fun updateAll(items: List<PlanTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfPlanTodayActivity.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun savePlanTodayActivities(data: List<PlanTodayActivity>): Unit = performBlocking(__db, false, true) { _ ->
    super<PlanTodayActivityDao>.savePlanTodayActivities(data)
  }

  /**
   * The false passed to createFlow runs each read without a transaction. The table array names the
   * table whose changes make the flow query again and emit a fresh list.
   */
  public override fun listAll(): Flow<List<PlanTodayActivity>> {
    // Ascending order in SQLite puts NULL before any number. Sort codes 3, NULL and 1 therefore
    // come out as NULL, 1, 3. A row with no activity item has a NULL sort code, so it appears
    // first.
    val _sql: String = "SELECT * FROM PlanTodayActivity ORDER BY activityItemsortCode"
    return createFlow(__db, false, arrayOf("PlanTodayActivity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if reading a row throws.
      try {
        // Each index is looked up by name, so reading does not depend on the table's column order.
        // A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfValueDouble: Int = getColumnIndexOrThrow(_stmt, "valueDouble")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "valueString")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "activityItemid")
        val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "activityItemnameKey")
        val _columnIndexOfSumToParent: Int = getColumnIndexOrThrow(_stmt, "activityItemsumToParent")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "activityItemtype")
        val _columnIndexOfSortCode: Int = getColumnIndexOrThrow(_stmt, "activityItemsortCode")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "activityItemshow")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "activityItemeditable")
        val _columnIndexOfAnnualPlanEditable: Int = getColumnIndexOrThrow(_stmt, "activityItemannualPlanEditable")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "activityItemunit")
        val _columnIndexOfCellAggregationFunction: Int = getColumnIndexOrThrow(_stmt, "activityItemcellAggregationFunction")
        val _columnIndexOfToolTipKey: Int = getColumnIndexOrThrow(_stmt, "activityItemtoolTipKey")
        val _columnIndexOfChildrenActivityItemIds: Int = getColumnIndexOrThrow(_stmt, "activityItemchildrenActivityItemIds")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "activityItemcolor")
        val _result: MutableList<PlanTodayActivity> = mutableListOf<PlanTodayActivity>()
        // step moves to the next row and returns false after the last one, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _item: PlanTodayActivity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpValueDouble: Double?
          if (_stmt.isNull(_columnIndexOfValueDouble)) {
            _tmpValueDouble = null
          } else {
            _tmpValueDouble = _stmt.getDouble(_columnIndexOfValueDouble)
          }
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.getText(_columnIndexOfValueString)
          }
          // The embedded activity item is null only when all of its columns are null.
          val _tmpActivityItem: ActivityItem?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNameKey) && _stmt.isNull(_columnIndexOfSumToParent) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSortCode) && _stmt.isNull(_columnIndexOfShow) && _stmt.isNull(_columnIndexOfEditable) && _stmt.isNull(_columnIndexOfAnnualPlanEditable) && _stmt.isNull(_columnIndexOfUnit) && _stmt.isNull(_columnIndexOfCellAggregationFunction) && _stmt.isNull(_columnIndexOfToolTipKey) && _stmt.isNull(_columnIndexOfChildrenActivityItemIds) && _stmt.isNull(_columnIndexOfColor)) {
            _tmpActivityItem = null
          } else {
            val _tmpId_1: Long
            _tmpId_1 = _stmt.getLong(_columnIndexOfId_1)
            val _tmpNameKey: String?
            if (_stmt.isNull(_columnIndexOfNameKey)) {
              _tmpNameKey = null
            } else {
              _tmpNameKey = _stmt.getText(_columnIndexOfNameKey)
            }
            val _tmpSumToParent: Boolean
            val _tmp: Int
            // The stored number is compared with 0, so 1 gives true and 0 gives false, the reverse
            // of the 1/0 written by the bind routines.
            _tmp = _stmt.getLong(_columnIndexOfSumToParent).toInt()
            _tmpSumToParent = _tmp != 0
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmpSortCode: Int?
            if (_stmt.isNull(_columnIndexOfSortCode)) {
              _tmpSortCode = null
            } else {
              // Stored as a 64-bit integer and narrowed with toInt, the reverse of the toLong used
              // when binding.
              _tmpSortCode = _stmt.getLong(_columnIndexOfSortCode).toInt()
            }
            val _tmpShow: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfShow).toInt()
            _tmpShow = _tmp_1 != 0
            val _tmpEditable: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfEditable).toInt()
            _tmpEditable = _tmp_2 != 0
            val _tmpAnnualPlanEditable: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfAnnualPlanEditable).toInt()
            _tmpAnnualPlanEditable = _tmp_3 != 0
            val _tmpUnit: String?
            if (_stmt.isNull(_columnIndexOfUnit)) {
              _tmpUnit = null
            } else {
              _tmpUnit = _stmt.getText(_columnIndexOfUnit)
            }
            val _tmpCellAggregationFunction: String?
            if (_stmt.isNull(_columnIndexOfCellAggregationFunction)) {
              _tmpCellAggregationFunction = null
            } else {
              _tmpCellAggregationFunction = _stmt.getText(_columnIndexOfCellAggregationFunction)
            }
            val _tmpToolTipKey: String?
            if (_stmt.isNull(_columnIndexOfToolTipKey)) {
              _tmpToolTipKey = null
            } else {
              _tmpToolTipKey = _stmt.getText(_columnIndexOfToolTipKey)
            }
            val _tmpChildrenActivityItemIds: List<Int>?
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfChildrenActivityItemIds)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfChildrenActivityItemIds)
            }
            // The converter is called even when the column is NULL, so what a NULL column becomes
            // is decided by stringToVariables.
            _tmpChildrenActivityItemIds = __childrenActivityItemIdsTypeConverters.stringToVariables(_tmp_4)
            val _tmpColor: String?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getText(_columnIndexOfColor)
            }
            // Arguments are passed by position, so their order must match ActivityItem's
            // constructor parameters.
            _tmpActivityItem = ActivityItem(_tmpId_1, _tmpNameKey, _tmpSumToParent, _tmpType, _tmpSortCode, _tmpShow, _tmpEditable, _tmpAnnualPlanEditable, _tmpUnit, _tmpCellAggregationFunction, _tmpToolTipKey, _tmpChildrenActivityItemIds, _tmpColor)
          }
          // The entity is built from the four plain columns plus the item, which is null only in
          // the all-NULL case handled above.
          _item = PlanTodayActivity(_tmpId, _tmpDate, _tmpValueDouble, _tmpValueString, _tmpActivityItem)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with a single statement inside a writable transaction. The table stays in
   * place and is only emptied.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM PlanTodayActivity"
    // use closes the statement after its single step, even if the step throws.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because this class creates its own converter in init, so no converter
     * instance has to be supplied to it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
