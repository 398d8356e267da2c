/*
 * Builds AboutViewModel instances for Dagger. The factory keeps a provider for the
 * ConfigRepository, and each get asks that provider for a repository and passes it to the view
 * model constructor.
 */
package com.cyvino.athlete.ui.main.about;

import com.cyvino.athlete.data.repository.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public AboutViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AboutViewModel get() {
    // The provider is resolved again on every call, so each get returns a new AboutViewModel.
    return newInstance(configRepositoryProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new AboutViewModel_Factory(configRepositoryProvider);
  }

  public static AboutViewModel newInstance(ConfigRepository configRepository) {
    return new AboutViewModel(configRepository);
  }
}
