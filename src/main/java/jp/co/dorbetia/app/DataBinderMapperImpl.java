/*
 * Maps this module's Android layout resources and root-view tags to their generated binding
 * classes, for the data binding library to call. A static SparseIntArray turns each R.layout id
 * into a private index from 1 to 25. getDataBinder switches on that index, checks that the view's
 * tag is the exact expected string, and constructs the matching binding. getLayoutId runs the
 * other way, from tag string to R.layout id, through a HashMap. convertBrIdToString turns small
 * variable ids into names, and collectDependencies hands back mappers for two other modules. Every
 * table is filled in a static initializer and only read afterwards.
 */
package jp.co.dorbetia.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.dorbetia.R;
import jp.co.dorbetia.app.databinding.ActivitySearchFilterBindingImpl;
import jp.co.dorbetia.app.databinding.ActivitySettingBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentBarcodeScanBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentFavoriteBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentFeedPagerBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentItemDetailBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentLoginBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentMemberBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentMembershipBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentSearchBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentSearchByCodeBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentSearchResultListBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentSearchResultPagerBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentStoreDetailBindingImpl;
import jp.co.dorbetia.app.databinding.FragmentStoreSearchByLocationBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemSearchAreaBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemSearchCategoryBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemSearchShopBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemSearchStoreBrandBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemSearchStoreByAreaStoreBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemShopSearchByStoreTypeHeaderBindingImpl;
import jp.co.dorbetia.app.databinding.ListItemShopWithDistanceBindingImpl;
import jp.co.dorbetia.app.databinding.ViewColorSizeModalColorSizeItemBindingImpl;
import jp.co.dorbetia.app.databinding.ViewColorSizeModalItemBindingImpl;
import jp.co.dorbetia.app.databinding.ViewSearchBoxBindingImpl;

/**
 * Holds no instance state, so any number of instances behave the same; all lookups go through the
 * static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private indices run from 1 to 25 and are never 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYSEARCHFILTER = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_FRAGMENTBARCODESCAN = 3;

  private static final int LAYOUT_FRAGMENTFAVORITE = 4;

  private static final int LAYOUT_FRAGMENTFEEDPAGER = 5;

  private static final int LAYOUT_FRAGMENTITEMDETAIL = 6;

  private static final int LAYOUT_FRAGMENTLOGIN = 7;

  private static final int LAYOUT_FRAGMENTMEMBER = 8;

  private static final int LAYOUT_FRAGMENTMEMBERSHIP = 9;

  private static final int LAYOUT_FRAGMENTSEARCH = 10;

  private static final int LAYOUT_FRAGMENTSEARCHBYCODE = 11;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTLIST = 12;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTPAGER = 13;

  private static final int LAYOUT_FRAGMENTSTOREDETAIL = 14;

  private static final int LAYOUT_FRAGMENTSTORESEARCHBYLOCATION = 15;

  /**
   * The numbering only has to be distinct, positive and match the switch cases; the order of the
   * values carries no other meaning.
   */
  private static final int LAYOUT_LISTITEMSEARCHSHOP = 16;

  private static final int LAYOUT_LISTITEMSEARCHSTOREBYAREASTORE = 17;

  private static final int LAYOUT_LISTITEMSEARCHAREA = 18;

  private static final int LAYOUT_LISTITEMSEARCHCATEGORY = 19;

  private static final int LAYOUT_LISTITEMSEARCHSTOREBRAND = 20;

  private static final int LAYOUT_LISTITEMSHOPSEARCHBYSTORETYPEHEADER = 21;

  private static final int LAYOUT_LISTITEMSHOPWITHDISTANCE = 22;

  private static final int LAYOUT_VIEWCOLORSIZEMODALCOLORSIZEITEM = 23;

  private static final int LAYOUT_VIEWCOLORSIZEMODALITEM = 24;

  private static final int LAYOUT_VIEWSEARCHBOX = 25;

  /**
   * Keyed by R.layout resource id, with the private index as the value; its initial capacity of 25
   * matches the 25 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Every layout put here needs a case in getDataBinder's switch. A layout left out here makes
    // getDataBinder return null for it, even when its binding class exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_filter, LAYOUT_ACTIVITYSEARCHFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_scan, LAYOUT_FRAGMENTBARCODESCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_pager, LAYOUT_FRAGMENTFEEDPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_detail, LAYOUT_FRAGMENTITEMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership, LAYOUT_FRAGMENTMEMBERSHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_by_code, LAYOUT_FRAGMENTSEARCHBYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_list, LAYOUT_FRAGMENTSEARCHRESULTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_pager, LAYOUT_FRAGMENTSEARCHRESULTPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_detail, LAYOUT_FRAGMENTSTOREDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_search_by_location, LAYOUT_FRAGMENTSTORESEARCHBYLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__search__shop, LAYOUT_LISTITEMSEARCHSHOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__search__store_by_area_store, LAYOUT_LISTITEMSEARCHSTOREBYAREASTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__search_area, LAYOUT_LISTITEMSEARCHAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__search_category, LAYOUT_LISTITEMSEARCHCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__search_store_brand, LAYOUT_LISTITEMSEARCHSTOREBRAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__shop_search_by_store_type__header, LAYOUT_LISTITEMSHOPSEARCHBYSTORETYPEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item__shop_with_distance, LAYOUT_LISTITEMSHOPWITHDISTANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view__color_size_modal__color_size_item, LAYOUT_VIEWCOLORSIZEMODALCOLORSIZEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view__color_size_modal__item, LAYOUT_VIEWCOLORSIZEMODALITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view__search_box, LAYOUT_VIEWSEARCHBOX);
  }

  /**
   * Builds the binding for a single root view in two steps: the resource id picks the layout, then
   * the tag confirms the view was inflated from it. Unknown layout ids give null, but known ones
   * either return a binding or throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this module is absent from the table, so get yields 0, the if is
    // skipped and the method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check only runs once the layout is known to be one of this module's, so views from
      // other modules are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case has the same shape: equals on the literal string, so a null-safe exact match
        // with the trailing "_0". For example, a view tagged "layout/activity_search_filter_0"
        // gets an ActivitySearchFilterBindingImpl, while one tagged "layout/activity_setting_0"
        // here throws IllegalArgumentException, because the id and the tag disagree.
        case  LAYOUT_ACTIVITYSEARCHFILTER: {
          if ("layout/activity_search_filter_0".equals(tag)) {
            return new ActivitySearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_filter is invalid. Received: " + tag);
        }
        // Reached when the resource id is R.layout.activity_setting; the constructor receives the
        // same component and view that came in.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODESCAN: {
          if ("layout/fragment_barcode_scan_0".equals(tag)) {
            return new FragmentBarcodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDPAGER: {
          if ("layout/fragment_feed_pager_0".equals(tag)) {
            return new FragmentFeedPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMDETAIL: {
          if ("layout/fragment_item_detail_0".equals(tag)) {
            return new FragmentItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_detail is invalid. Received: " + tag);
        }
        // As in every case, the error message includes the received tag so a mismatch can be
        // traced back to the layout that set it.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBER: {
          if ("layout/fragment_member_0".equals(tag)) {
            return new FragmentMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIP: {
          if ("layout/fragment_membership_0".equals(tag)) {
            return new FragmentMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBYCODE: {
          if ("layout/fragment_search_by_code_0".equals(tag)) {
            return new FragmentSearchByCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTLIST: {
          if ("layout/fragment_search_result_list_0".equals(tag)) {
            return new FragmentSearchResultListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTPAGER: {
          if ("layout/fragment_search_result_pager_0".equals(tag)) {
            return new FragmentSearchResultPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOREDETAIL: {
          if ("layout/fragment_store_detail_0".equals(tag)) {
            return new FragmentStoreDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESEARCHBYLOCATION: {
          if ("layout/fragment_store_search_by_location_0".equals(tag)) {
            return new FragmentStoreSearchByLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_search_by_location is invalid. Received: " + tag);
        }
        // The tag text keeps the layout file's double underscores exactly; a tag with single
        // underscores would fail this equals and throw.
        case  LAYOUT_LISTITEMSEARCHSHOP: {
          if ("layout/list_item__search__shop_0".equals(tag)) {
            return new ListItemSearchShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__search__shop is invalid. Received: " + tag);
        }
        // The cases are matched by value, so their order in the switch has no effect on which
        // branch runs.
        case  LAYOUT_LISTITEMSEARCHSTOREBYAREASTORE: {
          if ("layout/list_item__search__store_by_area_store_0".equals(tag)) {
            return new ListItemSearchStoreByAreaStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__search__store_by_area_store is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHAREA: {
          if ("layout/list_item__search_area_0".equals(tag)) {
            return new ListItemSearchAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__search_area is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHCATEGORY: {
          if ("layout/list_item__search_category_0".equals(tag)) {
            return new ListItemSearchCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__search_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHSTOREBRAND: {
          if ("layout/list_item__search_store_brand_0".equals(tag)) {
            return new ListItemSearchStoreBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__search_store_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHOPSEARCHBYSTORETYPEHEADER: {
          if ("layout/list_item__shop_search_by_store_type__header_0".equals(tag)) {
            return new ListItemShopSearchByStoreTypeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__shop_search_by_store_type__header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHOPWITHDISTANCE: {
          if ("layout/list_item__shop_with_distance_0".equals(tag)) {
            return new ListItemShopWithDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item__shop_with_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLORSIZEMODALCOLORSIZEITEM: {
          if ("layout/view__color_size_modal__color_size_item_0".equals(tag)) {
            return new ViewColorSizeModalColorSizeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view__color_size_modal__color_size_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLORSIZEMODALITEM: {
          if ("layout/view__color_size_modal__item_0".equals(tag)) {
            return new ViewColorSizeModalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view__color_size_modal__item is invalid. Received: " + tag);
        }
        // Last of the 25 cases. Since every value in the lookup table has a case, a known index
        // cannot fall through to the final return.
        case  LAYOUT_VIEWSEARCHBOX: {
          if ("layout/view__search_box_0".equals(tag)) {
            return new ViewSearchBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view__search_box is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the lookup gave 0, meaning the layout id is not one of this module's 25.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. Null or empty input returns null before any
   * lookup, and every path through the method ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout known to this module, a null tag still throws, just as in the single-view
    // variant, before the null is returned.
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string into its R.layout id. For
   * example, "layout/fragment_login_0" gives R.layout.fragment_login, and null gives 0 without
   * touching the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing, so a tag missing from the map (for example
    // "layout/fragment_login_1") returns 0 instead of throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Ids 0 to 3 give "_all", "product", "shop" and "dto", and any
   * other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with two fresh mapper instances on each call. The first comes from the data
   * binding base adapters library, and the second is the mapper of another module's package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridetro.appcommon.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its static initializer runs only when the class is first used, which
   * happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Created with room for five entries, though the static block puts only four.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all"; the other three ids map to the variable names that the bindings in
      // this module use.
      sKeys.put(0, "_all");
      sKeys.put(1, "product");
      sKeys.put(2, "shop");
      sKeys.put(3, "dto");
    }
  }

  /**
   * A second nested holder, loaded on the first getLayoutId call. Its keys must match the literals
   * in getDataBinder's switch character for character, or a tag accepted there would map to 0
   * here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 25 for the 25 tags; a HashMap can grow past this if more entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", and its value is the same
      // R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_search_filter_0", R.layout.activity_search_filter);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/fragment_barcode_scan_0", R.layout.fragment_barcode_scan);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_feed_pager_0", R.layout.fragment_feed_pager);
      sKeys.put("layout/fragment_item_detail_0", R.layout.fragment_item_detail);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_member_0", R.layout.fragment_member);
      sKeys.put("layout/fragment_membership_0", R.layout.fragment_membership);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_by_code_0", R.layout.fragment_search_by_code);
      sKeys.put("layout/fragment_search_result_list_0", R.layout.fragment_search_result_list);
      sKeys.put("layout/fragment_search_result_pager_0", R.layout.fragment_search_result_pager);
      sKeys.put("layout/fragment_store_detail_0", R.layout.fragment_store_detail);
      sKeys.put("layout/fragment_store_search_by_location_0", R.layout.fragment_store_search_by_location);
      // Like the switch, this table lists list_item__search__shop and
      // list_item__search__store_by_area_store before list_item__search_area; order has no effect
      // in a HashMap.
      sKeys.put("layout/list_item__search__shop_0", R.layout.list_item__search__shop);
      sKeys.put("layout/list_item__search__store_by_area_store_0", R.layout.list_item__search__store_by_area_store);
      sKeys.put("layout/list_item__search_area_0", R.layout.list_item__search_area);
      sKeys.put("layout/list_item__search_category_0", R.layout.list_item__search_category);
      sKeys.put("layout/list_item__search_store_brand_0", R.layout.list_item__search_store_brand);
      sKeys.put("layout/list_item__shop_search_by_store_type__header_0", R.layout.list_item__shop_search_by_store_type__header);
      sKeys.put("layout/list_item__shop_with_distance_0", R.layout.list_item__shop_with_distance);
      sKeys.put("layout/view__color_size_modal__color_size_item_0", R.layout.view__color_size_modal__color_size_item);
      sKeys.put("layout/view__color_size_modal__item_0", R.layout.view__color_size_modal__item);
      // Last of the 25 entries. A layout added to the switch and the index table also needs a line
      // here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/view__search_box_0", R.layout.view__search_box);
    }
  }
}
