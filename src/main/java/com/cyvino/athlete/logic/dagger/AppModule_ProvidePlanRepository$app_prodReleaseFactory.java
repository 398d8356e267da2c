/*
 * Gives Dagger a PlanRepository. A PlanRepositoryImpl comes from implProvider, goes through the
 * matching AppModule method, and the result is returned under the interface type. Construction
 * only stores the module and the provider, and the work happens in get, which delegates to the
 * static method.
 */
package com.cyvino.athlete.logic.dagger;

import com.cyvino.athlete.data.repository.PlanRepository;
import com.cyvino.athlete.data.repository.PlanRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePlanRepository$app_prodReleaseFactory implements Factory<PlanRepository> {
  private final AppModule module;

  private final Provider<PlanRepositoryImpl> implProvider;

  public AppModule_ProvidePlanRepository$app_prodReleaseFactory(AppModule module,
      Provider<PlanRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PlanRepository get() {
    // No instance is kept here: each get pulls from implProvider again and calls the module again.
    return providePlanRepository$app_prodRelease(module, implProvider.get());
  }

  public static AppModule_ProvidePlanRepository$app_prodReleaseFactory create(AppModule module,
      Provider<PlanRepositoryImpl> implProvider) {
    return new AppModule_ProvidePlanRepository$app_prodReleaseFactory(module, implProvider);
  }

  public static PlanRepository providePlanRepository$app_prodRelease(AppModule instance,
      PlanRepositoryImpl impl) {
    // A null repository from the module method is turned into a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePlanRepository$app_prodRelease(impl));
  }
}
