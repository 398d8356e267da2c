/*
 * Gives Dagger a LanguageStateTracker, which AppModule builds from a PersistenceInterface and a
 * Context. get resolves both providers and hands the values to the static method, which calls the
 * module and rejects a null result. Since DeviceTracker's factory in this package depends on
 * LanguageStateTracker, a DeviceTracker request also needs this type resolved first.
 */
package com.cyvino.athlete.logic.dagger;

import android.content.Context;

import com.cyvino.athlete.data.repository.preferences.PersistenceInterface;
import com.cyvino.athlete.data.utils.LanguageStateTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLanguageTracker$app_prodReleaseFactory implements Factory<LanguageStateTracker> {
  private final AppModule module;

  private final Provider<PersistenceInterface> persistenceProvider;

  private final Provider<Context> applicationProvider;

  public AppModule_ProvideLanguageTracker$app_prodReleaseFactory(AppModule module,
      Provider<PersistenceInterface> persistenceProvider,
      Provider<Context> applicationProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanguageStateTracker get() {
    // Persistence is resolved before the Context, following Java's left-to-right argument
    // evaluation; nothing is cached between calls.
    return provideLanguageTracker$app_prodRelease(module, persistenceProvider.get(), applicationProvider.get());
  }

  public static AppModule_ProvideLanguageTracker$app_prodReleaseFactory create(AppModule module,
      Provider<PersistenceInterface> persistenceProvider,
      Provider<Context> applicationProvider) {
    return new AppModule_ProvideLanguageTracker$app_prodReleaseFactory(module, persistenceProvider, applicationProvider);
  }

  public static LanguageStateTracker provideLanguageTracker$app_prodRelease(AppModule instance,
      PersistenceInterface persistence, Context application) {
    // checkNotNullFromProvides throws NullPointerException if the module yields a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageTracker$app_prodRelease(persistence, application));
  }
}
