/*
 * Fills the repository field of an existing LimitedSaleActivity with a ModelRepository. The value
 * comes from the provider that the constructor or the static create factory receives. The provider
 * is queried once per injectMembers call.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LimitedSaleActivity_MembersInjector implements MembersInjector<LimitedSaleActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public LimitedSaleActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LimitedSaleActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new LimitedSaleActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LimitedSaleActivity instance) {
    // Null is rejected with a NullPointerException before the provider is touched, so a bad call
    // does not consume a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
