/*
 * Gives Dagger a ContentResolver obtained by AppModule from a Context. get pulls the Context from
 * contextProvider on each call and passes it through the static method, which calls the module and
 * rejects a null result.
 */
package com.cyvino.athlete.logic.dagger;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideContentResolver$app_prodReleaseFactory implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideContentResolver$app_prodReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is fetched at call time, not at construction, so create works before the Context
    // is available.
    return provideContentResolver$app_prodRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideContentResolver$app_prodReleaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideContentResolver$app_prodReleaseFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver$app_prodRelease(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null for the
    // resolver.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver$app_prodRelease(context));
  }
}
