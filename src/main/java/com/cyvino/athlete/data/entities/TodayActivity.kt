package com.cyvino.athlete.data.entities

/**
 * Every member but the date is nullable, so implementers may leave those values unset.
 */
interface TodayActivity {
    var id: Long?
    var date: String
    var activityItem: ActivityItem?
    var valueString: String?
    var valueDouble: Double?
}
