package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.entities.AttributeItem

import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    val texts: Flow<StringProvider>
    /**
     * Emits the text for one id; texts gives the full lookup.
     */
    fun text(id: String): Flow<String>

    val visibleAddActions: Flow<List<AttributeItem>>

    val planCopyEnabled: Flow<Boolean>

    fun triggerUserConfigRefresh()
}
