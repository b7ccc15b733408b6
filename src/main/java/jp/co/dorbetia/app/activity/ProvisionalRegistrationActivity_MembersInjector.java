/*
 * Injects a ModelRepository into an existing ProvisionalRegistrationActivity. The provider is kept
 * in a final field, set by the constructor that create also uses. Each call to injectMembers takes
 * one value from it and writes it into the activity's repository field.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvisionalRegistrationActivity_MembersInjector implements MembersInjector<ProvisionalRegistrationActivity> {
  /**
   * Final, so one injector always draws from the same provider.
   */
  private final Provider<ModelRepository> repositoryProvider;

  public ProvisionalRegistrationActivity_MembersInjector(
      Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ProvisionalRegistrationActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new ProvisionalRegistrationActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ProvisionalRegistrationActivity instance) {
    // Guards against a null activity before the provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
