package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.entities.AttributeItem

import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    fun getTexts(): Flow<StringProvider>
    /**
     * Emits the text for one id; getTexts gives the full lookup.
     */
    fun text(id: String): Flow<String>

    fun getVisibleAddActions(): Flow<List<AttributeItem>>

    fun getPlanCopyEnabled(): Flow<Boolean>

    fun triggerUserConfigRefresh()
}
