/*
 * Gives Dagger a ConnectionObserver built by AppModule from a Context. get fetches the Context
 * from applicationProvider and passes it to the static method, which calls the module and checks
 * the result. The module and provider are stored once, and the Context is requested again on each
 * get.
 */
package com.cyvino.athlete.logic.dagger;

import android.content.Context;

import com.cyvino.athlete.logic.connection.ConnectionObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideConnectionObserver$app_prodReleaseFactory implements Factory<ConnectionObserver> {
  private final AppModule module;

  private final Provider<Context> applicationProvider;

  public AppModule_ProvideConnectionObserver$app_prodReleaseFactory(AppModule module,
      Provider<Context> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectionObserver get() {
    // Each get resolves the Context anew and asks the module for an observer again; sharing one
    // observer depends on how this factory is scoped elsewhere.
    return provideConnectionObserver$app_prodRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideConnectionObserver$app_prodReleaseFactory create(
      AppModule module, Provider<Context> applicationProvider) {
    return new AppModule_ProvideConnectionObserver$app_prodReleaseFactory(module, applicationProvider);
  }

  public static ConnectionObserver provideConnectionObserver$app_prodRelease(AppModule instance,
      Context application) {
    // A null observer from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionObserver$app_prodRelease(application));
  }
}
