package com.cyvino.athlete.ui.main.plan;

/**
 * Entry point through which a component injects an existing PlanFragment instance.
 */
public interface PlanFragment_GeneratedInjector {
  void injectPlanFragment(PlanFragment planFragment);
}
