/*
 * Supplies ItemDetailPresenter objects to Dagger by holding a ModelRepository provider and, on
 * each get, building a fresh presenter around whatever repository that provider returns at that
 * moment.
 */
package com.bridetro.appcommon.presenter;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailPresenter_Factory implements Factory<ItemDetailPresenter> {
  private final Provider<ModelRepository> repositoryProvider;

  public ItemDetailPresenter_Factory(Provider<ModelRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemDetailPresenter get() {  
    return new ItemDetailPresenter(repositoryProvider.get());
  }

  public static Factory<ItemDetailPresenter> create(Provider<ModelRepository> repositoryProvider) {    return new ItemDetailPresenter_Factory(repositoryProvider);
  }
}
