package com.cyvino.athlete.ui.main.today;

/**
 * Entry point through which a component injects an existing TodayFragment instance.
 */
public interface TodayFragment_GeneratedInjector {
  void injectTodayFragment(TodayFragment todayFragment);
}
