/*
 * Dagger members injector for MembershipFragment, filling its repository field from a stored
 * ModelRepository provider when injectMembers runs.
 */
package jp.co.dorbetia.app.fragment.member;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipFragment_MembersInjector implements MembersInjector<MembershipFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public MembershipFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static factory equal to the constructor.
   */
  public static MembersInjector<MembershipFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new MembershipFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MembershipFragment instance) {
    // The null check comes first, so a null target gets a NullPointerException with a clear
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
