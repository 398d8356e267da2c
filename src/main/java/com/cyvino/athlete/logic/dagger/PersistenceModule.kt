package com.cyvino.athlete.logic.dagger

import com.cyvino.athlete.data.repository.preferences.PersistenceImpl
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import dagger.Module
import dagger.Provides

@Module
class PersistenceModule {
    /**
     * Requests for PersistenceInterface are served by the injected PersistenceImpl.
     */
    @Provides
    internal fun providePersistenceInterface(impl: PersistenceImpl): PersistenceInterface = impl
}
