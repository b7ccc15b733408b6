/*
 * Gives a StoreSearchByAreaFragment its ModelRepository. The provider passed to create or the
 * constructor is kept in a final field, and injectMembers fetches from it and writes the result to
 * the fragment's repository field.
 */
package jp.co.dorbetia.app.fragment.search.store;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSearchByAreaFragment_MembersInjector
    implements MembersInjector<StoreSearchByAreaFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public StoreSearchByAreaFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StoreSearchByAreaFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new StoreSearchByAreaFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StoreSearchByAreaFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same fragment twice fetches from the provider again and replaces the earlier
    // repository reference.
    instance.repository = repositoryProvider.get();
  }
}
