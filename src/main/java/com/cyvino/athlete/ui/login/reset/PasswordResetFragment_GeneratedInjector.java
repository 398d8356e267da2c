package com.cyvino.athlete.ui.login.reset;

/**
 * The injecting component implements this to set PasswordResetFragment's injected members.
 */
public interface PasswordResetFragment_GeneratedInjector {
  void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment);
}
