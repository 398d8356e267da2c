/*
 * Gives Dagger an ActivityRepository. It takes an ActivityRepositoryImpl from its provider, passes
 * it to the matching AppModule method and returns the result under the interface type. get does
 * this for each request, and the static method holds the shared path, which can also be called
 * directly.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.data.repository.ActivityRepository;
import com.cyvino.athlete.data.repository.ActivityRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideActivityRepository$app_prodReleaseFactory implements Factory<ActivityRepository> {
  private final AppModule module;

  private final Provider<ActivityRepositoryImpl> implProvider;

  public AppModule_ProvideActivityRepository$app_prodReleaseFactory(AppModule module,
      Provider<ActivityRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ActivityRepository get() {
    // Nothing is cached here: each get asks implProvider again and calls the module method again.
    return provideActivityRepository$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvideActivityRepository$app_prodReleaseFactory create(AppModule module,
      Provider<ActivityRepositoryImpl> implProvider) {
    return new AppModule_ProvideActivityRepository$app_prodReleaseFactory(module, implProvider);
  }

  public static ActivityRepository provideActivityRepository$app_prodRelease(AppModule instance,
      ActivityRepositoryImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null repository leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityRepository$app_prodRelease(impl));
  }
}
