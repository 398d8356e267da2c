/*
 * Gives Dagger a ConfigRepository. A ConfigRepositoryImpl from implProvider is passed to the
 * matching AppModule method, and that method's result is returned as the interface. get drives the
 * lookup on demand, and the static method carries the shared logic so it can also be called with
 * explicit arguments.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.data.repository.ConfigRepository;
import com.cyvino.athlete.data.repository.ConfigRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideConfigRepository$app_prodReleaseFactory implements Factory<ConfigRepository> {
  private final AppModule module;

  private final Provider<ConfigRepositoryImpl> implProvider;

  public AppModule_ProvideConfigRepository$app_prodReleaseFactory(AppModule module,
      Provider<ConfigRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ConfigRepository get() {
    // No caching: every get resolves implProvider again and calls the module method again.
    return provideConfigRepository$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvideConfigRepository$app_prodReleaseFactory create(AppModule module,
      Provider<ConfigRepositoryImpl> implProvider) {
    return new AppModule_ProvideConfigRepository$app_prodReleaseFactory(module, implProvider);
  }

  public static ConfigRepository provideConfigRepository$app_prodRelease(AppModule instance,
      ConfigRepositoryImpl impl) {
    // Throws a NullPointerException if the module returns null, so an injected ConfigRepository is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository$app_prodRelease(impl));
  }
}
