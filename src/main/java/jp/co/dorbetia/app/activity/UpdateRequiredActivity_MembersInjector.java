/*
 * Injects a ModelRepository into the repository field of an existing UpdateRequiredActivity. The
 * provider is received by the constructor, or through the static create factory, and stored. Its
 * get is called once on every injectMembers call.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateRequiredActivity_MembersInjector implements MembersInjector<UpdateRequiredActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public UpdateRequiredActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UpdateRequiredActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new UpdateRequiredActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UpdateRequiredActivity instance) {
    // Null targets fail here before any value is requested from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
