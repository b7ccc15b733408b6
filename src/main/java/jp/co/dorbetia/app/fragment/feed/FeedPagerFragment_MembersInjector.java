/*
 * Dagger members injector for FeedPagerFragment. Its one job is to set the repository field from
 * the ModelRepository provider it holds.
 */
package jp.co.dorbetia.app.fragment.feed;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedPagerFragment_MembersInjector implements MembersInjector<FeedPagerFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public FeedPagerFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<FeedPagerFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new FeedPagerFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FeedPagerFragment instance) {
    // Fails fast on a null fragment rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
