/*
 * Dagger members injector that sets MyPageFragment's repository from the ModelRepository provider
 * passed in at construction or through create.
 */
package jp.co.dorbetia.app.fragment.member;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPageFragment_MembersInjector implements MembersInjector<MyPageFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public MyPageFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyPageFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new MyPageFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyPageFragment instance) {
    // Rejects null before calling the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls the provider again, and the scope of that provider decides whether the
    // repository is shared.
    instance.repository = repositoryProvider.get();
  }
}
