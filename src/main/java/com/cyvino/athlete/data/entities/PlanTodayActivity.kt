/*
 * Room row for today's planned activity value, implementing TodayActivity so it can be handled
 * through the same type as RealityTodayActivity.
 */
package com.cyvino.athlete.data.entities

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, two rows with equal fields compare equal, and copy() can derive a changed row.
 */
@Entity(tableName="todays_plan_activity")
data class PlanTodayActivity (

    @PrimaryKey
    @NonNull
    override var id: Long? = null,

    override var date: String = "",

    override var valueDouble: Double? = null,

    override var valueString: String? = null,

    @Embedded(prefix = "activity_item_")
    override var activityItem: ActivityItem? = null
) : TodayActivity
