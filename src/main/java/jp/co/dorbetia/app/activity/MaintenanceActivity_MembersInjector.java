/*
 * Assigns a ModelRepository to the repository field of a MaintenanceActivity after the activity
 * has been built. The provider is stored once, via the constructor or the static create factory.
 * Each injectMembers call reads a fresh result from get.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceActivity_MembersInjector implements MembersInjector<MaintenanceActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public MaintenanceActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MaintenanceActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new MaintenanceActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceActivity instance) {
    // Null input throws at once, and no provider call happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
