/*
 * Profile of a user, mapped from capitalised JSON keys. Beyond the raw fields it derives a display
 * name, a role check, and a gender label and icon. The label and icon come from matching the
 * stored gender text against the nested Gender table. Most fields default to -1 or an empty string
 * rather than null.
 */
package com.cyvino.athlete.data.entities

import android.content.Context
import com.squareup.moshi.Json
import com.cyvino.athlete.R
import java.util.Date

class UserData {
    @Json(name = "UserId")                 var userId: Long?         = -1
    @Json(name = "AccountStateId")         var accountStateId: Int?  = -1
    @Json(name = "Email")                  var email: String?        = ""
    @Json(name = "FirstName")              var firstName: String?    = ""
    @Json(name = "LastName")               var lastName: String?     = ""
    @Json(name = "MiddleName")             var middleName: String?   = ""
    @Json(name = "Phone")                  var phone: String?        = ""
    @Json(name = "Role")                   var role: String?         = ""
    @Json(name = "AvatarFileName")         var avatarFilename: String? = ""
    @Json(name = "Gender")                 var gender: String?       = ""
    @Json(name = "Birthday")               var birthday: String?     = ""
    @Json(name = "MemberSince")            var memberSince: String?  = ""
    @Json(name = "MemberUntil")            var memberUntil: String?  = ""
    @Json(name = "TokenValidity")          var tokenValidity: String? = ""

    /**
     * Only this field defaults to null; turning JSON into a Date needs a Date adapter, which
     * nothing in this class registers.
     */
    @Json(name = "AgreementValidTo")       var agreementValidTo: Date? = null

    /**
     * An empty or null first name yields just the last name; a first name of "Ann" with a null
     * last name gives "Ann " with a trailing space.
     */
    val fullname: String
        get() = if (firstName.isNullOrEmpty()) lastName ?: "" else "$firstName ${lastName ?: ""}"

    /**
     * Matches the gender key exactly, case included, so "Male" or a null gender finds no entry and
     * falls back to the unknown label.
     */
    fun getGenderName(context: Context) : String {
        val key = this.gender
        return context.getString(Gender.entries.firstOrNull { it.key == key }?.label ?: R.string.profile_gender_unknown)
    }
    /**
     * The fallback here is the prefer-not-to-say icon, not an unknown one, so unmatched and
     * declined genders look the same.
     */
    fun getGenderIcon() : Int {
        val key = this.gender
        return Gender.entries.firstOrNull { it.key == key }?.icon ?: R.drawable.ic_gender_prefer_not_to_say
    }

    /**
     * Compares the role exactly and case-sensitively; a null role gives false.
     */
    val isAthlete
        get() = role == "athlete"

    /**
     * The keys are the stored gender texts; "male" and "man" share one label and icon, as do
     * "female" and "woman".
     */
    enum class Gender(val key: String, val label: Int, val icon: Int) {
        Male("male", R.string.profile_gender_male, R.drawable.ic_male),
        Man("man", R.string.profile_gender_male, R.drawable.ic_male),
        Female("female", R.string.profile_gender_female, R.drawable.ic_female),
        Woman("woman", R.string.profile_gender_female, R.drawable.ic_female),
        NonBinary("nonBinary", R.string.profile_gender_non_binary, R.drawable.ic_gender_non_binary),
        PreferNotToSay("preferNotToSay", R.string.profile_gender_prefer_not_to_say, R.drawable.ic_gender_prefer_not_to_say)
    }
}
