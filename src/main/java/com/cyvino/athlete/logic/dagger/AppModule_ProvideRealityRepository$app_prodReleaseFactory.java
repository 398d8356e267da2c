/*
 * Gives Dagger a RealityRepository. A RealityRepositoryImpl from implProvider is passed to the
 * matching AppModule method, and its result is returned as the interface. create and the
 * constructor only record the module and the provider, so the impl is not resolved until the first
 * get.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.data.repository.RealityRepository;
import com.cyvino.athlete.data.repository.RealityRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRealityRepository$app_prodReleaseFactory implements Factory<RealityRepository> {
  private final AppModule module;

  private final Provider<RealityRepositoryImpl> implProvider;

  public AppModule_ProvideRealityRepository$app_prodReleaseFactory(AppModule module,
      Provider<RealityRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public RealityRepository get() {
    // Every get resolves implProvider anew and calls the module method again; any sharing of one
    // repository depends on the provider's scope.
    return provideRealityRepository$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvideRealityRepository$app_prodReleaseFactory create(AppModule module,
      Provider<RealityRepositoryImpl> implProvider) {
    return new AppModule_ProvideRealityRepository$app_prodReleaseFactory(module, implProvider);
  }

  public static RealityRepository provideRealityRepository$app_prodRelease(AppModule instance,
      RealityRepositoryImpl impl) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // injected RealityRepository values are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideRealityRepository$app_prodRelease(impl));
  }
}
