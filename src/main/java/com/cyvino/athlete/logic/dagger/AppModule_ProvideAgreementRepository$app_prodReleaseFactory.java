/*
 * Gives Dagger an AgreementRepository. An AgreementRepositoryImpl is pulled from implProvider,
 * handed to the matching AppModule method, and the returned value is passed on under the interface
 * type. create and the constructor only store the module and the provider, and no work happens
 * until get is called.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.data.repository.AgreementRepository;
import com.cyvino.athlete.data.repository.AgreementRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAgreementRepository$app_prodReleaseFactory implements Factory<AgreementRepository> {
  private final AppModule module;

  private final Provider<AgreementRepositoryImpl> implProvider;

  public AppModule_ProvideAgreementRepository$app_prodReleaseFactory(AppModule module,
      Provider<AgreementRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AgreementRepository get() {
    // Each get repeats both steps, so whether callers share one repository depends on the scope of
    // implProvider, not on this class.
    return provideAgreementRepository$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvideAgreementRepository$app_prodReleaseFactory create(
      AppModule module, Provider<AgreementRepositoryImpl> implProvider) {
    return new AppModule_ProvideAgreementRepository$app_prodReleaseFactory(module, implProvider);
  }

  public static AgreementRepository provideAgreementRepository$app_prodRelease(AppModule instance,
      AgreementRepositoryImpl impl) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementRepository$app_prodRelease(impl));
  }
}
