/*
 * Supplies RefreshTokenInterceptor objects to Dagger from two providers. Each get() call resolves
 * the persistence provider first and then the token repository provider, and passes both to
 * newInstance, which constructs a new interceptor every time. create only stores the providers and
 * resolves nothing until get() runs.
 */
package com.cyvino.athlete.data.utils;

import com.cyvino.athlete.data.repository.TokenRepository;
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefreshTokenInterceptor_Factory implements Factory<RefreshTokenInterceptor> {
  private final Provider<PersistenceInterface> persistenceProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public RefreshTokenInterceptor_Factory(
      Provider<PersistenceInterface> persistenceProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.persistenceProvider = persistenceProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    return newInstance(persistenceProvider.get(), tokenRepositoryProvider.get());
  }

  public static RefreshTokenInterceptor_Factory create(
      Provider<PersistenceInterface> persistenceProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new RefreshTokenInterceptor_Factory(persistenceProvider, tokenRepositoryProvider);
  }

  // Builds an interceptor straight from dependencies that are already resolved, with no provider
  // lookup. get() also ends here, so both paths construct the object the same way.
  public static RefreshTokenInterceptor newInstance(PersistenceInterface persistence,
      TokenRepository tokenRepository) {
    return new RefreshTokenInterceptor(persistence, tokenRepository);
  }
}
