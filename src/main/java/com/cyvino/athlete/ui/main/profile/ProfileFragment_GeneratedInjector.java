package com.cyvino.athlete.ui.main.profile;

/**
 * Entry point through which a component injects an existing ProfileFragment instance.
 */
public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
