/*
 * Supplies ColorSizeModalPresenter objects to Dagger: create wraps a ModelRepository provider, and
 * each get call takes a repository from that provider and builds a new presenter, so every call
 * returns a distinct presenter.
 */
package com.bridetro.appcommon.presenter;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorSizeModalPresenter_Factory implements Factory<ColorSizeModalPresenter> {
  private final Provider<ModelRepository> repositoryProvider;

  public ColorSizeModalPresenter_Factory(Provider<ModelRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ColorSizeModalPresenter get() {  
    return new ColorSizeModalPresenter(repositoryProvider.get());
  }

  public static Factory<ColorSizeModalPresenter> create(Provider<ModelRepository> repositoryProvider) {    return new ColorSizeModalPresenter_Factory(repositoryProvider);
  }
}
