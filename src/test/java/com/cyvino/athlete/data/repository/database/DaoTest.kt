/*
 * Checks Room DAOs on a new in-memory database for each test. Main-thread queries are allowed, so
 * the runBlocking bodies can call the DAOs directly. The tests cover four things: config lookups
 * by server key, a filtered attribute query, override replacing a whole table or rolling back, and
 * rows reading back as written.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Room
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.GeneralConfig
import com.cyvino.athlete.data.entities.StringReference
import com.cyvino.athlete.data.entities.TestEntity
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.repository.rest.ConfigResponseItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MVVMAndroidDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun generalConfigIsFoundUnderTheServerCodes() = runBlocking {
        val dao = db.generalConfigDao()
        dao.override(listOf(ConfigResponseItem("other", 3.0, "int").toDatabaseEntity()))
        // This second override replaces the first, so the "other" row is gone.
        dao.override(listOf(
            ConfigResponseItem(GeneralConfig.KEY_COPY_PLAN_TO_REALITY, true, "bool").toDatabaseEntity(),
            ConfigResponseItem(GeneralConfig.KEY_FILE_STORAGE_UPLOAD_URL, "http://files/upload", "string").toDatabaseEntity(),
            ConfigResponseItem("ytd.limit", 3.0, "int").toDatabaseEntity()))
        // Each lookup finds exactly one row, stored under the code behind its GeneralConfig key.
        assertEquals(true, dao.getCopyPlanToReality().first().single().booleanValue)
        assertEquals("http://files/upload", dao.getFileStorageUploadUrl().first().single().stringValue)
        // Only ytd.limit, an int type given as 3.0, has an intValue. The bool and string rows give
        // null and drop out.
        assertEquals(listOf(3), dao.listAll().first().mapNotNull { it.intValue })
    }

    @Test
    fun visibleAddItemsAreTheEditableShownOnes() = runBlocking {
        fun item(id: Long, editable: Boolean, show: Boolean) = AttributeItem().also { it.id = id; it.editable = editable; it.show = show }
        db.attributeItemDao().override(listOf(item(1, true, true), item(2, true, false), item(3, false, true)))
        // Only item 1 is both editable and shown. Item 2, which is hidden, and item 3, which is
        // not editable, drop out, yet listAll keeps all three.
        assertEquals(listOf(1L), db.attributeItemDao().visibleAddItems().first().map { it.id })
        assertEquals(3, db.attributeItemDao().listAll().first().size)
    }

    @Test
    fun overrideRollsBackWhenAnInsertFails() = runBlocking {
        val dao = db.stringsDao()
        dao.override(listOf(StringReference("a", "old")))
        // The first element reads normally and the second throws, so the failure happens partway
        // through the insert.
        val failing = object : AbstractList<StringReference>() {
            override val size = 2
            override fun get(index: Int) = if (index == 0) StringReference("b", "new") else throw IllegalStateException("broken")
        }
        // The exception is swallowed so the table can be checked. "b" is absent and "a" remains,
        // so the delete and the inserts run as one transaction.
        runCatching { dao.override(failing) }
        assertEquals(listOf(StringReference("a", "old")), dao.listAll().first())
    }

    @Test
    fun rowsReadBackAsWritten() = runBlocking {
        val running = ActivityItem(2, "run", true, "P", null, true, true, false, "hod", "sum", "tip", listOf(3, 4), "#fff")
        db.activityItemDao().override(listOf(running))
        // The full row, its list field included, reads back equal to what was written.
        assertEquals(listOf(running), db.activityItemDao().listAll().first())
        db.userDao().saveUser(User(id = -1, accessToken = "old"))
        // Saving the same id again replaces the row, and expiresIn becomes null.
        db.userDao().saveUser(User(id = -1, accessToken = "new", expiresIn = null))
        assertEquals(listOf(User(id = -1, accessToken = "new", expiresIn = null)), db.userDao().listAll().first())
        db.testEntityDao().saveTestEntity(TestEntity(1, "t", null))
        db.testEntityDao().saveTestEntity(TestEntity(5, null, 9))
        assertEquals(TestEntity(5, null, 9), db.testEntityDao().getTestEntity(5))
        assertTrue(runCatching { db.testEntityDao().getTestEntity(1) }.isFailure)
    }
}
