/*
 * Fills the two injected fields of a MainActivity for Dagger. injectMembers first sets the
 * view-model factory through BaseActivity_MembersInjector, reusing the base-class logic, and then
 * sets the connection observer through injectConnection. Each value comes from its own provider.
 */
package com.cyvino.athlete.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.cyvino.athlete.logic.connection.ConnectionObserver;
import com.cyvino.athlete.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConnectionObserver> connectionProvider;

  public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConnectionObserver> connectionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionProvider = connectionProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConnectionObserver> connectionProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, connectionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // MainActivity is passed here as a BaseActivity, so its inherited viewModelFactory field is
    // filled by the same code that serves every BaseActivity.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnection(instance, connectionProvider.get());
  }

  public static void injectConnection(MainActivity instance, ConnectionObserver connection) {
    // Direct field write with no null check.
    instance.connection = connection;
  }
}
