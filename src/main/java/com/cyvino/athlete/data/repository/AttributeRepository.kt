/*
 * Contract for attribute items, exposed as a Flow. A value can be saved for an item id as a list
 * of any values or as one string. Files can be uploaded from a Uri or deleted. Each write reports
 * a Resource<Boolean> through a Single.
 */
package com.cyvino.athlete.data.repository

import android.net.Uri

import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.utils.Resource

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface AttributeRepository {
    val attributeItems: Flow<List<AttributeItem>>
    fun saveAttribute(
        id: Long,
        values: List<Any>
    ): Single<Resource<Boolean>>

    fun saveAttribute(
        id: Long,
        value: String
    ): Single<Resource<Boolean>>

    fun uploadFile(id: Long, uri: Uri): Single<Resource<Boolean>>
    fun deleteFile(id: Long): Single<Resource<Boolean>>
}
