/*
 * Fills a StoreAreaListFragment's repository from the stored ModelRepository provider each time
 * injectMembers runs; building the injector through create or the constructor only keeps that
 * provider.
 */
package jp.co.dorbetia.app.fragment.search.store;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreAreaListFragment_MembersInjector
    implements MembersInjector<StoreAreaListFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public StoreAreaListFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StoreAreaListFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new StoreAreaListFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StoreAreaListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is reached directly, so it must remain non-private in the fragment, which shares
    // this package.
    instance.repository = repositoryProvider.get();
  }
}
