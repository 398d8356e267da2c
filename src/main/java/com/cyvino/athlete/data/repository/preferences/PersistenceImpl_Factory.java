/*
 * Supplies PersistenceImpl objects to Dagger. Each get() call asks the held SharedPreferences
 * provider for a value and passes it to newInstance, so every call constructs a new
 * PersistenceImpl. Callers that already hold the preferences can call newInstance alone.
 */
package com.cyvino.athlete.data.repository.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersistenceImpl_Factory implements Factory<PersistenceImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public PersistenceImpl_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PersistenceImpl get() {
    return newInstance(prefsProvider.get());
  }

  public static PersistenceImpl_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new PersistenceImpl_Factory(prefsProvider);
  }

  public static PersistenceImpl newInstance(SharedPreferences prefs) {
    return new PersistenceImpl(prefs);
  }
}
