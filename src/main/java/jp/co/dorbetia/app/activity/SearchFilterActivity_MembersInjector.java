/*
 * Gives a SearchFilterActivity its ModelRepository by writing to the activity's repository field.
 * The provider passed to the constructor, or through create, is stored. It is then asked for a
 * value on every injectMembers call.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFilterActivity_MembersInjector implements MembersInjector<SearchFilterActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchFilterActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchFilterActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new SearchFilterActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchFilterActivity instance) {
    // Rejects null first, so the provider is only queried for a real target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
