/*
 * Stores and reads ActivityItem rows through the RoomDatabase passed in. Four statement adapters
 * do the single-row and list writes, each holding one SQL text and a bind step. The insert,
 * replace and update adapters share bindActivityItem, so its parameter positions must match the
 * column lists in their SQL. Every write runs on a blocking connection inside a transaction, so a
 * list write either lands whole or not at all. listAll returns a Flow that runs its SELECT again
 * whenever the ActivityItem table changes. It turns the children id text back into a list with the
 * same converter used when writing.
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

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ActivityItemDao_Impl(
  private val __db: RoomDatabase,
) : ActivityItemDao {
  /**
   * One converter instance serves both writes (variablesToString) and reads (stringToVariables),
   * so the stored text format is set in a single place.
   */
  private val __childrenActivityItemIdsTypeConverters: ActivityItem.ChildrenActivityItemIdsTypeConverters =
      ActivityItem.ChildrenActivityItemIdsTypeConverters()

  /**
   * Backs insert only; with OR ABORT, inserting an id that is already stored fails with a
   * constraint error and leaves the stored row unchanged.
   */
  private val __insertAdapterOfActivityItem: EntityInsertAdapter<ActivityItem> = object :
      EntityInsertAdapter<ActivityItem>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `ActivityItem` (`id`,`nameKey`,`sumToParent`,`type`,`sortCode`,`show`,`editable`,`annualPlanEditable`,`unit`,`cellAggregationFunction`,`toolTipKey`,`childrenActivityItemIds`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ActivityItem) = bindActivityItem(statement, entity)
  }

  /**
   * Backs insertAll, replace and replaceAll; with OR REPLACE, a row that conflicts, such as one
   * with the same id, is removed and the new one written, so the last write for an id wins.
   */
  private val __replaceAdapterOfActivityItem: EntityInsertAdapter<ActivityItem> = object :
      EntityInsertAdapter<ActivityItem>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ActivityItem` (`id`,`nameKey`,`sumToParent`,`type`,`sortCode`,`show`,`editable`,`annualPlanEditable`,`unit`,`cellAggregationFunction`,`toolTipKey`,`childrenActivityItemIds`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ActivityItem) = bindActivityItem(statement, entity)
  }

  /**
   * Deletes match on id alone; the item's other fields are not compared, so a stale copy still
   * removes the current row.
   */
  private val __deleteAdapterOfActivityItem: EntityDeleteOrUpdateAdapter<ActivityItem> = object :
      EntityDeleteOrUpdateAdapter<ActivityItem>() {
    protected override fun createQuery(): String = "DELETE FROM `ActivityItem` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ActivityItem) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Parameters 1 to 13 set every column and parameter 14 selects the row; an item whose id is not
   * stored updates nothing and raises no error.
   */
  private val __updateAdapterOfActivityItem: EntityDeleteOrUpdateAdapter<ActivityItem> = object :
      EntityDeleteOrUpdateAdapter<ActivityItem>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `ActivityItem` SET `id` = ?,`nameKey` = ?,`sumToParent` = ?,`type` = ?,`sortCode` = ?,`show` = ?,`editable` = ?,`annualPlanEditable` = ?,`unit` = ?,`cellAggregationFunction` = ?,`toolTipKey` = ?,`childrenActivityItemIds` = ?,`color` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ActivityItem) {
      bindActivityItem(statement, entity)
      // Same value as parameter 1, so an update can never move a row to a different id.
      statement.bindLong(14, entity.id)
    }
  }

  // Positions 1 to 13 follow the column order of the insert and update queries. Booleans are 0 or
  // 1; the children ids are stored as a JSON array text.
  private fun bindActivityItem(statement: SQLiteStatement, entity: ActivityItem) {
    // Binds NULL for a missing text and the text otherwise; used for every nullable text column
    // below.
    val _text: (Int, String?) -> Unit = { i, text ->
      if (text == null) statement.bindNull(i) else statement.bindText(i, text)
    }
    statement.bindLong(1, entity.id)
    _text(2, entity.nameKey)
    statement.bindLong(3, if (entity.sumToParent) 1L else 0L)
    _text(4, entity.type)
    // sortCode is nullable, so NULL is stored instead of a number; the read in listAll turns NULL
    // back into null.
    val _tmpSortCode: Int? = entity.sortCode
    if (_tmpSortCode == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpSortCode.toLong())
    }
    statement.bindLong(6, if (entity.show) 1L else 0L)
    statement.bindLong(7, if (entity.editable) 1L else 0L)
    statement.bindLong(8, if (entity.annualPlanEditable) 1L else 0L)
    _text(9, entity.unit)
    _text(10, entity.cellAggregationFunction)
    _text(11, entity.toolTipKey)
    // A null list is stored as NULL without calling the converter; only a non-null list is turned
    // into text.
    _text(12, entity.childrenActivityItemIds?.let {
        __childrenActivityItemIdsTypeConverters.variablesToString(it) })
    _text(13, entity.color)
  }

  /**
   * Goes through the OR ABORT adapter, so it fails when the id is already stored.
   */
  public override fun insert(item: ActivityItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfActivityItem.insert(_connection, item)
  }

  /**
   * Uses the replace adapter, so unlike insert, an id that is already stored is overwritten
   * instead of making the call fail.
   */
  public override fun insertAll(items: List<ActivityItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfActivityItem.insert(_connection, items)
  }

  public override fun replace(item: ActivityItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfActivityItem.insert(_connection, item)
  }

  public override fun replaceAll(items: List<ActivityItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfActivityItem.insert(_connection, items)
  }

  public override fun delete(item: ActivityItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfActivityItem.handle(_connection, item)
  }

  /**
   * handleMultiple runs the delete once per item inside the same transaction; items whose id is
   * not stored match no row.
   */
  public override fun deleteAll(items: List<ActivityItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfActivityItem.handleMultiple(_connection, items)
  }

  public override fun update(item: ActivityItem): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfActivityItem.handle(_connection, item)
  }

  /**
   * All updates commit together, because the whole loop runs in one transaction.
   */
  public override fun updateAll(items: List<ActivityItem>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfActivityItem.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun override(items: List<ActivityItem>): Unit = performBlocking(__db, false,
      true) { _ ->
    super@ActivityItemDao_Impl.override(items)
  }

  /**
   * The table name array is what the Flow watches; any write to ActivityItem through this database
   * makes it query again and emit a fresh list.
   */
  public override fun listAll(): Flow<List<ActivityItem>> = createFlow(__db, false,
      arrayOf("ActivityItem")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ActivityItem")
    try {
      // Column positions are looked up by name once per run, so decoding does not depend on the
      // column order of SELECT *; a missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "nameKey")
      val _columnIndexOfSumToParent: Int = getColumnIndexOrThrow(_stmt, "sumToParent")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfSortCode: Int = getColumnIndexOrThrow(_stmt, "sortCode")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
      val _columnIndexOfAnnualPlanEditable: Int = getColumnIndexOrThrow(_stmt, "annualPlanEditable")
      val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
      val _columnIndexOfCellAggregationFunction: Int = getColumnIndexOrThrow(_stmt, "cellAggregationFunction")
      val _columnIndexOfToolTipKey: Int = getColumnIndexOrThrow(_stmt, "toolTipKey")
      val _columnIndexOfChildrenActivityItemIds: Int = getColumnIndexOrThrow(_stmt, "childrenActivityItemIds")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      // Read-side partner of the bind helper: a NULL column gives null.
      val _text: (Int) -> String? = { if (_stmt.isNull(it)) null else _stmt.getText(it) }
      val _result: MutableList<ActivityItem> = mutableListOf()
      // step returns false after the last row, so an empty table yields an empty list, not null.
      while (_stmt.step()) {
        // Arguments fill the ActivityItem constructor by position and must follow its parameter
        // order. A boolean column reads as true for any non-zero value. The children text goes to
        // the converter even when it is null.
        _result.add(ActivityItem(
            _stmt.getLong(_columnIndexOfId),
            _text(_columnIndexOfNameKey),
            _stmt.getLong(_columnIndexOfSumToParent) != 0L,
            _text(_columnIndexOfType),
            if (_stmt.isNull(_columnIndexOfSortCode)) null else _stmt.getLong(_columnIndexOfSortCode).toInt(),
            _stmt.getLong(_columnIndexOfShow) != 0L,
            _stmt.getLong(_columnIndexOfEditable) != 0L,
            _stmt.getLong(_columnIndexOfAnnualPlanEditable) != 0L,
            _text(_columnIndexOfUnit),
            _text(_columnIndexOfCellAggregationFunction),
            _text(_columnIndexOfToolTipKey),
            __childrenActivityItemIdsTypeConverters.stringToVariables(_text(_columnIndexOfChildrenActivityItemIds)),
            _text(_columnIndexOfColor)))
      }
      // Value of the lambda, emitted by the Flow.
      _result
    } finally {
      // Closing in finally releases the statement even when a column lookup or the converter
      // throws.
      _stmt.close()
    }
  }

  /**
   * One step runs the DELETE for every row; because it commits in a transaction, observers of
   * listAll then receive an empty list.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ActivityItem")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty: the one converter this class uses is created inside it, so none has to be supplied
     * from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
