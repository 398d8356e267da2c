/*
 * Sets the view-model factory field on any BaseActivity, whatever its view-model type T and
 * binding type V. injectMembers takes one factory from the stored provider and passes it to the
 * static injectViewModelFactory, which MainActivity_MembersInjector also calls so the base field
 * is filled alongside its own.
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
public final class BaseActivity_MembersInjector<T extends BaseViewModel, V extends ViewBinding> implements MembersInjector<BaseActivity<T, V>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends BaseViewModel, V extends ViewBinding> MembersInjector<BaseActivity<T, V>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector<T, V>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T, V> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <T extends BaseViewModel, V extends ViewBinding> void injectViewModelFactory(
      BaseActivity<T, V> instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check; the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
