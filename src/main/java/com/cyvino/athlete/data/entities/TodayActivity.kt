package com.cyvino.athlete.data.entities

/**
 * Every member is nullable, so implementers may leave any value unset.
 */
interface TodayActivity {
    var id: Long?
    var date: String?
    var activityItem: ActivityItem?
    var valueString: String?
    var valueDouble: Double?
}
