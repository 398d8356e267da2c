/*
 * Contract for plan data. It provides a week plan per user id as a Flowable of Resource and a
 * refresh trigger returning nothing. It also exposes Flows of week items, today's activities and
 * items, and a sync-in-progress flag, plus a video URL lookup by id.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.entities.PlanItem
import com.cyvino.athlete.data.entities.PlanTodayActivity
import com.cyvino.athlete.data.entities.PlanTodayItem
import com.cyvino.athlete.data.entities.WeekPlan
import com.cyvino.athlete.data.utils.Resource

import io.reactivex.Flowable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface PlanRepository {
    fun getWeekPlan(userId: Long): Flowable<Resource<WeekPlan>>
    fun triggerRefresh(): Unit
    val planWeekItems: Flow<List<PlanItem>>
    val planTodayActivities: Flow<List<PlanTodayActivity>>
    val planTodayItems: Flow<List<PlanTodayItem>>
    val syncInProgress: Flow<Boolean>

    fun fetchVideoUrl(id: Long): Single<Resource<String>>
}
