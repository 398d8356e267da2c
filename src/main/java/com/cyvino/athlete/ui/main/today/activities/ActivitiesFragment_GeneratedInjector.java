package com.cyvino.athlete.ui.main.today.activities;

/**
 * Entry point through which a component injects an existing ActivitiesFragment instance.
 */
public interface ActivitiesFragment_GeneratedInjector {
  void injectActivitiesFragment(ActivitiesFragment activitiesFragment);
}
