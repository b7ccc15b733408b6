/*
 * Dagger members injector for LimitedSalePageFragment, setting its repository field from a
 * ModelRepository provider fixed at construction.
 */
package jp.co.dorbetia.app.fragment;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LimitedSalePageFragment_MembersInjector implements MembersInjector<LimitedSalePageFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public LimitedSalePageFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<LimitedSalePageFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new LimitedSalePageFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LimitedSalePageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must not be private to the fragment.
    instance.repository = repositoryProvider.get();
  }
}
