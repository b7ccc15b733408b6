/*
 * Fills the repository field of an existing BaseWebViewFragment from a ModelRepository provider;
 * create builds the injector once, and injectMembers can then be run on each fragment instance.
 */
package com.bridetro.appcommon.view.fragment;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewFragment_MembersInjector implements MembersInjector<BaseWebViewFragment> {
  private final Provider<ModelRepository> repositoryProvider;

  public BaseWebViewFragment_MembersInjector(Provider<ModelRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BaseWebViewFragment> create(Provider<ModelRepository> repositoryProvider) {    return new BaseWebViewFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BaseWebViewFragment instance) {  
    // A null fragment fails at once with a NullPointerException, before the provider is asked for
    // anything; otherwise any earlier repository value is overwritten.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.repository = repositoryProvider.get();
  }

}
