/*
 * Checks two UserData helpers under Robolectric, so real app resources resolve: gender maps to a
 * display name and a drawable, and isAthlete compares the role string exactly.
 */
package com.cyvino.athlete.data.entities

import android.content.Context
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.cyvino.athlete.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun genderTextAndIconResolveFromTheAppResources() {
        val woman = UserData().apply { gender = "woman" }
        assertEquals("Female", woman.getGenderName(context))
        assertEquals(R.drawable.ic_female, woman.getGenderIcon())
        // The id must also resolve to a real drawable, not just equal the constant.
        assertNotNull(ContextCompat.getDrawable(context, woman.getGenderIcon()))
        // A gender value outside the known ones, here a capitalised "Male", gives Unknown and the
        // prefer-not-to-say icon.
        val unknown = UserData().apply { gender = "Male" }
        assertEquals("Unknown", unknown.getGenderName(context))
        assertEquals(R.drawable.ic_gender_prefer_not_to_say, unknown.getGenderIcon())
    }

    @Test
    fun onlyTheExactAthleteRoleCounts() {
        assertTrue(UserData().apply { role = "athlete" }.isAthlete)
        // Case matters: "Athlete" is not the athlete role.
        assertFalse(UserData().apply { role = "Athlete" }.isAthlete)
        assertFalse(UserData().apply { role = "coach" }.isAthlete)
    }
}
