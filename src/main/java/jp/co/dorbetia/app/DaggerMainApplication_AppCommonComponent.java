/*
 * Wires one repository provider from a caller-supplied ModelModule into three presenter providers
 * and one members injector per target type, and exposes an inject overload for each of those
 * types. Control runs builder(), then modelModule(...), then build(), which calls the constructor
 * and then initialize to create every provider and injector once. After that, each inject call
 * forwards its target to the matching injector. Most injectors take the repository provider
 * directly. ItemDetailFragment, ColorSizeModalView and SearchByProductCodeFragment instead get a
 * presenter provider, which itself wraps the repository provider.
 */
package jp.co.dorbetia.app;

import com.bridetro.appcommon.manager.module.ModelModule;
import com.bridetro.appcommon.manager.module.ModelModule_ProvideRepositoryFactory;
import com.bridetro.appcommon.model.repository.ModelRepository;
import com.bridetro.appcommon.presenter.ColorSizeModalPresenter;
import com.bridetro.appcommon.presenter.ColorSizeModalPresenter_Factory;
import com.bridetro.appcommon.presenter.ItemDetailPresenter;
import com.bridetro.appcommon.presenter.ItemDetailPresenter_Factory;
import com.bridetro.appcommon.presenter.SearchByProductCodePresenter;
import com.bridetro.appcommon.presenter.SearchByProductCodePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.dorbetia.app.activity.ItemDetailActivity;
import jp.co.dorbetia.app.activity.ItemDetailActivity_MembersInjector;
import jp.co.dorbetia.app.activity.LimitedSaleActivity;
import jp.co.dorbetia.app.activity.LimitedSaleActivity_MembersInjector;
import jp.co.dorbetia.app.activity.MainActivity;
import jp.co.dorbetia.app.activity.MainActivity_MembersInjector;
import jp.co.dorbetia.app.activity.MaintenanceActivity;
import jp.co.dorbetia.app.activity.MaintenanceActivity_MembersInjector;
import jp.co.dorbetia.app.activity.ProvisionalRegistrationActivity;
import jp.co.dorbetia.app.activity.ProvisionalRegistrationActivity_MembersInjector;
import jp.co.dorbetia.app.activity.SearchFilterActivity;
import jp.co.dorbetia.app.activity.SearchFilterActivity_MembersInjector;
import jp.co.dorbetia.app.activity.SettingActivity;
import jp.co.dorbetia.app.activity.SettingActivity_MembersInjector;
import jp.co.dorbetia.app.activity.SplashActivity;
import jp.co.dorbetia.app.activity.SplashActivity_MembersInjector;
import jp.co.dorbetia.app.activity.UpdateRequiredActivity;
import jp.co.dorbetia.app.activity.UpdateRequiredActivity_MembersInjector;
import jp.co.dorbetia.app.dto.RankingDto;
import jp.co.dorbetia.app.dto.RankingDto_MembersInjector;
import jp.co.dorbetia.app.fragment.FavoriteFragment;
import jp.co.dorbetia.app.fragment.FavoriteFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.ItemDetailFragment;
import jp.co.dorbetia.app.fragment.ItemDetailFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.LimitedSalePageFragment;
import jp.co.dorbetia.app.fragment.LimitedSalePageFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.LoginFragment;
import jp.co.dorbetia.app.fragment.LoginFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.PopupDialogFragment;
import jp.co.dorbetia.app.fragment.PopupDialogFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.WebViewFragment;
import jp.co.dorbetia.app.fragment.WebViewFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.feed.FeedFragment;
import jp.co.dorbetia.app.fragment.feed.FeedFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.feed.FeedPagerFragment;
import jp.co.dorbetia.app.fragment.feed.FeedPagerFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.member.MemberFragment;
import jp.co.dorbetia.app.fragment.member.MemberFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.member.MembershipFragment;
import jp.co.dorbetia.app.fragment.member.MembershipFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.member.MyPageFragment;
import jp.co.dorbetia.app.fragment.member.MyPageFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.member.NoticeFragment;
import jp.co.dorbetia.app.fragment.member.NoticeFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.SearchFragment;
import jp.co.dorbetia.app.fragment.search.SearchFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.item.CategorySearchFragment;
import jp.co.dorbetia.app.fragment.search.item.CategorySearchFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.item.SearchByProductCodeFragment;
import jp.co.dorbetia.app.fragment.search.item.SearchByProductCodeFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.item.SearchResultFragment;
import jp.co.dorbetia.app.fragment.search.item.SearchResultFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.item.SearchResultPagerFragment;
import jp.co.dorbetia.app.fragment.search.item.SearchResultPagerFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.store.ShopSearchByStoreTypeFragment;
import jp.co.dorbetia.app.fragment.search.store.ShopSearchByStoreTypeFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.store.StoreAreaListFragment;
import jp.co.dorbetia.app.fragment.search.store.StoreAreaListFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.store.StoreDetailFragment;
import jp.co.dorbetia.app.fragment.search.store.StoreDetailFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByAreaFragment;
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByAreaFragment_MembersInjector;
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByLocationFragment;
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByLocationFragment_MembersInjector;
import jp.co.dorbetia.app.view.CoenWebView;
import jp.co.dorbetia.app.view.CoenWebView_MembersInjector;
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView;
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView_MembersInjector;

/**
 * Implements MainApplication.AppCommonComponent with one inject overload per target type, each
 * backed by a private injector field. Nothing here creates targets: every activity, fragment, view
 * or ranking object must already exist and be passed in by the caller.
 */
public final class DaggerMainApplication_AppCommonComponent implements MainApplication.AppCommonComponent {
  /**
   * Root of the whole graph: every presenter provider and every injector below captures this
   * provider, directly or through a presenter provider. Whether repeated get() calls return the
   * same repository is decided by the ModelModule provide method, not by this class.
   */
  private Provider<ModelRepository> provideRepositoryProvider;

  /**
   * Built from the repository provider and used only by itemDetailFragmentMembersInjector, so
   * ItemDetailFragment receives its dependencies through this presenter provider, not the
   * repository provider.
   */
  private Provider<ItemDetailPresenter> itemDetailPresenterProvider;

  /**
   * Built from the repository provider and read only by searchByProductCodeFragmentMembersInjector
   * in initialize.
   */
  private Provider<SearchByProductCodePresenter> searchByProductCodePresenterProvider;

  /**
   * Built from the repository provider and consumed only when creating
   * colorSizeModalViewMembersInjector.
   */
  private Provider<ColorSizeModalPresenter> colorSizeModalPresenterProvider;

  /**
   * Each injector field serves exactly one inject overload. All of them stay null until initialize
   * runs, and initialize is reached only from the private constructor, so any component a caller
   * holds already has every field set.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<ItemDetailActivity> itemDetailActivityMembersInjector;

  private MembersInjector<LimitedSaleActivity> limitedSaleActivityMembersInjector;

  private MembersInjector<UpdateRequiredActivity> updateRequiredActivityMembersInjector;

  private MembersInjector<ProvisionalRegistrationActivity>
      provisionalRegistrationActivityMembersInjector;

  private MembersInjector<StoreSearchByLocationFragment>
      storeSearchByLocationFragmentMembersInjector;

  private MembersInjector<ItemDetailFragment> itemDetailFragmentMembersInjector;

  private MembersInjector<WebViewFragment> webViewFragmentMembersInjector;

  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  private MembersInjector<FeedFragment> feedFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<SearchFilterActivity> searchFilterActivityMembersInjector;

  private MembersInjector<CoenWebView> coenWebViewMembersInjector;

  private MembersInjector<StoreSearchByAreaFragment> storeSearchByAreaFragmentMembersInjector;

  private MembersInjector<PopupDialogFragment> popupDialogFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<FavoriteFragment> favoriteFragmentMembersInjector;

  private MembersInjector<CategorySearchFragment> categorySearchFragmentMembersInjector;

  private MembersInjector<SearchResultPagerFragment> searchResultPagerFragmentMembersInjector;

  private MembersInjector<ColorSizeModalView> colorSizeModalViewMembersInjector;

  private MembersInjector<FeedPagerFragment> feedPagerFragmentMembersInjector;

  private MembersInjector<MembershipFragment> membershipFragmentMembersInjector;

  private MembersInjector<RankingDto> rankingDtoMembersInjector;

  private MembersInjector<StoreAreaListFragment> storeAreaListFragmentMembersInjector;

  private MembersInjector<MemberFragment> memberFragmentMembersInjector;

  private MembersInjector<StoreDetailFragment> storeDetailFragmentMembersInjector;

  private MembersInjector<NoticeFragment> noticeFragmentMembersInjector;

  private MembersInjector<MyPageFragment> myPageFragmentMembersInjector;

  private MembersInjector<ShopSearchByStoreTypeFragment>
      shopSearchByStoreTypeFragmentMembersInjector;

  private MembersInjector<SearchByProductCodeFragment> searchByProductCodeFragmentMembersInjector;

  private MembersInjector<LimitedSalePageFragment> limitedSalePageFragmentMembersInjector;

  private MembersInjector<MaintenanceActivity> maintenanceActivityMembersInjector;

  /**
   * Private so that the only way in is Builder.build, which has already rejected a missing
   * ModelModule before this runs.
   */
  private DaggerMainApplication_AppCommonComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder each time. Builders are independent, so two builders configured
   * separately produce components with separate provider and injector objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the current field value, so a provider must be
   * assigned before any line that passes it on. If the presenter provider assignments were moved
   * below the injectors that take them, those injectors would be handed null instead of a
   * provider.
   */
  private void initialize(final Builder builder) {
    // The only read of builder state. The module reference is captured by the factory here, so
    // later changes to the Builder do not affect this component.
    this.provideRepositoryProvider = ModelModule_ProvideRepositoryFactory.create(builder.modelModule);
    // From here on, most injectors are created straight from the repository provider. The
    // exceptions are the three that follow a presenter provider assignment.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideRepositoryProvider);
    this.settingActivityMembersInjector = SettingActivity_MembersInjector.create(provideRepositoryProvider);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideRepositoryProvider);
    this.itemDetailActivityMembersInjector = ItemDetailActivity_MembersInjector.create(provideRepositoryProvider);
    this.limitedSaleActivityMembersInjector = LimitedSaleActivity_MembersInjector.create(provideRepositoryProvider);
    this.updateRequiredActivityMembersInjector = UpdateRequiredActivity_MembersInjector.create(provideRepositoryProvider);
    this.provisionalRegistrationActivityMembersInjector = ProvisionalRegistrationActivity_MembersInjector.create(provideRepositoryProvider);
    this.storeSearchByLocationFragmentMembersInjector = StoreSearchByLocationFragment_MembersInjector.create(provideRepositoryProvider);
    // Must come before the next line, which hands this provider to the ItemDetailFragment
    // injector.
    this.itemDetailPresenterProvider = ItemDetailPresenter_Factory.create(provideRepositoryProvider);
    this.itemDetailFragmentMembersInjector = ItemDetailFragment_MembersInjector.create(itemDetailPresenterProvider);
    this.webViewFragmentMembersInjector = WebViewFragment_MembersInjector.create(provideRepositoryProvider);
    this.searchResultFragmentMembersInjector = SearchResultFragment_MembersInjector.create(provideRepositoryProvider);
    this.feedFragmentMembersInjector = FeedFragment_MembersInjector.create(provideRepositoryProvider);
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(provideRepositoryProvider);
    this.searchFilterActivityMembersInjector = SearchFilterActivity_MembersInjector.create(provideRepositoryProvider);
    this.coenWebViewMembersInjector = CoenWebView_MembersInjector.create(provideRepositoryProvider);
    this.storeSearchByAreaFragmentMembersInjector = StoreSearchByAreaFragment_MembersInjector.create(provideRepositoryProvider);
    this.popupDialogFragmentMembersInjector = PopupDialogFragment_MembersInjector.create(provideRepositoryProvider);
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(provideRepositoryProvider);
    this.favoriteFragmentMembersInjector = FavoriteFragment_MembersInjector.create(provideRepositoryProvider);
    this.categorySearchFragmentMembersInjector = CategorySearchFragment_MembersInjector.create(provideRepositoryProvider);
    this.searchResultPagerFragmentMembersInjector = SearchResultPagerFragment_MembersInjector.create(provideRepositoryProvider);
    // Assigned just before colorSizeModalViewMembersInjector on the next line, which captures it.
    // Keeping the pair adjacent keeps the ordering rule easy to see.
    this.colorSizeModalPresenterProvider = ColorSizeModalPresenter_Factory.create(provideRepositoryProvider);
    this.colorSizeModalViewMembersInjector = ColorSizeModalView_MembersInjector.create(colorSizeModalPresenterProvider);
    this.feedPagerFragmentMembersInjector = FeedPagerFragment_MembersInjector.create(provideRepositoryProvider);
    this.membershipFragmentMembersInjector = MembershipFragment_MembersInjector.create(provideRepositoryProvider);
    this.rankingDtoMembersInjector = RankingDto_MembersInjector.create(provideRepositoryProvider);
    this.storeAreaListFragmentMembersInjector = StoreAreaListFragment_MembersInjector.create(provideRepositoryProvider);
    this.memberFragmentMembersInjector = MemberFragment_MembersInjector.create(provideRepositoryProvider);
    this.storeDetailFragmentMembersInjector = StoreDetailFragment_MembersInjector.create(provideRepositoryProvider);
    this.noticeFragmentMembersInjector = NoticeFragment_MembersInjector.create(provideRepositoryProvider);
    this.myPageFragmentMembersInjector = MyPageFragment_MembersInjector.create(provideRepositoryProvider);
    this.shopSearchByStoreTypeFragmentMembersInjector = ShopSearchByStoreTypeFragment_MembersInjector.create(provideRepositoryProvider);
    // Same ordering rule: the SearchByProductCodeFragment injector on the next line captures this
    // provider, so it has to be non-null by then.
    this.searchByProductCodePresenterProvider = SearchByProductCodePresenter_Factory.create(provideRepositoryProvider);
    this.searchByProductCodeFragmentMembersInjector = SearchByProductCodeFragment_MembersInjector.create(searchByProductCodePresenterProvider);
    this.limitedSalePageFragmentMembersInjector = LimitedSalePageFragment_MembersInjector.create(provideRepositoryProvider);
    this.maintenanceActivityMembersInjector = MaintenanceActivity_MembersInjector.create(provideRepositoryProvider);
  }

  /**
   * The Java compiler picks the overload from the argument's static type. For example, a reference
   * typed as SplashActivity lands here and is passed to splashActivityMembersInjector, which fills
   * the target's injected members from the repository provider. A reference typed only as a common
   * supertype would not match any of these overloads.
   */
  @Override
  public void inject(SplashActivity target) {
    // The target is filled in place, and nothing is returned. Calling inject again on the same
    // object asks the injector to set its members again.
    splashActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingActivity target) {
    settingActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ItemDetailActivity target) {
    itemDetailActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LimitedSaleActivity target) {
    limitedSaleActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UpdateRequiredActivity target) {
    updateRequiredActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProvisionalRegistrationActivity target) {
    provisionalRegistrationActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StoreSearchByLocationFragment target) {
    storeSearchByLocationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ItemDetailFragment target) {
    // Unlike most overloads, this one goes through the presenter provider, so the fragment is
    // injected with what ItemDetailPresenter_Factory yields rather than with the repository
    // provider directly.
    itemDetailFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(WebViewFragment target) {
    webViewFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchResultFragment target) {
    searchResultFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedFragment target) {
    feedFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginFragment target) {
    loginFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchFilterActivity target) {
    searchFilterActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CoenWebView target) {
    // CoenWebView is a view class rather than an activity or fragment, yet it follows the same
    // path: the caller passes the constructed view and its members are set from the repository
    // provider.
    coenWebViewMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StoreSearchByAreaFragment target) {
    storeSearchByAreaFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PopupDialogFragment target) {
    popupDialogFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchFragment target) {
    searchFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FavoriteFragment target) {
    favoriteFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CategorySearchFragment target) {
    categorySearchFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchResultPagerFragment target) {
    searchResultPagerFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ColorSizeModalView target) {
    // Like the ItemDetailFragment overload, this view is injected through a presenter provider
    // (colorSizeModalPresenterProvider) rather than the repository provider.
    colorSizeModalViewMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedPagerFragment target) {
    feedPagerFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MembershipFragment target) {
    membershipFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RankingDto target) {
    // RankingDto is injected the same way as the UI classes. Any instance that needs its members
    // set must be passed here explicitly after it is constructed.
    rankingDtoMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StoreAreaListFragment target) {
    storeAreaListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MemberFragment target) {
    memberFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StoreDetailFragment target) {
    storeDetailFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NoticeFragment target) {
    noticeFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyPageFragment target) {
    myPageFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ShopSearchByStoreTypeFragment target) {
    shopSearchByStoreTypeFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchByProductCodeFragment target) {
    // The third and last overload that goes through a presenter provider,
    // searchByProductCodePresenterProvider, rather than the repository provider.
    searchByProductCodeFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LimitedSalePageFragment target) {
    limitedSalePageFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MaintenanceActivity target) {
    // Last overload. Like every other one, it only delegates to the injector created at the end of
    // initialize.
    maintenanceActivityMembersInjector.injectMembers(target);
  }

  /**
   * Collects the one required module before a component can be built. It has a private
   * constructor, so it is obtained only from builder().
   */
  public static final class Builder {
    /**
     * Null until modelModule(...) succeeds. build() checks this field to decide whether
     * construction may go ahead.
     */
    private ModelModule modelModule;

    private Builder() {
    }

    /**
     * Each call builds a new component with its own providers and injectors. Reusing one Builder
     * therefore gives several components that share the same ModelModule instance but no other
     * objects.
     */
    public MainApplication.AppCommonComponent build() {
      // This only catches a setter that was never called, because modelModule(...) already refuses
      // null. The error message is the module's canonical class name followed by " must be set".
      if (modelModule == null) {
        throw new IllegalStateException(ModelModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainApplication_AppCommonComponent(this);
    }

    /**
     * Returns this so that calls can be chained as builder().modelModule(m).build(). Calling it
     * twice keeps only the last module passed.
     */
    public Builder modelModule(ModelModule modelModule) {
      // Rejects a null argument at the moment it is set, through Dagger's
      // Preconditions.checkNotNull, instead of deferring the failure to build() or to the first
      // get() on the repository provider.
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }
  }
}
