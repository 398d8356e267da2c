/*
 * Builds ViewModels for Android's ViewModelProvider from a Dagger-injected map of class keys to
 * providers. It looks up the exact requested class first and throws IllegalArgumentException when
 * no registered class fits.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class DaggerViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            for ((key, value) in creators)
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
        }
        return try {
            // Each call asks the provider again. The unchecked cast holds because every key names
            // the class its provider builds, or a subtype of it in the fallback case.
            creator.get() as T
        } catch (e: Exception) {
            // Any failure from the provider is rethrown unchecked, with the original as its cause.
            throw RuntimeException(e)
        }
    }
}
