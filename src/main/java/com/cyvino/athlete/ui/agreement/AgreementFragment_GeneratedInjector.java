package com.cyvino.athlete.ui.agreement;

/**
 * The injecting component implements this to set AgreementFragment's injected members.
 */
public interface AgreementFragment_GeneratedInjector {
  void injectAgreementFragment(AgreementFragment agreementFragment);
}
