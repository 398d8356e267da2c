/*
 * Maps RealityTodayActivity entities to and from the RealityTodayActivity table, where the
 * embedded ActivityItem is flattened into thirteen activityItem-prefixed columns. Four statement
 * adapters are built once in init, and each pairs a SQL text with a bind routine that fills the
 * placeholders from an entity. Every write method hands an entity or a list to one adapter inside
 * a blocking write transaction. listAll works in the other direction: it reads every row back into
 * entities and emits the list again as a Flow whenever the table changes. The children id list
 * passes through the shared converter field both ways, becoming a text column and turning back
 * into a list.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.RealityTodayActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements the DAO over the RoomDatabase passed to the constructor; each instance creates its
 * own adapters and converter but works against that one database.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class RealityTodayActivityDao_Impl(
  __db: RoomDatabase,
) : RealityTodayActivityDao {
  /**
   * Database that every write and every run of the listAll flow uses; it is assigned once in init
   * from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT adapter, so a row that breaks a constraint makes the call throw instead of
   * overwriting anything; only insert uses it.
   */
  private val __insertAdapterOfRealityTodayActivity: EntityInsertAdapter<RealityTodayActivity>

  /**
   * INSERT OR REPLACE adapter: a conflicting row is removed and the new one written in its place;
   * insertAll, replace and replaceAll use it.
   */
  private val __replaceAdapterOfRealityTodayActivity: EntityInsertAdapter<RealityTodayActivity>

  /**
   * Deletes by id alone; every other field of the passed entity is ignored.
   */
  private val __deleteAdapterOfRealityTodayActivity: EntityDeleteOrUpdateAdapter<RealityTodayActivity>

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfRealityTodayActivity: EntityDeleteOrUpdateAdapter<RealityTodayActivity>

  /**
   * Converts ActivityItem.childrenActivityItemIds between List<Int> and the text stored in
   * activityItemchildrenActivityItemIds; all three writing adapters and listAll use it.
   */
  private val __converters: ActivityItem.ChildrenActivityItemIdsTypeConverters =
      ActivityItem.ChildrenActivityItemIdsTypeConverters()

  /**
   * __db is assigned first; the adapters only hold SQL text and bind logic, and they reach the
   * database only when a method passes them a connection.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRealityTodayActivity = object : EntityInsertAdapter<RealityTodayActivity>() {
      // This placeholder order fixes the indexes bind must use: 1 id, 2 date, 3 valueDouble, 4
      // valueString, and 5 to 17 the flattened ActivityItem fields.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `RealityTodayActivity` (`id`,`date`,`valueDouble`,`valueString`,`activityItemid`,`activityItemnameKey`,`activityItemsumToParent`,`activityItemtype`,`activityItemsortCode`,`activityItemshow`,`activityItemeditable`,`activityItemannualPlanEditable`,`activityItemunit`,`activityItemcellAggregationFunction`,`activityItemtoolTipKey`,`activityItemchildrenActivityItemIds`,`activityItemcolor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds all 17 placeholders; each nullable field binds SQL NULL explicitly in its null
      // branch instead of a value.
      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayActivity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        // date is non-null on the entity, so it is bound as text with no null branch.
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
        // A present item fills 5 to 17 from its fields; an absent item takes the else branch,
        // which nulls all thirteen, and that is the pattern listAll reads back as no item.
        if (_tmpActivityItem != null) {
          // The item's id is bound as a Long with no null branch, so a present item always writes
          // a number at index 5.
          statement.bindLong(5, _tmpActivityItem.id)
          if (_tmpActivityItem.nameKey == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpActivityItem.nameKey!!)
          }
          // Booleans are stored as integers, for example sumToParent true binds 1 and false binds
          // 0; the three flags below follow the same rule.
          val _tmp: Int = if (_tmpActivityItem.sumToParent) 1 else 0
          statement.bindLong(7, _tmp.toLong())
          if (_tmpActivityItem.type == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpActivityItem.type!!)
          }
          val _tmpSortCode: Int? = _tmpActivityItem.sortCode
          if (_tmpSortCode == null) {
            statement.bindNull(9)
          } else {
            // sortCode widens from Int to Long for binding, so every Int value fits.
            statement.bindLong(9, _tmpSortCode.toLong())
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
          val _tmpChildrenActivityItemIds: List<Int>? = _tmpActivityItem.childrenActivityItemIds
          // A null list stays null and binds NULL; only a non-null list goes through the
          // converter, and its text result is bound at 16.
          val _tmp_4: String? = if (_tmpChildrenActivityItemIds == null) null
              else __converters.variablesToString(_tmpChildrenActivityItemIds)
          if (_tmp_4 == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmp_4)
          }
          if (_tmpActivityItem.color == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpActivityItem.color!!)
          }
        } else {
          // Every embedded column is NULL here, including activityItemid and the flags, which a
          // present item always binds as numbers; so a stored item whose nullable fields are all
          // null still differs from no item.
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
    this.__replaceAdapterOfRealityTodayActivity = object : EntityInsertAdapter<RealityTodayActivity>() {
      // Same column list and bind routine as the insert adapter; only the conflict clause differs.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RealityTodayActivity` (`id`,`date`,`valueDouble`,`valueString`,`activityItemid`,`activityItemnameKey`,`activityItemsumToParent`,`activityItemtype`,`activityItemsortCode`,`activityItemshow`,`activityItemeditable`,`activityItemannualPlanEditable`,`activityItemunit`,`activityItemcellAggregationFunction`,`activityItemtoolTipKey`,`activityItemchildrenActivityItemIds`,`activityItemcolor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder layout is identical to the insert adapter's bind; changing the column list
      // means changing it in both insert adapters and in the update adapter.
      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayActivity) {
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
          val _tmpSortCode: Int? = _tmpActivityItem.sortCode
          if (_tmpSortCode == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpSortCode.toLong())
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
          val _tmpChildrenActivityItemIds: List<Int>? = _tmpActivityItem.childrenActivityItemIds
          val _tmp_4: String? = if (_tmpChildrenActivityItemIds == null) null
              else __converters.variablesToString(_tmpChildrenActivityItemIds)
          if (_tmp_4 == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmp_4)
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
    this.__deleteAdapterOfRealityTodayActivity = object : EntityDeleteOrUpdateAdapter<RealityTodayActivity>() {
      // The single placeholder is the row key.
      protected override fun createQuery(): String = "DELETE FROM `RealityTodayActivity` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayActivity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity deletes no
        // row.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
      }
    }
    this.__updateAdapterOfRealityTodayActivity = object : EntityDeleteOrUpdateAdapter<RealityTodayActivity>() {
      // Seventeen SET placeholders in the same order as the inserts, plus an 18th for the WHERE
      // key; OR ABORT makes a constraint violation throw.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `RealityTodayActivity` SET `id` = ?,`date` = ?,`valueDouble` = ?,`valueString` = ?,`activityItemid` = ?,`activityItemnameKey` = ?,`activityItemsumToParent` = ?,`activityItemtype` = ?,`activityItemsortCode` = ?,`activityItemshow` = ?,`activityItemeditable` = ?,`activityItemannualPlanEditable` = ?,`activityItemunit` = ?,`activityItemcellAggregationFunction` = ?,`activityItemtoolTipKey` = ?,`activityItemchildrenActivityItemIds` = ?,`activityItemcolor` = ? WHERE `id` = ?"

      // Indexes 1 to 17 mirror the insert binding; index 18 is bound at the end from the same id.
      protected override fun bind(statement: SQLiteStatement, entity: RealityTodayActivity) {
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
          val _tmpSortCode: Int? = _tmpActivityItem.sortCode
          if (_tmpSortCode == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpSortCode.toLong())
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
          val _tmpChildrenActivityItemIds: List<Int>? = _tmpActivityItem.childrenActivityItemIds
          val _tmp_4: String? = if (_tmpChildrenActivityItemIds == null) null
              else __converters.variablesToString(_tmpChildrenActivityItemIds)
          if (_tmp_4 == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmp_4)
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
        // The WHERE key reuses entity.id, which is also what SET writes to id, so an update never
        // moves a row to a different id; a null id matches nothing and changes no row.
        if (entity.id == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, entity.id!!)
        }
      }
    }
  }

  /**
   * performBlocking blocks the caller while the block runs on a writable connection inside a
   * transaction; the flags false and true mean not read-only and in a transaction.
   */
  public override fun insert(item: RealityTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRealityTodayActivity.insert(_connection, item)
  }

  /**
   * The whole list is written in one transaction, so an exception partway through leaves none of
   * the list stored.
   */
  public override fun insertAll(items: List<RealityTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfRealityTodayActivity.insert(_connection, items)
  }

  /**
   * Overwrites any row that conflicts with item, using the same adapter as insertAll and
   * replaceAll.
   */
  public override fun replace(item: RealityTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfRealityTodayActivity.insert(_connection, item)
  }

  public override fun replaceAll(items: List<RealityTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __replaceAdapterOfRealityTodayActivity.insert(_connection, items)
  }

  /**
   * Removes the row whose id equals item.id; an item with no matching row leaves the table
   * unchanged.
   */
  public override fun delete(item: RealityTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfRealityTodayActivity.handle(_connection, item)
  }

  /**
   * Each item is deleted by its own id within one transaction; a duplicate item finds its row
   * already gone and matches nothing.
   */
  public override fun deleteAll(items: List<RealityTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfRealityTodayActivity.handleMultiple(_connection, items)
  }

  /**
   * Matches on item.id; if no row has that id, nothing is written and no row is inserted.
   */
  public override fun update(item: RealityTodayActivity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfRealityTodayActivity.handle(_connection, item)
  }

  /**
   * All the updates share one transaction, so a constraint failure on any item also rolls back the
   * items updated before it.
   */
  public override fun updateAll(items: List<RealityTodayActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfRealityTodayActivity.handleMultiple(_connection, items)
  }

  /**
   * Runs the interface's default body of saveRealityTodayActivity inside one write transaction;
   * the connection passed to the block goes unused, and any database work the default body does
   * happens while that transaction is open.
   */
  public override fun saveRealityTodayActivity(data: List<RealityTodayActivity>): Unit = performBlocking(__db, false, true) { _ ->
    super@RealityTodayActivityDao_Impl.saveRealityTodayActivity(data)
  }

  /**
   * createFlow runs the query when the flow is collected and runs it again each time the
   * RealityTodayActivity table is reported changed, emitting a fresh full list each time; false
   * means the query is not wrapped in a transaction.
   */
  public override fun listAll(): Flow<List<RealityTodayActivity>> {
    // SELECT * relies on the name lookups below rather than on column order.
    val _sql: String = "SELECT * FROM RealityTodayActivity"
    return createFlow(__db, false, arrayOf("RealityTodayActivity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per run; a missing column makes getColumnIndexOrThrow
        // throw, and the finally still closes the statement.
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
        val _result: MutableList<RealityTodayActivity> = mutableListOf()
        // Builds one entity per result row, in the order SQLite returns them; an empty table
        // yields an empty list, not null.
        while (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpDate: String
          // date is read without a null check, matching the non-null binding on writes.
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
          val _tmpActivityItem: ActivityItem?
          // The embedded activity item is absent only when all of its columns are null
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNameKey) && _stmt.isNull(_columnIndexOfSumToParent) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSortCode) && _stmt.isNull(_columnIndexOfShow) && _stmt.isNull(_columnIndexOfEditable) && _stmt.isNull(_columnIndexOfAnnualPlanEditable) && _stmt.isNull(_columnIndexOfUnit) && _stmt.isNull(_columnIndexOfCellAggregationFunction) && _stmt.isNull(_columnIndexOfToolTipKey) && _stmt.isNull(_columnIndexOfChildrenActivityItemIds) && _stmt.isNull(_columnIndexOfColor)) {
            _tmpActivityItem = null
          } else {
            // Reached when at least one embedded column is non-null; because writes bind the id
            // and the flags whenever an item is present, a stored item always takes this branch.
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
            // Any non-zero value means true: a stored 1 gives true and 0 gives false.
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
              // Narrowed back to Int; values written by this class came from an Int, so they come
              // back unchanged.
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
            val _tmpChildrenActivityItemIds: String?
            if (_stmt.isNull(_columnIndexOfChildrenActivityItemIds)) {
              _tmpChildrenActivityItemIds = null
            } else {
              _tmpChildrenActivityItemIds = _stmt.getText(_columnIndexOfChildrenActivityItemIds)
            }
            // The stored text, possibly null, goes to the converter as it is, which rebuilds the
            // list.
            val _tmp_4: List<Int>? = __converters.stringToVariables(_tmpChildrenActivityItemIds)
            val _tmpColor: String?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getText(_columnIndexOfColor)
            }
            _tmpActivityItem = ActivityItem(
              id = _tmpId_1,
              nameKey = _tmpNameKey,
              sumToParent = _tmpSumToParent,
              type = _tmpType,
              sortCode = _tmpSortCode,
              show = _tmpShow,
              editable = _tmpEditable,
              annualPlanEditable = _tmpAnnualPlanEditable,
              unit = _tmpUnit,
              cellAggregationFunction = _tmpCellAggregationFunction,
              toolTipKey = _tmpToolTipKey,
              childrenActivityItemIds = _tmp_4,
              color = _tmpColor,
            )
          }
          // Positional constructor arguments in this order: id, date, valueDouble, valueString,
          // activityItem.
          _result.add(RealityTodayActivity(_tmpId, _tmpDate, _tmpValueDouble, _tmpValueString,
              _tmpActivityItem))
        }
        // Last expression of the try block, so it is the list the flow emits for this run.
        _result
      } finally {
        // Closed on both success and exception, so each run of the query releases its statement.
        _stmt.close()
      }
    }
  }

  /**
   * This no-argument overload removes every row, unlike deleteAll(items), which deletes only the
   * rows whose ids match the given items.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM RealityTodayActivity"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, so the database supplies no converter instances; the only converter this class uses
     * is constructed in its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
