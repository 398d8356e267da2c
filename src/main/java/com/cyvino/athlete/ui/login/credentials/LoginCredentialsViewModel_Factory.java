/*
 * Builds LoginCredentialsViewModel objects for Dagger: create() stores a UserRepository provider,
 * and each get() takes one repository from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.cyvino.athlete.ui.login.credentials;

import com.cyvino.athlete.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginCredentialsViewModel_Factory implements Factory<LoginCredentialsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LoginCredentialsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginCredentialsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static LoginCredentialsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginCredentialsViewModel_Factory(userRepositoryProvider);
  }

  // Static, so a caller that already holds a repository can build the view model without any
  // provider.
  public static LoginCredentialsViewModel newInstance(UserRepository userRepository) {
    return new LoginCredentialsViewModel(userRepository);
  }
}
