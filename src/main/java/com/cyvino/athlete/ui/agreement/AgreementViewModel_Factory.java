/*
 * Builds AgreementViewModel objects for Dagger from two providers, one for a UserRepository and
 * one for an AgreementRepository. create() stores the providers, and each get() pulls one value
 * from each and passes both to newInstance, which calls the constructor, so every call returns a
 * fresh view model.
 */
package com.cyvino.athlete.ui.agreement;

import com.cyvino.athlete.data.repository.AgreementRepository;
import com.cyvino.athlete.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgreementViewModel_Factory implements Factory<AgreementViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<AgreementRepository> agreementRepositoryProvider;

  public AgreementViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
  }

  @Override
  public AgreementViewModel get() {
    // Arguments are positional, user repository first and agreement repository second, matching
    // the constructor's parameter order.
    return newInstance(repositoryProvider.get(), agreementRepositoryProvider.get());
  }

  public static AgreementViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider) {
    return new AgreementViewModel_Factory(repositoryProvider, agreementRepositoryProvider);
  }

  public static AgreementViewModel newInstance(UserRepository repository,
      AgreementRepository agreementRepository) {
    return new AgreementViewModel(repository, agreementRepository);
  }
}
