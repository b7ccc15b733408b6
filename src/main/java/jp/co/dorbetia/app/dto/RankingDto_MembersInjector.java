/*
 * Dagger members injector for RankingDto. It holds a provider of ModelRepository and, on
 * injectMembers, writes one instance from it into the object's repository field.
 */
package jp.co.dorbetia.app.dto;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingDto_MembersInjector implements MembersInjector<RankingDto> {
  private final Provider<ModelRepository> repositoryProvider;

  public RankingDto_MembersInjector(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RankingDto> create(Provider<ModelRepository> repositoryProvider) {
    return new RankingDto_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RankingDto instance) {
    // A null target fails at once with a NullPointerException instead of failing at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
