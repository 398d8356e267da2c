/*
 * Creates TodayViewModel objects for Dagger from six repository providers: user, plan, reality,
 * config, activity and attribute. The constructor or create stores these providers. get then
 * resolves every provider and passes the six results through newInstance to the view model
 * constructor. Calls share nothing except the stored providers, so each get builds its own view
 * model.
 */
package com.cyvino.athlete.ui.main.today;

import com.cyvino.athlete.data.repository.ActivityRepository;
import com.cyvino.athlete.data.repository.AttributeRepository;
import com.cyvino.athlete.data.repository.ConfigRepository;
import com.cyvino.athlete.data.repository.PlanRepository;
import com.cyvino.athlete.data.repository.RealityRepository;
import com.cyvino.athlete.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodayViewModel_Factory implements Factory<TodayViewModel> {
  /**
   * The fields follow the constructor's parameter order, which is not the order used in
   * PlanViewModel_Factory.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<RealityRepository> realityRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<AttributeRepository> attributeRepositoryProvider;

  public TodayViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<RealityRepository> realityRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<AttributeRepository> attributeRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.realityRepositoryProvider = realityRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.attributeRepositoryProvider = attributeRepositoryProvider;
  }

  @Override
  public TodayViewModel get() {
    // Java evaluates these arguments left to right, so the user repository is resolved first and
    // the attribute repository last. If a provider throws, the later providers are not asked and
    // no view model is built.
    return newInstance(userRepositoryProvider.get(), planRepositoryProvider.get(), realityRepositoryProvider.get(), configRepositoryProvider.get(), activityRepositoryProvider.get(), attributeRepositoryProvider.get());
  }

  public static TodayViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<RealityRepository> realityRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<AttributeRepository> attributeRepositoryProvider) {
    // Same as the public constructor. The six providers must be passed in the order user, plan,
    // reality, config, activity, attribute.
    return new TodayViewModel_Factory(userRepositoryProvider, planRepositoryProvider, realityRepositoryProvider, configRepositoryProvider, activityRepositoryProvider, attributeRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories the caller already holds, without touching
   * any provider.
   */
  public static TodayViewModel newInstance(UserRepository userRepository,
      PlanRepository planRepository, RealityRepository realityRepository,
      ConfigRepository configRepository, ActivityRepository activityRepository,
      AttributeRepository attributeRepository) {
    return new TodayViewModel(userRepository, planRepository, realityRepository, configRepository, activityRepository, attributeRepository);
  }
}
