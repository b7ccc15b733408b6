/*
 * Dagger members injector that fills a FavoriteFragment's repository field from the
 * ModelRepository provider passed to its constructor or to create.
 */
package jp.co.dorbetia.app.fragment;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public FavoriteFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FavoriteFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new FavoriteFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one repository depends on the
    // provider's scope.
    instance.repository = repositoryProvider.get();
  }
}
