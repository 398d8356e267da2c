/*
 * Implements UserDao on top of Room for the `User` table. Four statement adapters
 * (insert-or-abort, insert-or-replace, delete by id and update by id) share bindUser to fill the
 * seven column slots. Every write runs through performBlocking with isReadOnly false and
 * inTransaction true, so it blocks the caller inside a write transaction. listAll reads through
 * createFlow instead, which re-runs the SELECT whenever the `User` table changes. It maps each row
 * back into a User, turning NULL columns into nulls.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.User

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class UserDao_Impl(
  private val __db: RoomDatabase,
) : UserDao {
  /**
   * On a constraint conflict such as a duplicate key, OR ABORT makes the insert fail and undoes
   * that statement instead of overwriting the existing row.
   */
  private val __insertAdapterOfUser: EntityInsertAdapter<User> = object :
      EntityInsertAdapter<User>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `User` (`id`,`tokenType`,`userName`,`accessToken`,`expiresIn`,`issued`,`expires`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: User) = bindUser(statement, entity)
  }

  /**
   * OR REPLACE deletes the conflicting row and inserts the new one. insertAll, replace and
   * replaceAll all go through this adapter.
   */
  private val __replaceAdapterOfUser: EntityInsertAdapter<User> = object :
      EntityInsertAdapter<User>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `User` (`id`,`tokenType`,`userName`,`accessToken`,`expiresIn`,`issued`,`expires`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: User) = bindUser(statement, entity)
  }

  /**
   * Binds only the id. An item whose id matches no row deletes nothing and raises no error.
   */
  private val __deleteAdapterOfUser: EntityDeleteOrUpdateAdapter<User> = object :
      EntityDeleteOrUpdateAdapter<User>() {
    protected override fun createQuery(): String = "DELETE FROM `User` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: User) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Slots 1 to 7 set every column and slot 8 picks the row.
   */
  private val __updateAdapterOfUser: EntityDeleteOrUpdateAdapter<User> = object :
      EntityDeleteOrUpdateAdapter<User>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `User` SET `id` = ?,`tokenType` = ?,`userName` = ?,`accessToken` = ?,`expiresIn` = ?,`issued` = ?,`expires` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: User) {
      bindUser(statement, entity)
      // Slot 8 gets the same id as slot 1, so the update rewrites the row in place and can never
      // move it to another id.
      statement.bindLong(8, entity.id)
    }
  }

  // Positions 1 to 7 follow the column order of the insert and update queries.
  private fun bindUser(statement: SQLiteStatement, entity: User) {
    statement.bindLong(1, entity.id)
    // The three nullable strings take slots 2, 3 and 4 by index: tokenType goes to 2+0, userName
    // to 2+1 and accessToken to 2+2. A null is bound as NULL instead of text.
    listOf(entity.tokenType, entity.userName, entity.accessToken).forEachIndexed { i, text ->
      if (text == null) statement.bindNull(2 + i) else statement.bindText(2 + i, text)
    }
    // expiresIn is the only nullable number, bound as an integer or NULL in slot 5.
    val _tmpExpiresIn: Long? = entity.expiresIn
    if (_tmpExpiresIn == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpExpiresIn)
    }
    // issued goes to slot 6 and expires to slot 7, both stored as text.
    listOf(entity.issued, entity.expires).forEachIndexed { i, text ->
      if (text == null) statement.bindNull(6 + i) else statement.bindText(6 + i, text)
    }
  }

  /**
   * With the abort adapter, inserting an id that already exists throws rather than replacing the
   * row.
   */
  public override fun insert(item: User): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfUser.insert(_connection, item)
  }

  /**
   * Unlike insert, this uses the replace adapter, so listed users overwrite existing rows with the
   * same key.
   */
  public override fun insertAll(items: List<User>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfUser.insert(_connection, items)
  }

  public override fun replace(item: User): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfUser.insert(_connection, item)
  }

  public override fun replaceAll(items: List<User>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __replaceAdapterOfUser.insert(_connection, items)
  }

  public override fun delete(item: User): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfUser.handle(_connection, item)
  }

  /**
   * handleMultiple applies the delete to each item in turn, all within this one transaction.
   */
  public override fun deleteAll(items: List<User>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfUser.handleMultiple(_connection, items)
  }

  public override fun update(item: User): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfUser.handle(_connection, item)
  }

  public override fun updateAll(items: List<User>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfUser.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun saveUser(user: User): Unit = performBlocking(__db, false, true) { _ ->
    super@UserDao_Impl.saveUser(user)
  }

  /**
   * createFlow emits the current rows on collection and queries again each time a write touches
   * the `User` table.
   */
  public override fun listAll(): Flow<List<User>> = createFlow(__db, false, arrayOf("User")) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM User")
    try {
      // Columns are looked up by name because the query uses SELECT *. A missing column throws
      // here before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTokenType: Int = getColumnIndexOrThrow(_stmt, "tokenType")
      val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
      val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
      val _columnIndexOfExpiresIn: Int = getColumnIndexOrThrow(_stmt, "expiresIn")
      val _columnIndexOfIssued: Int = getColumnIndexOrThrow(_stmt, "issued")
      val _columnIndexOfExpires: Int = getColumnIndexOrThrow(_stmt, "expires")
      // Reads a nullable text column, giving null for SQL NULL instead of calling getText.
      val _text: (Int) -> String? = { if (_stmt.isNull(it)) null else _stmt.getText(it) }
      val _result: MutableList<User> = mutableListOf()
      // step returns false after the last row, so an empty table yields an empty list.
      while (_stmt.step()) {
        _result.add(User(
            _stmt.getLong(_columnIndexOfId),
            _text(_columnIndexOfTokenType),
            _text(_columnIndexOfUserName),
            _text(_columnIndexOfAccessToken),
            if (_stmt.isNull(_columnIndexOfExpiresIn)) null else _stmt.getLong(_columnIndexOfExpiresIn),
            _text(_columnIndexOfIssued),
            _text(_columnIndexOfExpires)))
      }
      _result
    } finally {
      // The statement is closed in finally, so a throw while mapping a row still releases it.
      _stmt.close()
    }
  }

  /**
   * This overload has no argument and removes every row, unlike deleteAll(items), which deletes by
   * each item's id.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM User")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The entity needs no type converters, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
