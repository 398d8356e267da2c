/*
 * Implements UserDataDao on a Room database, turning UserData objects into rows of the UserData
 * table and back again. Four statement adapters hold the SQL for four operations: insert that
 * aborts on conflict, insert that replaces on conflict, delete by userId, and full-row update by
 * userId. Each adapter has a bind step that maps the fifteen fields to numbered parameters in
 * column order, and one shared DateConverters turns agreementValidTo to and from a Long. Each
 * write method hands its item or list to an adapter inside performBlocking. Reads return Flows
 * that rerun SELECT * whenever the UserData table changes and rebuild each row as a new UserData.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.cyvino.athlete.data.entities.DateConverters
import com.cyvino.athlete.data.entities.UserData

import java.util.Date

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Suppresses warnings about the underscore-prefixed names, unchecked casts and shadowed names that
 * the bodies below use; it has no effect on behaviour.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class UserDataDao_Impl(
  private val __db: RoomDatabase,
) : UserDataDao {
  /**
   * Used only by insert(item). INSERT OR ABORT makes SQLite stop the statement and raise an error
   * when the new row breaks a unique or primary-key constraint, so this path never overwrites an
   * existing row.
   */
  private val __insertAdapterOfUserData: EntityInsertAdapter<UserData> = object :
      EntityInsertAdapter<UserData>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `UserData` (`userId`,`accountStateId`,`email`,`firstName`,`lastName`,`middleName`,`phone`,`role`,`avatarFilename`,`gender`,`birthday`,`memberSince`,`memberUntil`,`tokenValidity`,`agreementValidTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds the fifteen fields in the same order as the column list in the query. Parameters are
    // 1-based, so userId is 1 and agreementValidTo is 15. A null field becomes SQL NULL, and
    // reordering either list without the other would put values in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: UserData) {
      val _tmpUserId: Long? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpUserId)
      }
      val _tmpAccountStateId: Int? = entity.accountStateId
      if (_tmpAccountStateId == null) {
        statement.bindNull(2)
      } else {
        // The Int widens to Long without loss, because SQLite binds every integer as 64-bit.
        statement.bindLong(2, _tmpAccountStateId.toLong())
      }
      val _tmpEmail: String? = entity.email
      if (_tmpEmail == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpEmail)
      }
      val _tmpFirstName: String? = entity.firstName
      if (_tmpFirstName == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpFirstName)
      }
      val _tmpLastName: String? = entity.lastName
      if (_tmpLastName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpLastName)
      }
      val _tmpMiddleName: String? = entity.middleName
      if (_tmpMiddleName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMiddleName)
      }
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPhone)
      }
      val _tmpRole: String? = entity.role
      if (_tmpRole == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpRole)
      }
      val _tmpAvatarFilename: String? = entity.avatarFilename
      if (_tmpAvatarFilename == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpAvatarFilename)
      }
      val _tmpGender: String? = entity.gender
      if (_tmpGender == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpGender)
      }
      val _tmpBirthday: String? = entity.birthday
      if (_tmpBirthday == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpBirthday)
      }
      val _tmpMemberSince: String? = entity.memberSince
      if (_tmpMemberSince == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpMemberSince)
      }
      val _tmpMemberUntil: String? = entity.memberUntil
      if (_tmpMemberUntil == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpMemberUntil)
      }
      val _tmpTokenValidity: String? = entity.tokenValidity
      if (_tmpTokenValidity == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpTokenValidity)
      }
      // agreementValidTo is the only field not bound as it is. The Date passes through
      // __dateConverters, and whatever Long or null comes back is what goes into column 15.
      val _tmpAgreementValidTo: Date? = entity.agreementValidTo
      val _tmp_1: Long? = __dateConverters.dateToTimestamp(_tmpAgreementValidTo)
      if (_tmp_1 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_1)
      }
    }
  }

  /**
   * Shared by insertAll, replace and replaceAll. With INSERT OR REPLACE, SQLite deletes any row
   * that conflicts on a unique or primary-key constraint and then inserts the new one, so saving
   * the same key twice overwrites instead of failing.
   */
  private val __insertAdapterOfUserData_1: EntityInsertAdapter<UserData> = object :
      EntityInsertAdapter<UserData>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserData` (`userId`,`accountStateId`,`email`,`firstName`,`lastName`,`middleName`,`phone`,`role`,`avatarFilename`,`gender`,`birthday`,`memberSince`,`memberUntil`,`tokenValidity`,`agreementValidTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds exactly as the abort adapter does. Each adapter must follow the column order of its
    // own query, so a new column has to be added to all four adapters and to both readers.
    protected override fun bind(statement: SQLiteStatement, entity: UserData) {
      val _tmpUserId: Long? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpUserId)
      }
      val _tmpAccountStateId: Int? = entity.accountStateId
      if (_tmpAccountStateId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpAccountStateId.toLong())
      }
      val _tmpEmail: String? = entity.email
      if (_tmpEmail == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpEmail)
      }
      val _tmpFirstName: String? = entity.firstName
      if (_tmpFirstName == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpFirstName)
      }
      val _tmpLastName: String? = entity.lastName
      if (_tmpLastName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpLastName)
      }
      val _tmpMiddleName: String? = entity.middleName
      if (_tmpMiddleName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMiddleName)
      }
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPhone)
      }
      val _tmpRole: String? = entity.role
      if (_tmpRole == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpRole)
      }
      val _tmpAvatarFilename: String? = entity.avatarFilename
      if (_tmpAvatarFilename == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpAvatarFilename)
      }
      val _tmpGender: String? = entity.gender
      if (_tmpGender == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpGender)
      }
      val _tmpBirthday: String? = entity.birthday
      if (_tmpBirthday == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpBirthday)
      }
      val _tmpMemberSince: String? = entity.memberSince
      if (_tmpMemberSince == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpMemberSince)
      }
      val _tmpMemberUntil: String? = entity.memberUntil
      if (_tmpMemberUntil == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpMemberUntil)
      }
      val _tmpTokenValidity: String? = entity.tokenValidity
      if (_tmpTokenValidity == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpTokenValidity)
      }
      val _tmpAgreementValidTo: Date? = entity.agreementValidTo
      val _tmp_1: Long? = __dateConverters.dateToTimestamp(_tmpAgreementValidTo)
      if (_tmp_1 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_1)
      }
    }
  }

  /**
   * Used by delete and deleteAll(items). Only userId is bound, so the other fields of the item
   * play no part in choosing which row is removed.
   */
  private val __deleteAdapterOfUserData: EntityDeleteOrUpdateAdapter<UserData> = object :
      EntityDeleteOrUpdateAdapter<UserData>() {
    protected override fun createQuery(): String = "DELETE FROM `UserData` WHERE `userId` = ?"

    // When userId is null the statement becomes WHERE userId = NULL, which is never true in SQL,
    // so nothing is deleted and no error is raised.
    protected override fun bind(statement: SQLiteStatement, entity: UserData) {
      val _tmpUserId: Long? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpUserId)
      }
    }
  }

  /**
   * Used by update and updateAll. UPDATE OR ABORT raises an error if the new values break a
   * constraint; an item whose userId matches no row changes nothing and raises no error.
   */
  private val __updateAdapterOfUserData: EntityDeleteOrUpdateAdapter<UserData> = object :
      EntityDeleteOrUpdateAdapter<UserData>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `UserData` SET `userId` = ?,`accountStateId` = ?,`email` = ?,`firstName` = ?,`lastName` = ?,`middleName` = ?,`phone` = ?,`role` = ?,`avatarFilename` = ?,`gender` = ?,`birthday` = ?,`memberSince` = ?,`memberUntil` = ?,`tokenValidity` = ?,`agreementValidTo` = ? WHERE `userId` = ?"

    // Binds sixteen parameters: the fifteen SET values in column order, then userId again for the
    // WHERE clause.
    protected override fun bind(statement: SQLiteStatement, entity: UserData) {
      val _tmpUserId: Long? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpUserId)
      }
      val _tmpAccountStateId: Int? = entity.accountStateId
      if (_tmpAccountStateId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpAccountStateId.toLong())
      }
      val _tmpEmail: String? = entity.email
      if (_tmpEmail == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpEmail)
      }
      val _tmpFirstName: String? = entity.firstName
      if (_tmpFirstName == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpFirstName)
      }
      val _tmpLastName: String? = entity.lastName
      if (_tmpLastName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpLastName)
      }
      val _tmpMiddleName: String? = entity.middleName
      if (_tmpMiddleName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMiddleName)
      }
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPhone)
      }
      val _tmpRole: String? = entity.role
      if (_tmpRole == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpRole)
      }
      val _tmpAvatarFilename: String? = entity.avatarFilename
      if (_tmpAvatarFilename == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpAvatarFilename)
      }
      val _tmpGender: String? = entity.gender
      if (_tmpGender == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpGender)
      }
      val _tmpBirthday: String? = entity.birthday
      if (_tmpBirthday == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpBirthday)
      }
      val _tmpMemberSince: String? = entity.memberSince
      if (_tmpMemberSince == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpMemberSince)
      }
      val _tmpMemberUntil: String? = entity.memberUntil
      if (_tmpMemberUntil == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpMemberUntil)
      }
      val _tmpTokenValidity: String? = entity.tokenValidity
      if (_tmpTokenValidity == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpTokenValidity)
      }
      val _tmpAgreementValidTo: Date? = entity.agreementValidTo
      val _tmp_1: Long? = __dateConverters.dateToTimestamp(_tmpAgreementValidTo)
      if (_tmp_1 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_1)
      }
      // Parameter 16 comes from the same userId as parameter 1. For an item with userId 42 the
      // statement reads SET userId = 42 … WHERE userId = 42, so update can never move a row to a
      // new key, and a null userId matches no row.
      val _tmpUserId_1: Long? = entity.userId
      if (_tmpUserId_1 == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpUserId_1)
      }
    }
  }

  /**
   * One converter instance serves every adapter and both readers. It is declared after the
   * adapters, but their bind methods only read it when called, and by then construction has
   * finished and it is set.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * performBlocking gets isReadOnly false and inTransaction true, so the insert runs in a write
   * transaction and the calling thread waits for it to finish. A constraint error from the ABORT
   * insert comes out of this call as an exception.
   */
  public override fun insert(item: UserData): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfUserData.insert(_connection, item)
  }

  /**
   * Uses the REPLACE adapter, just as replaceAll does, so rows whose keys already exist are
   * overwritten rather than rejected. The whole list goes in one transaction, and an empty list
   * writes nothing.
   */
  public override fun insertAll(items: List<UserData>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserData_1.insert(_connection, items)
  }

  /**
   * With the REPLACE adapter, a matching key removes the old row before the insert. Columns that
   * are null on item therefore end up null in the table rather than keeping the old row's values.
   */
  public override fun replace(item: UserData): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfUserData_1.insert(_connection, item)
  }

  /**
   * Same body as insertAll. Every item goes in one transaction, so an exception part way through
   * rolls back the items already written.
   */
  public override fun replaceAll(items: List<UserData>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserData_1.insert(_connection, items)
  }

  /**
   * handle returns the number of rows removed, but the result is dropped here, so a caller cannot
   * tell whether a row with that userId existed.
   */
  public override fun delete(item: UserData): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfUserData.handle(_connection, item)
  }

  /**
   * Deletes each item by its userId within one transaction. Items with a null userId, or with no
   * matching row, are passed over silently.
   */
  public override fun deleteAll(items: List<UserData>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfUserData.handleMultiple(_connection, items)
  }

  /**
   * As with delete, the count of changed rows from handle is dropped. Updating an item whose
   * userId is not in the table does nothing and reports nothing.
   */
  public override fun update(item: UserData): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfUserData.handle(_connection, item)
  }

  /**
   * Runs one UPDATE per item inside a single transaction. If one item raises a constraint error,
   * the updates already made for earlier items in the list are rolled back as well.
   */
  public override fun updateAll(items: List<UserData>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfUserData.handleMultiple(_connection, items)
  }

  // Runs the interface's default implementation inside a transaction
  public override fun saveUserData(userData: UserData): Unit =
      performBlocking(__db, false, true) { _ ->
    super@UserDataDao_Impl.saveUserData(userData)
  }

  /**
   * Returns a Flow that runs the query when collected and again each time Room marks the UserData
   * table as changed, for example after any write method above. Every emission is a fresh list,
   * which is empty when the table has no rows.
   */
  public override fun listAll(): Flow<List<UserData>> =
      createFlow(__db, false, arrayOf("UserData")) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM UserData")
      try {
        // Column positions are looked up by name once per run instead of being assumed, because
        // SELECT * returns columns in table order. getColumnIndexOrThrow fails if a column is
        // missing, and that failure reaches the collector of the Flow as an error.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAccountStateId: Int = getColumnIndexOrThrow(_stmt, "accountStateId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middleName")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfAvatarFilename: Int = getColumnIndexOrThrow(_stmt, "avatarFilename")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
        val _columnIndexOfMemberSince: Int = getColumnIndexOrThrow(_stmt, "memberSince")
        val _columnIndexOfMemberUntil: Int = getColumnIndexOrThrow(_stmt, "memberUntil")
        val _columnIndexOfTokenValidity: Int = getColumnIndexOrThrow(_stmt, "tokenValidity")
        val _columnIndexOfAgreementValidTo: Int = getColumnIndexOrThrow(_stmt, "agreementValidTo")
        val _result: MutableList<UserData> = mutableListOf()
        // step returns true while another row is available and false at the end. The loop
        // therefore runs once per row, and not at all on an empty table.
        while (_stmt.step()) {
          val _item: UserData
          // Each row gets a new UserData built with the no-argument constructor and then filled
          // field by field, so every mapped field must stay a settable property.
          _item = UserData()
          // Every column is checked with isNull before it is read. getLong would return 0 for
          // NULL, and that 0 could not be told apart from a stored 0.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null
          } else {
            _item.userId = _stmt.getLong(_columnIndexOfUserId)
          }
          if (_stmt.isNull(_columnIndexOfAccountStateId)) {
            _item.accountStateId = null
          } else {
            // toInt keeps only the low 32 bits of the stored 64-bit value. A stored 7 stays 7, but
            // 4294967303 (2^32 + 7) would also come back as 7.
            _item.accountStateId = _stmt.getLong(_columnIndexOfAccountStateId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.email = null
          } else {
            _item.email = _stmt.getText(_columnIndexOfEmail)
          }
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _item.firstName = null
          } else {
            _item.firstName = _stmt.getText(_columnIndexOfFirstName)
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _item.lastName = null
          } else {
            _item.lastName = _stmt.getText(_columnIndexOfLastName)
          }
          if (_stmt.isNull(_columnIndexOfMiddleName)) {
            _item.middleName = null
          } else {
            _item.middleName = _stmt.getText(_columnIndexOfMiddleName)
          }
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _item.phone = null
          } else {
            _item.phone = _stmt.getText(_columnIndexOfPhone)
          }
          if (_stmt.isNull(_columnIndexOfRole)) {
            _item.role = null
          } else {
            _item.role = _stmt.getText(_columnIndexOfRole)
          }
          if (_stmt.isNull(_columnIndexOfAvatarFilename)) {
            _item.avatarFilename = null
          } else {
            _item.avatarFilename = _stmt.getText(_columnIndexOfAvatarFilename)
          }
          if (_stmt.isNull(_columnIndexOfGender)) {
            _item.gender = null
          } else {
            _item.gender = _stmt.getText(_columnIndexOfGender)
          }
          if (_stmt.isNull(_columnIndexOfBirthday)) {
            _item.birthday = null
          } else {
            _item.birthday = _stmt.getText(_columnIndexOfBirthday)
          }
          if (_stmt.isNull(_columnIndexOfMemberSince)) {
            _item.memberSince = null
          } else {
            _item.memberSince = _stmt.getText(_columnIndexOfMemberSince)
          }
          if (_stmt.isNull(_columnIndexOfMemberUntil)) {
            _item.memberUntil = null
          } else {
            _item.memberUntil = _stmt.getText(_columnIndexOfMemberUntil)
          }
          if (_stmt.isNull(_columnIndexOfTokenValidity)) {
            _item.tokenValidity = null
          } else {
            _item.tokenValidity = _stmt.getText(_columnIndexOfTokenValidity)
          }
          // The timestamp is read as a nullable Long and converted only afterwards, so a NULL
          // column reaches fromTimestamp as null rather than as 0.
          val _tmpAgreementValidTo: Long?
          if (_stmt.isNull(_columnIndexOfAgreementValidTo)) {
            _tmpAgreementValidTo = null
          } else {
            _tmpAgreementValidTo = _stmt.getLong(_columnIndexOfAgreementValidTo)
          }
          _item.agreementValidTo = __dateConverters.fromTimestamp(_tmpAgreementValidTo)
          _result.add(_item)
        }
        // The list is the value of the try block, and so it is the value the Flow emits for this
        // run.
        _result
      } finally {
        _stmt.close()
      }
    }

  /**
   * Removes every row with one statement; a single step is enough because DELETE yields no rows.
   * Because the write goes through Room, collectors of listAll and userData rerun afterwards and
   * receive an empty list.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM UserData")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A getter, not a stored value: each read of userData builds a new Flow. It runs the same query
   * and mapping as listAll, so both produce the same rows for the same table state.
   */
  public override val userData: Flow<List<UserData>> get() =
      createFlow(__db, false, arrayOf("UserData")) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM UserData")
      try {
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAccountStateId: Int = getColumnIndexOrThrow(_stmt, "accountStateId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middleName")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfAvatarFilename: Int = getColumnIndexOrThrow(_stmt, "avatarFilename")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
        val _columnIndexOfMemberSince: Int = getColumnIndexOrThrow(_stmt, "memberSince")
        val _columnIndexOfMemberUntil: Int = getColumnIndexOrThrow(_stmt, "memberUntil")
        val _columnIndexOfTokenValidity: Int = getColumnIndexOrThrow(_stmt, "tokenValidity")
        val _columnIndexOfAgreementValidTo: Int = getColumnIndexOrThrow(_stmt, "agreementValidTo")
        val _result: MutableList<UserData> = mutableListOf()
        // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them, and
        // callers cannot rely on a fixed order.
        while (_stmt.step()) {
          val _item: UserData
          _item = UserData()
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null
          } else {
            _item.userId = _stmt.getLong(_columnIndexOfUserId)
          }
          if (_stmt.isNull(_columnIndexOfAccountStateId)) {
            _item.accountStateId = null
          } else {
            // Same 32-bit narrowing as in listAll.
            _item.accountStateId = _stmt.getLong(_columnIndexOfAccountStateId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.email = null
          } else {
            _item.email = _stmt.getText(_columnIndexOfEmail)
          }
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _item.firstName = null
          } else {
            _item.firstName = _stmt.getText(_columnIndexOfFirstName)
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _item.lastName = null
          } else {
            _item.lastName = _stmt.getText(_columnIndexOfLastName)
          }
          if (_stmt.isNull(_columnIndexOfMiddleName)) {
            _item.middleName = null
          } else {
            _item.middleName = _stmt.getText(_columnIndexOfMiddleName)
          }
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _item.phone = null
          } else {
            _item.phone = _stmt.getText(_columnIndexOfPhone)
          }
          if (_stmt.isNull(_columnIndexOfRole)) {
            _item.role = null
          } else {
            _item.role = _stmt.getText(_columnIndexOfRole)
          }
          if (_stmt.isNull(_columnIndexOfAvatarFilename)) {
            _item.avatarFilename = null
          } else {
            _item.avatarFilename = _stmt.getText(_columnIndexOfAvatarFilename)
          }
          if (_stmt.isNull(_columnIndexOfGender)) {
            _item.gender = null
          } else {
            _item.gender = _stmt.getText(_columnIndexOfGender)
          }
          if (_stmt.isNull(_columnIndexOfBirthday)) {
            _item.birthday = null
          } else {
            _item.birthday = _stmt.getText(_columnIndexOfBirthday)
          }
          if (_stmt.isNull(_columnIndexOfMemberSince)) {
            _item.memberSince = null
          } else {
            _item.memberSince = _stmt.getText(_columnIndexOfMemberSince)
          }
          if (_stmt.isNull(_columnIndexOfMemberUntil)) {
            _item.memberUntil = null
          } else {
            _item.memberUntil = _stmt.getText(_columnIndexOfMemberUntil)
          }
          if (_stmt.isNull(_columnIndexOfTokenValidity)) {
            _item.tokenValidity = null
          } else {
            _item.tokenValidity = _stmt.getText(_columnIndexOfTokenValidity)
          }
          val _tmpAgreementValidTo: Long?
          if (_stmt.isNull(_columnIndexOfAgreementValidTo)) {
            _tmpAgreementValidTo = null
          } else {
            _tmpAgreementValidTo = _stmt.getLong(_columnIndexOfAgreementValidTo)
          }
          // This is the same converter instance used when binding, so a Date written through any
          // adapter is read back through the matching fromTimestamp.
          _item.agreementValidTo = __dateConverters.fromTimestamp(_tmpAgreementValidTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

  public companion object {
    /**
     * Returns no converter classes. The DateConverters used above is created directly in
     * __dateConverters rather than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
