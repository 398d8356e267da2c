package com.cyvino.athlete.ui.login;

/**
 * The injecting component implements this to set LoginActivity's injected members.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
