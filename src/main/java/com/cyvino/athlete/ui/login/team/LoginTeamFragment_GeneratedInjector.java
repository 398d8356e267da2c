package com.cyvino.athlete.ui.login.team;

/**
 * The injecting component implements this to set LoginTeamFragment's injected members.
 */
public interface LoginTeamFragment_GeneratedInjector {
  void injectLoginTeamFragment(LoginTeamFragment loginTeamFragment);
}
