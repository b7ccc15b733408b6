/*
 * Supplies a SearchResultFragment with a ModelRepository by storing a provider at construction
 * and, in injectMembers, copying that provider's current value into the fragment's repository
 * field.
 */
package jp.co.dorbetia.app.fragment.search.item;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector
    implements MembersInjector<SearchResultFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchResultFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<ModelRepository> repositoryProvider) {
    return new SearchResultFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The get call runs once per injection, so whether fragments share one repository depends on
    // how the provider's binding is scoped.
    instance.repository = repositoryProvider.get();
  }
}
