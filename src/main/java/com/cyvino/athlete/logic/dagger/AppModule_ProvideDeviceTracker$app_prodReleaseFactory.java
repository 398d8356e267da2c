/*
 * Gives Dagger a DeviceTracker, which AppModule builds from a LanguageStateTracker, a
 * PersistenceInterface and a Context. The constructor and create only store the module and the
 * three providers. get resolves all three providers and passes the values to the static method,
 * which calls the module and rejects a null result. The LanguageStateTracker required here is the
 * same type that the language tracker factory in this package returns.
 */
package com.cyvino.athlete.logic.dagger;

import android.content.Context;

import com.cyvino.athlete.data.repository.preferences.PersistenceInterface;
import com.cyvino.athlete.data.utils.DeviceTracker;
import com.cyvino.athlete.data.utils.LanguageStateTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDeviceTracker$app_prodReleaseFactory implements Factory<DeviceTracker> {
  private final AppModule module;

  private final Provider<LanguageStateTracker> languageStateTrackerProvider;

  private final Provider<PersistenceInterface> persistenceInterfaceProvider;

  private final Provider<Context> applicationProvider;

  public AppModule_ProvideDeviceTracker$app_prodReleaseFactory(AppModule module,
      Provider<LanguageStateTracker> languageStateTrackerProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<Context> applicationProvider) {
    this.module = module;
    this.languageStateTrackerProvider = languageStateTrackerProvider;
    this.persistenceInterfaceProvider = persistenceInterfaceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceTracker get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // language tracker, persistence, then Context, and all three before the module method runs. If
    // one provider throws, the later ones are not queried and no tracker is built.
    return provideDeviceTracker$app_prodRelease(module, languageStateTrackerProvider.get(), persistenceInterfaceProvider.get(), applicationProvider.get());
  }

  public static AppModule_ProvideDeviceTracker$app_prodReleaseFactory create(AppModule module,
      Provider<LanguageStateTracker> languageStateTrackerProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<Context> applicationProvider) {
    return new AppModule_ProvideDeviceTracker$app_prodReleaseFactory(module, languageStateTrackerProvider, persistenceInterfaceProvider, applicationProvider);
  }

  public static DeviceTracker provideDeviceTracker$app_prodRelease(AppModule instance,
      LanguageStateTracker languageStateTracker,
      PersistenceInterface persistenceInterface, Context application) {
    // The argument order must match the module method's signature, which takes the language
    // tracker, the persistence interface and the Context in that order. A null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceTracker$app_prodRelease(languageStateTracker, persistenceInterface, application));
  }
}
