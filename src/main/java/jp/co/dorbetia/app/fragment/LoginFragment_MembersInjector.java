/*
 * Dagger members injector: injectMembers puts one ModelRepository from the stored provider into
 * LoginFragment's repository field.
 */
package jp.co.dorbetia.app.fragment;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  /**
   * The provider is kept, not called, so no repository is obtained until injectMembers runs.
   */
  public LoginFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new LoginFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Null targets are refused with a NullPointerException; otherwise any earlier value of
    // repository is overwritten.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
