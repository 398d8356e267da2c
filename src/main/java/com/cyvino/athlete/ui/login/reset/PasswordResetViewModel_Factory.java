/*
 * Builds PasswordResetViewModel objects for Dagger from a single UserRepository provider. get()
 * fetches the repository and passes it through newInstance to the constructor, giving a new view
 * model per call.
 */
package com.cyvino.athlete.ui.login.reset;

import com.cyvino.athlete.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PasswordResetViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PasswordResetViewModel get() {
    // The provider is queried again on every get() call.
    return newInstance(userRepositoryProvider.get());
  }

  public static PasswordResetViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new PasswordResetViewModel_Factory(userRepositoryProvider);
  }

  public static PasswordResetViewModel newInstance(UserRepository userRepository) {
    return new PasswordResetViewModel(userRepository);
  }
}
