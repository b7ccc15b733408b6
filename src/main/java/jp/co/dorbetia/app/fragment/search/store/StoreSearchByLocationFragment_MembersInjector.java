/*
 * Injects a StoreSearchByLocationFragment with a ModelRepository. The injector holds only the
 * provider, reads it once per injectMembers call and writes the result into the fragment's
 * repository field.
 */
package jp.co.dorbetia.app.fragment.search.store;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSearchByLocationFragment_MembersInjector
    implements MembersInjector<StoreSearchByLocationFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public StoreSearchByLocationFragment_MembersInjector(
      Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StoreSearchByLocationFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new StoreSearchByLocationFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StoreSearchByLocationFragment instance) {
    // A null fragment stops here with NullPointerException, so the provider is never consulted for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
