/*
 * Sets a SettingActivity's repository field from a stored ModelRepository provider. Construction
 * happens through the constructor or the static create factory. The provider's get runs on every
 * call to injectMembers.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public SettingActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new SettingActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null activity stops here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
