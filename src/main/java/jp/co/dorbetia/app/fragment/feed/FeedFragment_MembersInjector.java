/*
 * Dagger members injector that, on each injectMembers call, takes a ModelRepository from its
 * provider and stores it in FeedFragment's repository field.
 */
package jp.co.dorbetia.app.fragment.feed;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  /**
   * Holds the provider only; getting a repository waits until injection.
   */
  public FeedFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new FeedFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // A null fragment throws NullPointerException with a fixed message, and nothing is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
