/*
 * Supplies a ColorSizeModalView with a ColorSizeModalPresenter, which is taken from the stored
 * provider during injectMembers and written into the view's presenter field.
 */
package jp.co.dorbetia.app.view.color_size_modal;

import com.bridetro.appcommon.presenter.ColorSizeModalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorSizeModalView_MembersInjector
    implements MembersInjector<ColorSizeModalView> {
  private final Provider<ColorSizeModalPresenter> presenterProvider;

  public ColorSizeModalView_MembersInjector(Provider<ColorSizeModalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ColorSizeModalView> create(
      Provider<ColorSizeModalPresenter> presenterProvider) {
    return new ColorSizeModalView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ColorSizeModalView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched on each injection, so whether views share one presenter depends on
    // how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
