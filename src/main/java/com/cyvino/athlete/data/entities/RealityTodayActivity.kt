/*
 * Room row for today's actual activity value, matching PlanTodayActivity field for field through
 * the shared TodayActivity interface.
 */
package com.cyvino.athlete.data.entities

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Its table is separate from todays_plan_activity, so plan and reality rows are stored apart.
 */
@Entity(tableName="todays_reality_activity")
data class RealityTodayActivity (

    @PrimaryKey
    @NonNull
    override var id: Long? = null,

    override var date: String = "",

    override var valueDouble: Double? = null,

    override var valueString: String? = null,

    @Embedded(prefix = "activity_item_")
    override var activityItem: ActivityItem? = null
) : TodayActivity
