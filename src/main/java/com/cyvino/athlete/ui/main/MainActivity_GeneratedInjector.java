package com.cyvino.athlete.ui.main;

/**
 * The injecting component implements this to set MainActivity's injected members.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
