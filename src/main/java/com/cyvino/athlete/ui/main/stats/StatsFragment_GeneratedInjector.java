package com.cyvino.athlete.ui.main.stats;

/**
 * Entry point through which a component injects an existing StatsFragment instance.
 */
public interface StatsFragment_GeneratedInjector {
  void injectStatsFragment(StatsFragment statsFragment);
}
