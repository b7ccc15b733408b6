/*
 * Sets the repository field of a CoenWebView from a ModelRepository provider kept since
 * construction, with one provider lookup per injectMembers call.
 */
package jp.co.dorbetia.app.view;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoenWebView_MembersInjector implements MembersInjector<CoenWebView> {
  private final Provider<ModelRepository> repositoryProvider;

  public CoenWebView_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CoenWebView> create(
      Provider<ModelRepository> repositoryProvider) {
    return new CoenWebView_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CoenWebView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because of the direct assignment, the view's repository field must stay visible to this
    // package and must not be private.
    instance.repository = repositoryProvider.get();
  }
}
