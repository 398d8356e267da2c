package com.cyvino.athlete.ui.login.credentials;

/**
 * The injecting component implements this to set LoginCredentialsFragment's injected members.
 */
public interface LoginCredentialsFragment_GeneratedInjector {
  void injectLoginCredentialsFragment(
      LoginCredentialsFragment loginCredentialsFragment);
}
