/*
 * Sets a CategorySearchFragment's repository field from a ModelRepository provider that is held
 * since construction. The create method and the constructor build the same injector, and each
 * injectMembers call pulls one value from that provider.
 */
package jp.co.dorbetia.app.fragment.search.item;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySearchFragment_MembersInjector implements MembersInjector<CategorySearchFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public CategorySearchFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CategorySearchFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new CategorySearchFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CategorySearchFragment instance) {
    // A null target fails here, before the provider is asked, so no repository is requested for a
    // missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
