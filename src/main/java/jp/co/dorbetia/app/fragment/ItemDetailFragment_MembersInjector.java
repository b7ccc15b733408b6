/*
 * Dagger members injector for ItemDetailFragment. Unlike the repository injectors beside it, it
 * supplies an ItemDetailPresenter, taken from its provider into the itemDetailPresenter field.
 */
package jp.co.dorbetia.app.fragment;

import com.bridetro.appcommon.presenter.ItemDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailFragment_MembersInjector implements MembersInjector<ItemDetailFragment> {
  private final Provider<ItemDetailPresenter> itemDetailPresenterProvider;

  public ItemDetailFragment_MembersInjector(Provider<ItemDetailPresenter> itemDetailPresenterProvider) {
    this.itemDetailPresenterProvider = itemDetailPresenterProvider;
  }

  public static MembersInjector<ItemDetailFragment> create(Provider<ItemDetailPresenter> itemDetailPresenterProvider) {
    return new ItemDetailFragment_MembersInjector(itemDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ItemDetailFragment instance) {
    // Rejects a null fragment with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh get() from the provider and overwrites any earlier presenter.
    instance.itemDetailPresenter = itemDetailPresenterProvider.get();
  }
}
