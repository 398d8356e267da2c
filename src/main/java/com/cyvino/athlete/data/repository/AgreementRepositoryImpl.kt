/*
 * Builds the agreement address from the stored teamKey preference, with demo as the default,
 * passed through parseToUrl(false) and followed by /settings/personal. Preferences are read on
 * every call and nothing is cached.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface

import javax.inject.Inject

import retrofit2.Retrofit

class AgreementRepositoryImpl @Inject constructor(
    db: MVVMAndroidDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
) : BaseRepository(db, basicPersistence, retrofit), AgreementRepository {

    override fun agreementUrl(): String {
        return basicPersistence.getStringFromSharedPreferences("teamKey", "demo").parseToUrl(false) + "/settings/personal"
    }
}
