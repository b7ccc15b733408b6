/*
 * Assigns a ModelRepository to a StoreDetailFragment's repository field during injectMembers,
 * using a provider captured once when the injector is created.
 */
package jp.co.dorbetia.app.fragment.search.store;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDetailFragment_MembersInjector implements MembersInjector<StoreDetailFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public StoreDetailFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StoreDetailFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new StoreDetailFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StoreDetailFragment instance) {
    // Rejecting null up front leaves the provider untouched and gives a clear NullPointerException
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
