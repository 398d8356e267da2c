/*
 * Exposes PersistenceImpl wherever PersistenceInterface is injected. Because this @Provides method
 * is unscoped, each injection gets whatever PersistenceImpl's own binding supplies.
 */
package com.cyvino.athlete.logic.dagger

import com.cyvino.athlete.data.repository.preferences.PersistenceImpl
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
class PersistenceModule {
    @Provides
    internal fun providePersistenceInterface(impl: PersistenceImpl): PersistenceInterface = impl
}
