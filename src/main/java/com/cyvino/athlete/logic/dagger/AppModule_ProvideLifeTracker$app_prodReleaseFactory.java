/*
 * Gives Dagger an AppLifeTracker. An AppLifeTrackerImpl from implProvider passes through the
 * matching AppModule method, and the result is returned as the interface. The impl itself can come
 * from AppLifeTrackerImpl_Factory, which builds a new object on each get.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.logic.app_life.AppLifeTracker;
import com.cyvino.athlete.logic.app_life.AppLifeTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLifeTracker$app_prodReleaseFactory implements Factory<AppLifeTracker> {
  private final AppModule module;

  private final Provider<AppLifeTrackerImpl> implProvider;

  public AppModule_ProvideLifeTracker$app_prodReleaseFactory(AppModule module,
      Provider<AppLifeTrackerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AppLifeTracker get() {
    // Each get fetches the impl and calls the module again, so without scoping elsewhere every
    // request gets a new tracker.
    return provideLifeTracker$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvideLifeTracker$app_prodReleaseFactory create(AppModule module,
      Provider<AppLifeTrackerImpl> implProvider) {
    return new AppModule_ProvideLifeTracker$app_prodReleaseFactory(module, implProvider);
  }

  public static AppLifeTracker provideLifeTracker$app_prodRelease(AppModule instance,
      AppLifeTrackerImpl impl) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLifeTracker$app_prodRelease(impl));
  }
}
