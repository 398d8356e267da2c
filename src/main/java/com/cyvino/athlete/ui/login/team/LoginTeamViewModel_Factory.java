/*
 * Builds LoginTeamViewModel objects for Dagger from a UserRepository provider and a
 * PersistenceInterface provider. create() stores both, and get() pulls one value from each and
 * passes them to newInstance, which calls the constructor, so each call yields a new view model.
 */
package com.cyvino.athlete.ui.login.team;

import com.cyvino.athlete.data.repository.UserRepository;
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginTeamViewModel_Factory implements Factory<LoginTeamViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PersistenceInterface> persistenceInterfaceProvider;

  public LoginTeamViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.persistenceInterfaceProvider = persistenceInterfaceProvider;
  }

  @Override
  public LoginTeamViewModel get() {
    // Providers are read left to right, user repository first, and the values go to the
    // constructor in that same order.
    return newInstance(userRepositoryProvider.get(), persistenceInterfaceProvider.get());
  }

  public static LoginTeamViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider) {
    return new LoginTeamViewModel_Factory(userRepositoryProvider, persistenceInterfaceProvider);
  }

  public static LoginTeamViewModel newInstance(UserRepository userRepository,
      PersistenceInterface persistenceInterface) {
    return new LoginTeamViewModel(userRepository, persistenceInterface);
  }
}
