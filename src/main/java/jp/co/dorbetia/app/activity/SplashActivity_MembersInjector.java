/*
 * Fills a SplashActivity's repository field with a ModelRepository. The value is drawn from the
 * provider held since construction, whether that came through the constructor or create. One get
 * call is made for each injectMembers call.
 */
package jp.co.dorbetia.app.activity;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ModelRepository> repositoryProvider;

  public SplashActivity_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ModelRepository> repositoryProvider) {
    return new SplashActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The null check comes before the provider call, so nothing is fetched for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
