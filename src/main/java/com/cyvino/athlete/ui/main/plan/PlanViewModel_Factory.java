/*
 * Supplies PlanViewModel instances through Dagger's Factory interface. The constructor stores
 * three providers, for the config, plan and user repositories. get resolves each one and hands the
 * results to newInstance, which calls the view model constructor with them in that same order.
 */
package com.cyvino.athlete.ui.main.plan;

import com.cyvino.athlete.data.repository.ConfigRepository;
import com.cyvino.athlete.data.repository.PlanRepository;
import com.cyvino.athlete.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlanViewModel_Factory implements Factory<PlanViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PlanViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PlanViewModel get() {
    // All three providers are asked again on each call, so every get builds a separate
    // PlanViewModel.
    return newInstance(configRepositoryProvider.get(), planRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Gives the same result as calling the public constructor.
   */
  public static PlanViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PlanViewModel_Factory(configRepositoryProvider, planRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model straight from repositories the caller already holds, without using any
   * provider.
   */
  public static PlanViewModel newInstance(ConfigRepository configRepository,
      PlanRepository planRepository, UserRepository userRepository) {
    return new PlanViewModel(configRepository, planRepository, userRepository);
  }
}
