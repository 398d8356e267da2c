/*
 * Contract for activity items: a Flow of the full list, and saving one value for an item id as a
 * Single.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.utils.Resource

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface ActivityRepository {
    fun getActivityItems(): Flow<List<ActivityItem>>
    fun saveActivity(id: Long, value: Double): Single<Resource<Boolean>>
}
