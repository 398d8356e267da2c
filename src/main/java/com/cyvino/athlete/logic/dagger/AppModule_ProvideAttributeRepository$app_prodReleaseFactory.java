/*
 * Gives Dagger an AttributeRepository. An AttributeRepositoryImpl comes from implProvider, goes
 * through the matching AppModule method, and the result is returned under the interface type. The
 * constructor and create only store the module and the provider, so every dependency is resolved
 * lazily, on the first and each later get.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.data.repository.AttributeRepository;
import com.cyvino.athlete.data.repository.AttributeRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAttributeRepository$app_prodReleaseFactory implements Factory<AttributeRepository> {
  private final AppModule module;

  private final Provider<AttributeRepositoryImpl> implProvider;

  public AppModule_ProvideAttributeRepository$app_prodReleaseFactory(AppModule module,
      Provider<AttributeRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AttributeRepository get() {
    // Each call fetches a fresh value from implProvider and calls the module again; this class
    // keeps no instance of its own.
    return provideAttributeRepository$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvideAttributeRepository$app_prodReleaseFactory create(
      AppModule module, Provider<AttributeRepositoryImpl> implProvider) {
    return new AppModule_ProvideAttributeRepository$app_prodReleaseFactory(module, implProvider);
  }

  public static AttributeRepository provideAttributeRepository$app_prodRelease(AppModule instance,
      AttributeRepositoryImpl impl) {
    // checkNotNullFromProvides rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAttributeRepository$app_prodRelease(impl));
  }
}
