/*
 * Fills the injectable fields of an ActivitiesFragment that has already been created.
 * injectMembers first sets the view model factory through BaseFragment's injector. It then sets
 * the fragment's own ConnectionObserver field. Each value is taken fresh from its provider.
 */
package com.cyvino.athlete.ui.main.today.activities;

import androidx.lifecycle.ViewModelProvider;

import com.cyvino.athlete.logic.connection.ConnectionObserver;
import com.cyvino.athlete.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivitiesFragment_MembersInjector implements MembersInjector<ActivitiesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConnectionObserver> connectionProvider;

  public ActivitiesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConnectionObserver> connectionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionProvider = connectionProvider;
  }

  public static MembersInjector<ActivitiesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConnectionObserver> connectionProvider) {
    return new ActivitiesFragment_MembersInjector(viewModelFactoryProvider, connectionProvider);
  }

  @Override
  public void injectMembers(ActivitiesFragment instance) {
    // The inherited field is set before the fragment's own field, so the base part of the fragment
    // is filled first.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnection(instance, connectionProvider.get());
  }

  public static void injectConnection(ActivitiesFragment instance,
      ConnectionObserver connection) {
    // This is a direct field assignment from another class in the same package, so connection
    // cannot be private; making it private would stop this line from compiling.
    instance.connection = connection;
  }
}
