package com.cyvino.athlete.ui.main.settings;

/**
 * Entry point through which a component injects an existing SettingsFragment instance.
 */
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
