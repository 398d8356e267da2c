package com.cyvino.athlete.ui.main.about;

/**
 * Entry point through which a component injects an existing AboutFragment instance.
 */
public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
