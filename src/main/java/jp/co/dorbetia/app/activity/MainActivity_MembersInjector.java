/*
 * Supplies a MainActivity's repository field from a ModelRepository provider. The provider is kept
 * from construction, whether through the constructor or through create. The provider's get is then
 * called each time injectMembers runs.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public MainActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new MainActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // This check runs first, so a null activity never reaches the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
