/*
 * Contract for reality data. getWeekReality and triggerRefresh return nothing, and copying today's
 * plan into reality reports a Resource<Boolean>. Today's activities and items are exposed as
 * Flows, with a direct lookup by attribute id and a sync-in-progress flag.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.entities.RealityTodayActivity
import com.cyvino.athlete.data.entities.RealityTodayItem
import com.cyvino.athlete.data.utils.Resource

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface RealityRepository {
    fun getWeekReality(): Unit
    fun triggerRefresh(): Unit
    fun copyTodayPlanToReality(): Single<Resource<Boolean>>

    fun getRealityTodayActivities(): Flow<List<RealityTodayActivity>>
    fun getRealityTodayItems(): Flow<List<RealityTodayItem>>
    /**
     * Returns synchronously; null when today has no item for the attribute id.
     */
    fun getRealityTodayItemByAttrId(attributeId: Long): RealityTodayItem?

    val syncInProgress: Flow<Boolean>
}
