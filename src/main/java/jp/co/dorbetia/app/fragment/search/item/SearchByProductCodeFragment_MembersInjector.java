/*
 * Gives a SearchByProductCodeFragment its presenter. The injector keeps a
 * SearchByProductCodePresenter provider, and on each injectMembers call it asks that provider for
 * an instance and assigns it to the fragment's field.
 */
package jp.co.dorbetia.app.fragment.search.item;

import com.bridetro.appcommon.presenter.SearchByProductCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByProductCodeFragment_MembersInjector
    implements MembersInjector<SearchByProductCodeFragment> {
  private final Provider<SearchByProductCodePresenter> presenterProvider;

  public SearchByProductCodeFragment_MembersInjector(
      Provider<SearchByProductCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchByProductCodeFragment> create(
      Provider<SearchByProductCodePresenter> presenterProvider) {
    return new SearchByProductCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchByProductCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so the presenter field must stay non-private and visible from
    // this package; calling injectMembers again replaces whatever presenter was there.
    instance.presenter = presenterProvider.get();
  }
}
