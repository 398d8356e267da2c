/*
 * Sets the view-model factory field on any BaseFragment, whatever its view-model type T and
 * binding type V. create() keeps a provider, and each injectMembers call takes one factory from it
 * and passes it to the static injectViewModelFactory.
 */
package com.cyvino.athlete.ui.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseFragment_MembersInjector<T extends BaseViewModel, V extends ViewBinding> implements MembersInjector<BaseFragment<T, V>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends BaseViewModel, V extends ViewBinding> MembersInjector<BaseFragment<T, V>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<T, V>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T, V> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <T extends BaseViewModel, V extends ViewBinding> void injectViewModelFactory(
      BaseFragment<T, V> instance, ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly with no null check, so a null from the provider lands in the
    // fragment as is, and the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
