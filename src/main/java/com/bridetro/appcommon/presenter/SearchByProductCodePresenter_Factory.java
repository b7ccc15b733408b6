/*
 * Supplies SearchByProductCodePresenter objects to Dagger: the static create stores a
 * ModelRepository provider, and get asks it for a repository on every call and passes it to a new
 * presenter's constructor.
 */
package com.bridetro.appcommon.presenter;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchByProductCodePresenter_Factory implements Factory<SearchByProductCodePresenter> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchByProductCodePresenter_Factory(Provider<ModelRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchByProductCodePresenter get() {  
    return new SearchByProductCodePresenter(repositoryProvider.get());
  }

  public static Factory<SearchByProductCodePresenter> create(Provider<ModelRepository> repositoryProvider) {    return new SearchByProductCodePresenter_Factory(repositoryProvider);
  }
}
