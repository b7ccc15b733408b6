/*
 * Dagger members injector for NoticeFragment. It keeps a ModelRepository provider and, on each
 * injectMembers, stores the provider's result in the fragment's repository field.
 */
package jp.co.dorbetia.app.fragment.member;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeFragment_MembersInjector implements MembersInjector<NoticeFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public NoticeFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Factory with the constructor's effect.
   */
  public static MembersInjector<NoticeFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new NoticeFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NoticeFragment instance) {
    // A null fragment throws NullPointerException and leaves the provider uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
