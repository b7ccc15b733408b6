/*
 * Injects the repository field of a SearchResultPagerFragment: the static create factory and the
 * constructor both only keep the ModelRepository provider, and injectMembers reads from it later.
 */
package jp.co.dorbetia.app.fragment.search.item;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultPagerFragment_MembersInjector
    implements MembersInjector<SearchResultPagerFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchResultPagerFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchResultPagerFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new SearchResultPagerFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchResultPagerFragment instance) {
    // A null fragment throws NullPointerException with a fixed message instead of failing at the
    // field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
