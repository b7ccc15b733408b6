/*
 * Sets the repository field of an already constructed BaseWebView from a stored ModelRepository
 * provider, asking the provider afresh on every injectMembers call.
 */
package com.bridetro.appcommon.view.widget;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebView_MembersInjector implements MembersInjector<BaseWebView> {
  private final Provider<ModelRepository> repositoryProvider;

  public BaseWebView_MembersInjector(Provider<ModelRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BaseWebView> create(Provider<ModelRepository> repositoryProvider) {    return new BaseWebView_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BaseWebView instance) {  
    // Null targets are rejected with a NullPointerException before any repository is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.repository = repositoryProvider.get();
  }

}
