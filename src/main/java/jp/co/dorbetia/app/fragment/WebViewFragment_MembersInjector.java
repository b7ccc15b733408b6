/*
 * Dagger members injector for WebViewFragment that assigns its repository field from the
 * ModelRepository provider given at construction.
 */
package jp.co.dorbetia.app.fragment;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public WebViewFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Equivalent to the constructor, exposed as a MembersInjector.
   */
  public static MembersInjector<WebViewFragment> create(Provider<ModelRepository> repositoryProvider) {
    return new WebViewFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Checked before the provider is touched, so a null fragment throws without obtaining a
    // repository.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
