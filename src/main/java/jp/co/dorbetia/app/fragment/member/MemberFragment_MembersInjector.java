/*
 * Dagger members injector that writes a ModelRepository, drawn from its provider, into
 * MemberFragment's repository field.
 */
package jp.co.dorbetia.app.fragment.member;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberFragment_MembersInjector implements MembersInjector<MemberFragment> {
  /**
   * Set once in the constructor and never replaced.
   */
  private final Provider<ModelRepository> repositoryProvider;

  public MemberFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MemberFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new MemberFragment_MembersInjector(repositoryProvider);
  }

  /**
   * Throws NullPointerException for a null fragment; otherwise calls the provider once and
   * overwrites the field.
   */
  @Override
  public void injectMembers(MemberFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
