/*
 * Dagger members injector that gives PopupDialogFragment its repository field from a
 * ModelRepository provider.
 */
package jp.co.dorbetia.app.fragment;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupDialogFragment_MembersInjector implements MembersInjector<PopupDialogFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public PopupDialogFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PopupDialogFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new PopupDialogFragment_MembersInjector(repositoryProvider);
  }

  /**
   * Injection needs a non-null dialog fragment; the provider is consulted once per call.
   */
  @Override
  public void injectMembers(PopupDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces whatever repository the fragment held before, so injecting twice leaves the later
    // provider result.
    instance.repository = repositoryProvider.get();
  }
}
