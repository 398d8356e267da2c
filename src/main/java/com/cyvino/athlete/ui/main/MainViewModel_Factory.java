/*
 * Builds MainViewModel objects for Dagger from five repository providers: user, config, attribute,
 * plan and reality. create() and the constructor only store the providers, and nothing is fetched
 * until get() runs. Each get() call reads one value from every provider and passes the five to
 * newInstance, which calls the constructor, so a new view model comes back per call.
 */
package com.cyvino.athlete.ui.main;

import com.cyvino.athlete.data.repository.AttributeRepository;
import com.cyvino.athlete.data.repository.ConfigRepository;
import com.cyvino.athlete.data.repository.PlanRepository;
import com.cyvino.athlete.data.repository.RealityRepository;
import com.cyvino.athlete.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Left unread until get(), so building the factory touches no repository.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AttributeRepository> attributeRepositoryProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<RealityRepository> realityRepositoryProvider;

  public MainViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AttributeRepository> attributeRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<RealityRepository> realityRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.attributeRepositoryProvider = attributeRepositoryProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.realityRepositoryProvider = realityRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are positional and must match the constructor order: user, config, attribute,
    // plan, reality. The providers are read in that same order.
    return newInstance(userRepositoryProvider.get(), configRepositoryProvider.get(), attributeRepositoryProvider.get(), planRepositoryProvider.get(), realityRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AttributeRepository> attributeRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<RealityRepository> realityRepositoryProvider) {
    return new MainViewModel_Factory(userRepositoryProvider, configRepositoryProvider, attributeRepositoryProvider, planRepositoryProvider, realityRepositoryProvider);
  }

  // Static, so a caller already holding the five repositories can build the view model without
  // providers. It adds no checks, so null arguments reach the constructor unchanged.
  public static MainViewModel newInstance(UserRepository userRepository,
      ConfigRepository configRepository, AttributeRepository attributeRepository,
      PlanRepository planRepository, RealityRepository realityRepository) {
    return new MainViewModel(userRepository, configRepository, attributeRepository, planRepository, realityRepository);
  }
}
