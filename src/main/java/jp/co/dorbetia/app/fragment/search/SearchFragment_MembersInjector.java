/*
 * Dagger members injector that supplies SearchFragment's repository field from a ModelRepository
 * provider fixed at construction.
 */
package jp.co.dorbetia.app.fragment.search;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new SearchFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Null is refused with a NullPointerException before any repository is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must not be private, and a second injection replaces
    // the first value.
    instance.repository = repositoryProvider.get();
  }
}
