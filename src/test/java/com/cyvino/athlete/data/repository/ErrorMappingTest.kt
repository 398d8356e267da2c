/*
 * Tests how server failures become ErrorIdentification values in three places: mapToError on a
 * response body by status code, the parsing of server timestamps, and the full path from a
 * UserRepository call through the local server to the error the caller receives. Each test starts
 * its own server. The last two build a DataLayer on it.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.R
import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.StringReference
import com.cyvino.athlete.data.repository.rest.ErrorResponse
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.StringResource
import com.cyvino.athlete.stubs.server.TeamServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMappingTest {
    private val server = TeamServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun statusCodesMapToTheirErrors() {
        // The body carries a message, a code and a dictionary key, and strings resolves that key
        // to a description.
        val body = ErrorResponse("Message text", "code", "dictionary.key")
        val strings = listOf(StringReference("dictionary.key", "Described"))
        // 200 and 201 map to None. 502 falls to ErrorWithMessage here, and so does 405 below.
        val expected = mapOf(200 to ErrorIdentification.None::class, 201 to ErrorIdentification.None::class,
            401 to ErrorIdentification.Authentication::class, 400 to ErrorIdentification.Validation::class,
            403 to ErrorIdentification.BadEmailOrPassword::class, 404 to ErrorIdentification.NotFound::class,
            500 to ErrorIdentification.ServerError::class, 502 to ErrorIdentification.ErrorWithMessage::class)
        expected.forEach { (status, type) -> assertEquals("$status", type, body.mapToError(status, strings)::class) }
        val withMessage = body.mapToError(405, strings) as ErrorIdentification.ErrorWithMessage
        // The code becomes the message, and the dictionary text found by key becomes the
        // description.
        assertEquals("code" to StringResource.fromString("Described"), withMessage.message to withMessage.description)
        // With a blank code and no key, the body's own message text is used instead.
        assertEquals("Message text", ErrorResponse("Message text", " ", null).mapToError(502, strings).message)
        // With an empty body and no strings, 502 yields Unknown rather than ErrorWithMessage.
        assertTrue(ErrorResponse(null, null, null).mapToError(502, null) is ErrorIdentification.Unknown)
    }

    @Test
    fun serverTimesReadTheirFractionAsPartOfASecond() {
        // fromApiTimeFormat is an extension declared inside BaseRepository, so with on a
        // repository cast to it brings it into scope.
        with(DataLayer(server).userRepository as BaseRepository) {
            // The seven fraction digits .1234567 add 123 ms to the whole second, so the epoch
            // milliseconds end in 123.
            assertEquals(1741946400123L, "2025-03-14T10:00:00.1234567Z".fromApiTimeFormat())
        }
    }

    @Test
    fun serverErrorsReachTheCallerMapped() {
        val data = DataLayer(server)
        val users = data.userRepository
        // The write runs on the IO dispatcher, off the main thread, where Room refuses queries by
        // default.
        runBlocking(Dispatchers.IO) {
            // Seeds the dictionary, so the closed-team error can find its text by key.
            data.db.stringsDao().override(listOf(StringReference("mobileApp.auth.login.instanceNotAllowed", "Not for this team")))
        }

        val unknownTeam = users.loginTeam("nobody").blockingFirst().errorIdentification as ErrorIdentification.ErrorWithMessage
        // An unknown team gets its description from an app string resource, while the closed team
        // below gets it from the seeded dictionary.
        assertEquals(StringResource.fromInt(R.string.login_invalid_team), unknownTeam.description)
        val closedTeam = users.loginTeam("closed").blockingFirst().errorIdentification as ErrorIdentification.ErrorWithMessage
        assertEquals(StringResource.fromString("Not for this team"), closedTeam.description)
        // A wrong password maps to BadEmailOrPassword and carries the server's error code as its
        // message.
        assertEquals("invalid_grant", (users.login("athlete@demo.test", "wrong").blockingFirst().errorIdentification
            as ErrorIdentification.BadEmailOrPassword).message)
        // Valid credentials for a non-athlete account still fail, with UserNotAthlete.
        assertTrue(users.login("coach@demo.test", "coach-pass").blockingFirst().errorIdentification is ErrorIdentification.UserNotAthlete)
        // Before any sign-in, currentUser reports Authentication.
        assertTrue(users.currentUser().blockingGet().errorIdentification is ErrorIdentification.Authentication)
        // An empty address gives Validation, an unknown one gives BadRequest, and the known
        // address with different capitals succeeds.
        assertTrue(users.sendPasswordReset("").blockingGet().errorIdentification is ErrorIdentification.Validation)
        assertTrue(users.sendPasswordReset("someone@else.test").blockingGet().errorIdentification is ErrorIdentification.BadRequest)
        assertTrue(users.sendPasswordReset("Athlete@demo.test").blockingGet().errorIdentification is ErrorIdentification.None)
    }
}
