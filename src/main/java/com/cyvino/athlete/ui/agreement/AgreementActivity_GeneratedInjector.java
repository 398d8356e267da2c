package com.cyvino.athlete.ui.agreement;

/**
 * The injecting component implements this to set AgreementActivity's injected members.
 */
public interface AgreementActivity_GeneratedInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);
}
