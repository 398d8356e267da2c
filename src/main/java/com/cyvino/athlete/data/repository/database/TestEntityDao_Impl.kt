/*
 * Stores and reads TestEntity rows: an Int id, an optional access token, and an optional coach id
 * kept in column coach_id. Writes share bindTestEntity and run in a transaction on a blocking
 * connection. Reads go through readTestEntity. The observed listAll Flow and the one-shot
 * getTestEntity lookup both use it, and the lookup runs read-only and outside a transaction.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.TestEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TestEntityDao_Impl(
  private val __db: RoomDatabase,
) : TestEntityDao {
  private val __insertAdapterOfTestEntity: EntityInsertAdapter<TestEntity> = object :
      EntityInsertAdapter<TestEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TestEntity` (`id`,`accessToken`,`coach_id`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TestEntity) = bindTestEntity(statement, entity)
  }

  private val __replaceAdapterOfTestEntity: EntityInsertAdapter<TestEntity> = object :
      EntityInsertAdapter<TestEntity>() {
    // Used by insertAll, replace and replaceAll; a conflicting row, such as one with the same id,
    // is replaced.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `TestEntity` (`id`,`accessToken`,`coach_id`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TestEntity) = bindTestEntity(statement, entity)
  }

  private val __deleteAdapterOfTestEntity: EntityDeleteOrUpdateAdapter<TestEntity> = object :
      EntityDeleteOrUpdateAdapter<TestEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `TestEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TestEntity) {
      // The Int id is widened to Long to bind it; deletes match on id only.
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private val __updateAdapterOfTestEntity: EntityDeleteOrUpdateAdapter<TestEntity> = object :
      EntityDeleteOrUpdateAdapter<TestEntity>() {
    // Parameter 4 is the id that finds the row; an unknown id updates nothing.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `TestEntity` SET `id` = ?,`accessToken` = ?,`coach_id` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TestEntity) {
      bindTestEntity(statement, entity)
      // Same value as parameter 1, so the row keeps its id.
      statement.bindLong(4, entity.id.toLong())
    }
  }

  // Positions 1 to 3 follow the column order of the insert and update queries.
  private fun bindTestEntity(statement: SQLiteStatement, entity: TestEntity) {
    statement.bindLong(1, entity.id.toLong())
    // A null token is stored as NULL, which readTestEntity maps back to null.
    val _tmpAccessToken: String? = entity.accessToken
    if (_tmpAccessToken == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAccessToken)
    }
    // A null coach id is stored as NULL; otherwise the Long is bound as it is.
    val _tmpCoachId: Long? = entity.coachId
    if (_tmpCoachId == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpCoachId)
    }
  }

  public override fun insert(item: TestEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfTestEntity.insert(_connection, item)
  }

  /**
   * Uses the replace adapter, so an id that is already stored is overwritten instead of making the
   * call fail.
   */
  public override fun insertAll(items: List<TestEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfTestEntity.insert(_connection, items)
  }

  public override fun replace(item: TestEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfTestEntity.insert(_connection, item)
  }

  public override fun replaceAll(items: List<TestEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __replaceAdapterOfTestEntity.insert(_connection, items)
  }

  public override fun delete(item: TestEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfTestEntity.handle(_connection, item)
  }

  public override fun deleteAll(items: List<TestEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfTestEntity.handleMultiple(_connection, items)
  }

  public override fun update(item: TestEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfTestEntity.handle(_connection, item)
  }

  /**
   * All updates run in one transaction.
   */
  public override fun updateAll(items: List<TestEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfTestEntity.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun saveTestEntity(testEntity: TestEntity): Unit = performBlocking(__db, false,
      true) { _ ->
    super@TestEntityDao_Impl.saveTestEntity(testEntity)
  }

  /**
   * Watches the TestEntity table and runs the SELECT again after each write to it.
   */
  public override fun listAll(): Flow<List<TestEntity>> = createFlow(__db, false,
      arrayOf("TestEntity")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM TestEntity")
    try {
      val _result: MutableList<TestEntity> = mutableListOf()
      // Each row goes through the shared reader; an empty table gives an empty list.
      while (_stmt.step()) {
        _result.add(readTestEntity(_stmt))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  // The return type is not nullable, so an id with no row throws, as Room's generated code does.
  public override fun getTestEntity(id: Int): TestEntity = performBlocking(__db, true, false) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM TestEntity WHERE id = ?")
    try {
      // The Int id is widened to Long to match how ids are written.
      _stmt.bindLong(1, id.toLong())
      // Only the first matching row is read.
      if (_stmt.step()) {
        readTestEntity(_stmt)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.cyvino.athlete.data.entities.TestEntity>.")
      }
    } finally {
      // Released in finally, also when the empty-result error is thrown.
      _stmt.close()
    }
  }

  /**
   * Decodes the row the statement is on now; it resolves column positions by name on every call,
   * so listAll repeats the lookup for each row.
   */
  private fun readTestEntity(_stmt: SQLiteStatement): TestEntity {
    val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
    val _columnIndexOfCoachId: Int = getColumnIndexOrThrow(_stmt, "coach_id")
    // The stored id is narrowed back to Int, while coach_id keeps its Long value.
    return TestEntity(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
        if (_stmt.isNull(_columnIndexOfAccessToken)) null else _stmt.getText(_columnIndexOfAccessToken),
        if (_stmt.isNull(_columnIndexOfCoachId)) null else _stmt.getLong(_columnIndexOfCoachId))
  }

  /**
   * One step removes all rows; listAll observers then receive an empty list.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM TestEntity")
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
