/*
 * Injects a ModelRepository into an ItemDetailActivity that already exists. The static create
 * factory and the public constructor both keep the given provider. Each injectMembers call asks
 * that provider for a value and assigns it to the activity's repository field.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailActivity_MembersInjector implements MembersInjector<ItemDetailActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public ItemDetailActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ItemDetailActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new ItemDetailActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ItemDetailActivity instance) {
    // A null target fails fast here, before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
