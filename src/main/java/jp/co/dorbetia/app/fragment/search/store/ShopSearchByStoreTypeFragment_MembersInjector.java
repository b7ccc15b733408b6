/*
 * Places a ModelRepository into a ShopSearchByStoreTypeFragment. The provider is fixed when the
 * injector is built, and every injectMembers call asks it again and overwrites the fragment's
 * repository field.
 */
package jp.co.dorbetia.app.fragment.search.store;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSearchByStoreTypeFragment_MembersInjector
    implements MembersInjector<ShopSearchByStoreTypeFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public ShopSearchByStoreTypeFragment_MembersInjector(
      Provider<ModelRepository> repositoryProvider) {
    // The provider is only stored here, not called, so no repository is obtained until the first
    // injection.
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShopSearchByStoreTypeFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new ShopSearchByStoreTypeFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShopSearchByStoreTypeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
