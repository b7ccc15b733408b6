/*
 * Defines a flat table of int identifier constants, one public static final field per name, with
 * values rising by one from 2131296256 to 2131296727 in the same order as the names. No code here
 * reads or changes them. Other code refers to a field by name, and under Java's rules for constant
 * variables the value is copied into that code when it is compiled. The class keeps no state, and
 * its only behaviour is an empty public constructor.
 */
package jp.co.dorbetia.app;

/**
 * Declared final, so it cannot be subclassed, and every field is static, so the type works as a
 * namespace rather than as an object. Names are ordered by character code, not by dictionary
 * order. That is why the all-capital names come first: capital letters (codes 65 to 90) sort below
 * every lowercase letter (97 to 122).
 */
public final class R$id {
    /**
     * Each value is the one before it plus one, so a field's value is 2131296256 plus its
     * zero-based position in the list. ALT at position 0 gets 2131296256, and SHIFT at position 4
     * gets 2131296260. Callers copy these values when they are compiled, so code compiled against
     * an earlier value keeps using it until it is recompiled.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    /**
     * This is the first lowercase name, right after SYM, and its value continues the same step:
     * 2131296261 plus one gives 2131296262. The change from capital to lowercase names leaves no
     * gap in the values.
     */
    public static final int accessRoute = 2131296262;
    public static final int accessRouteRow = 2131296263;
    /**
     * action0 comes before actionBackView and action_bar because the digit 0 (code 48) is below B
     * (66), which in turn is below the underscore (95). The same comparison puts the single
     * underscore-separated names after every camel-case action name.
     */
    public static final int action0 = 2131296264;
    public static final int actionBackView = 2131296265;
    public static final int actionFilterView = 2131296266;
    /**
     * Seven names share the action_bar prefix and take the consecutive values 2131296267 to
     * 2131296273. A name that is a prefix of a longer name always sorts first, which is why
     * action_bar itself leads the run, ahead of action_bar_activity_content.
     */
    public static final int action_bar = 2131296267;
    public static final int action_bar_activity_content = 2131296268;
    public static final int action_bar_container = 2131296269;
    public static final int action_bar_root = 2131296270;
    public static final int action_bar_spinner = 2131296271;
    public static final int action_bar_subtitle = 2131296272;
    public static final int action_bar_title = 2131296273;
    public static final int action_close = 2131296274;
    public static final int action_container = 2131296275;
    public static final int action_context_bar = 2131296276;
    public static final int action_divider = 2131296277;
    public static final int action_filter = 2131296278;
    public static final int action_image = 2131296279;
    public static final int action_menu_divider = 2131296280;
    public static final int action_menu_presenter = 2131296281;
    public static final int action_mode_bar = 2131296282;
    public static final int action_mode_bar_stub = 2131296283;
    public static final int action_mode_close_button = 2131296284;
    public static final int action_refresh = 2131296285;
    public static final int action_settings = 2131296286;
    public static final int action_text = 2131296287;
    /**
     * actions comes after action_text because s (115) is above the underscore (95) at the seventh
     * character. It comes before activity_chooser_view_content because, after the shared "acti", o
     * (111) is below v (118).
     */
    public static final int actions = 2131296288;
    public static final int activity_chooser_view_content = 2131296289;
    public static final int add = 2131296290;
    /**
     * addToCart sorts before address even though "address" comes first alphabetically: the fourth
     * characters are T (84) and r (114), and the comparison is by code, not case-folded. So
     * 2131296291 belongs to addToCart and 2131296292 to address.
     */
    public static final int addToCart = 2131296291;
    public static final int address = 2131296292;
    public static final int addressIcon = 2131296293;
    public static final int addressView = 2131296294;
    public static final int adjust_height = 2131296295;
    public static final int adjust_width = 2131296296;
    public static final int alertTitle = 2131296297;
    public static final int all = 2131296298;
    public static final int always = 2131296299;
    public static final int appBar = 2131296300;
    public static final int appBarLayout = 2131296301;
    public static final int appPolicy = 2131296302;
    public static final int appVersion = 2131296303;
    /**
     * app_bar_layout (2131296304) and appBarLayout (2131296301) differ only in separators and case
     * but are separate constants with separate values. A view registered under one of them is not
     * matched by a lookup using the other, so the exact spelling matters wherever these are
     * compared.
     */
    public static final int app_bar_layout = 2131296304;
    public static final int arrowImageView = 2131296305;
    public static final int async = 2131296306;
    public static final int auto = 2131296307;
    public static final int back = 2131296308;
    public static final int backButton = 2131296309;
    public static final int backIcon = 2131296310;
    public static final int barcodeContainer = 2131296311;
    public static final int barcodeImage = 2131296312;
    public static final int barcode_layout = 2131296313;
    public static final int barcode_view = 2131296314;
    public static final int beginning = 2131296315;
    public static final int blocking = 2131296316;
    public static final int bottom = 2131296317;
    public static final int bottomMask = 2131296318;
    public static final int bottomNavigationView = 2131296319;
    public static final int brandName = 2131296320;
    public static final int businessHour = 2131296321;
    public static final int buttonContainer = 2131296322;
    public static final int buttonPanel = 2131296323;
    public static final int button_layout = 2131296324;
    public static final int cancelButton = 2131296325;
    public static final int cancel_action = 2131296326;
    public static final int caption = 2131296327;
    public static final int cartCountView = 2131296328;
    public static final int center = 2131296329;
    public static final int center_horizontal = 2131296330;
    public static final int center_vertical = 2131296331;
    public static final int checkTextView = 2131296332;
    public static final int checkView = 2131296333;
    public static final int checkbox = 2131296334;
    public static final int chronometer = 2131296335;
    public static final int clip_horizontal = 2131296336;
    public static final int clip_vertical = 2131296337;
    public static final int closeButton = 2131296338;
    public static final int collapseActionView = 2131296339;
    public static final int colorAndSizeView = 2131296340;
    public static final int colorImage = 2131296341;
    public static final int colorName = 2131296342;
    public static final int colorSizeList = 2131296343;
    public static final int colorSizeModal = 2131296344;
    /**
     * Each field is a constant expression, so any of them can label a case in a switch. Java
     * rejects two case labels with the same value, and because every value in this class is
     * distinct, any mix of these names in one switch compiles.
     */
    public static final int container = 2131296345;
    public static final int contentLayout = 2131296346;
    public static final int contentPanel = 2131296347;
    public static final int content_container = 2131296348;
    public static final int coordinator = 2131296349;
    public static final int copyright = 2131296350;
    public static final int custom = 2131296351;
    /**
     * customPanel comes between custom and customerListView. custom is its prefix, so it sorts
     * first. At the seventh character, P (80) is below e (101), so customPanel precedes
     * customerListView and gets 2131296352.
     */
    public static final int customPanel = 2131296352;
    public static final int customerListView = 2131296353;
    public static final int customerToolBar = 2131296354;
    public static final int dark = 2131296355;
    public static final int dataBinding = 2131296356;
    public static final int date_ago = 2131296357;
    public static final int decor_content_parent = 2131296358;
    public static final int default_activity_button = 2131296359;
    public static final int deleteIconView = 2131296360;
    public static final int description_view = 2131296361;
    public static final int design_bottom_sheet = 2131296362;
    public static final int design_menu_item_action_area = 2131296363;
    public static final int design_menu_item_action_area_stub = 2131296364;
    public static final int design_menu_item_text = 2131296365;
    public static final int design_navigation_view = 2131296366;
    public static final int disableHome = 2131296367;
    public static final int discountRate = 2131296368;
    public static final int discountRateView = 2131296369;
    public static final int distanceView = 2131296370;
    public static final int divider = 2131296371;
    public static final int edgeView = 2131296372;
    public static final int editTextWrapper = 2131296373;
    public static final int edit_query = 2131296374;
    public static final int email_input = 2131296375;
    public static final int email_login_form = 2131296376;
    public static final int email_sign_in_button = 2131296377;
    public static final int email_view = 2131296378;
    /**
     * emptyMessage, emptyMessageView and emptyView take 2131296379 to 2131296381. emptyMessage is
     * a prefix of emptyMessageView and so comes first, and M (77) is below V (86), so both message
     * names precede emptyView.
     */
    public static final int emptyMessage = 2131296379;
    public static final int emptyMessageView = 2131296380;
    public static final int emptyView = 2131296381;
    public static final int enBold = 2131296382;
    public static final int enRegular = 2131296383;
    public static final int end = 2131296384;
    public static final int end_padder = 2131296385;
    public static final int enterAlways = 2131296386;
    public static final int enterAlwaysCollapsed = 2131296387;
    public static final int errorMessage = 2131296388;
    public static final int errorView = 2131296389;
    public static final int exitUntilCollapsed = 2131296390;
    public static final int expand_activities_button = 2131296391;
    public static final int expandableListView = 2131296392;
    public static final int expanded_menu = 2131296393;
    public static final int favoriteButton = 2131296394;
    public static final int favoriteButtonContainer = 2131296395;
    public static final int favoriteCount = 2131296396;
    public static final int fax = 2131296397;
    public static final int feedViewPager = 2131296398;
    public static final int fill = 2131296399;
    public static final int fill_horizontal = 2131296400;
    public static final int fill_vertical = 2131296401;
    public static final int fipv_close = 2131296402;
    public static final int fipv_pageIndicator = 2131296403;
    public static final int fipv_viewPager = 2131296404;
    public static final int fixed = 2131296405;
    public static final int forever = 2131296406;
    public static final int forget_password = 2131296407;
    public static final int forgot_id_password_view = 2131296408;
    public static final int fullscreenImagePager = 2131296409;
    public static final int ghost_view = 2131296410;
    public static final int grid = 2131296411;
    public static final int gridLayoutChangeView = 2131296412;
    public static final int guide = 2131296413;
    public static final int hairline_above_login_layout = 2131296414;
    public static final int historyLayout = 2131296415;
    public static final int home = 2131296416;
    public static final int homeAsUp = 2131296417;
    public static final int hybrid = 2131296418;
    public static final int icon = 2131296419;
    public static final int iconView = 2131296420;
    public static final int icon_group = 2131296421;
    public static final int icon_only = 2131296422;
    public static final int ifRoom = 2131296423;
    public static final int image = 2131296424;
    public static final int imageOverlay = 2131296425;
    /**
     * imageView (2131296426) and image_view (2131296428) are separate constants whose names differ
     * only by the underscore and letter case. imageViewPager sits between them because V (86) is
     * below the underscore (95) at the sixth character.
     */
    public static final int imageView = 2131296426;
    public static final int imageViewPager = 2131296427;
    public static final int image_view = 2131296428;
    public static final int info = 2131296429;
    public static final int inquiry = 2131296430;
    /**
     * Eighteen names share the io_repro_android prefix and take the consecutive values 2131296431
     * to 2131296448. They sort after inquiry and before italic because, after the leading i, n
     * (110) is below o (111), which is below t (116).
     */
    public static final int io_repro_android_activity_message_mini_popup_root = 2131296431;
    public static final int io_repro_android_activity_message_mini_wrapper = 2131296432;
    public static final int io_repro_android_button_exit_wrapper = 2131296433;
    public static final int io_repro_android_message_button = 2131296434;
    public static final int io_repro_android_message_button2_wrapper = 2131296435;
    public static final int io_repro_android_message_button_1 = 2131296436;
    public static final int io_repro_android_message_button_2 = 2131296437;
    public static final int io_repro_android_message_close_button = 2131296438;
    public static final int io_repro_android_message_content_wrapper = 2131296439;
    public static final int io_repro_android_message_image = 2131296440;
    public static final int io_repro_android_message_image_wrapper = 2131296441;
    public static final int io_repro_android_message_main_wrapper = 2131296442;
    public static final int io_repro_android_message_root = 2131296443;
    public static final int io_repro_android_message_subtext = 2131296444;
    public static final int io_repro_android_message_text_wrapper = 2131296445;
    public static final int io_repro_android_message_title = 2131296446;
    public static final int io_repro_android_progress_progress_dialog = 2131296447;
    public static final int io_repro_android_progress_progress_dialog_wrapper = 2131296448;
    public static final int italic = 2131296449;
    public static final int itemDescription = 2131296450;
    public static final int itemDescriptionHeader = 2131296451;
    public static final int itemDetailFragment = 2131296452;
    public static final int itemDetailInfo = 2131296453;
    public static final int itemDetailInfoHeader = 2131296454;
    public static final int itemDetailProductCode = 2131296455;
    public static final int itemName = 2131296456;
    public static final int itemSize = 2131296457;
    public static final int itemSizeHeader = 2131296458;
    public static final int item_touch_helper_previous_elevation = 2131296459;
    public static final int jaBold = 2131296460;
    public static final int jaRegular = 2131296461;
    public static final int largeLabel = 2131296462;
    public static final int launchCamera = 2131296463;
    public static final int left = 2131296464;
    public static final int leftGuide = 2131296465;
    public static final int light = 2131296466;
    /**
     * The numeric suffixes on these names have no link to their values. line1 and line3 sit on the
     * adjacent values 2131296467 and 2131296468, so nothing should rely on a suffix to work out a
     * value or the reverse.
     */
    public static final int line1 = 2131296467;
    public static final int line3 = 2131296468;
    public static final int list = 2131296469;
    public static final int listMode = 2131296470;
    public static final int list_item = 2131296471;
    public static final int loading = 2131296472;
    public static final int locationPermissionCheckIcon = 2131296473;
    public static final int locationPermissionStatus = 2131296474;
    public static final int locationPermissionText = 2131296475;
    public static final int login = 2131296476;
    /**
     * loginButton (2131296477) and login_button (2131296479) are distinct constants, with
     * loginForm between them because F (70) is below the underscore (95). Code comparing
     * identifiers must use the same spelling as the code that assigned the identifier.
     */
    public static final int loginButton = 2131296477;
    public static final int loginForm = 2131296478;
    public static final int login_button = 2131296479;
    public static final int login_container = 2131296480;
    public static final int login_layout = 2131296481;
    public static final int login_progress = 2131296482;
    public static final int logoutView = 2131296483;
    public static final int mailSetting = 2131296484;
    public static final int mapView = 2131296485;
    public static final int masked = 2131296486;
    public static final int max_price = 2131296487;
    public static final int media_actions = 2131296488;
    public static final int memberCode = 2131296489;
    public static final int memberUpdate = 2131296490;
    public static final int member_view_pager = 2131296491;
    public static final int message = 2131296492;
    public static final int messageLayout = 2131296493;
    public static final int middle = 2131296494;
    public static final int min_price = 2131296495;
    public static final int mini = 2131296496;
    public static final int modalBody = 2131296497;
    public static final int modalButton = 2131296498;
    public static final int multiply = 2131296499;
    /**
     * nameView (2131296500) and name_view (2131296501) are neighbours but not equal. Because V
     * (86) sorts below the underscore (95), the camel-case form always gets the smaller value
     * whenever both spellings of the same words exist.
     */
    public static final int nameView = 2131296500;
    public static final int name_view = 2131296501;
    public static final int navBarItemName = 2131296502;
    public static final int navbar = 2131296503;
    public static final int navigation_cart_view = 2131296504;
    public static final int navigation_fav_view = 2131296505;
    public static final int navigation_feed_view = 2131296506;
    public static final int navigation_header_container = 2131296507;
    public static final int navigation_house_card_view = 2131296508;
    public static final int navigation_search_view = 2131296509;
    public static final int never = 2131296510;
    public static final int nextButton = 2131296511;
    public static final int nextIcon = 2131296512;
    public static final int noImageView = 2131296513;
    public static final int none = 2131296514;
    public static final int normal = 2131296515;
    public static final int not_login_message = 2131296516;
    public static final int not_login_use_button = 2131296517;
    public static final int not_union_view = 2131296518;
    public static final int not_union_view_layout = 2131296519;
    public static final int notice_icon = 2131296520;
    public static final int notice_new = 2131296521;
    public static final int notice_title = 2131296522;
    public static final int notification_background = 2131296523;
    public static final int notification_main_column = 2131296524;
    public static final int notification_main_column_container = 2131296525;
    public static final int number_label = 2131296526;
    public static final int onAttachStateChangeListener = 2131296527;
    public static final int onDateChanged = 2131296528;
    public static final int onlineStoreInquiry = 2131296529;
    public static final int overlay = 2131296530;
    public static final int overlayProgressBar = 2131296531;
    public static final int overlayText = 2131296532;
    public static final int overlayView = 2131296533;
    public static final int pageIndicator = 2131296534;
    public static final int pagerTitleStrip = 2131296535;
    public static final int parallax = 2131296536;
    public static final int parentPanel = 2131296537;
    public static final int parent_matrix = 2131296538;
    public static final int passwordUpdate = 2131296539;
    public static final int password_input = 2131296540;
    public static final int password_view = 2131296541;
    public static final int pin = 2131296542;
    public static final int point = 2131296543;
    public static final int pointInfo = 2131296544;
    public static final int pointRule = 2131296545;
    public static final int pointServiceAbout = 2131296546;
    public static final int point_layout = 2131296547;
    public static final int point_view = 2131296548;
    public static final int possible_member_info_layout = 2131296549;
    public static final int possible_member_info_text = 2131296550;
    public static final int possible_member_info_view = 2131296551;
    public static final int possible_point_label = 2131296552;
    public static final int possible_point_layout = 2131296553;
    public static final int possible_point_view = 2131296554;
    public static final int prevIcon = 2131296555;
    public static final int preview = 2131296556;
    public static final int price = 2131296557;
    public static final int priceView = 2131296558;
    public static final int price_range_bar = 2131296559;
    public static final int privacyPolicy = 2131296560;
    public static final int productCodeInput = 2131296561;
    public static final int productCodeNote = 2131296562;
    public static final int productDetailImageView = 2131296563;
    public static final int productImageView = 2131296564;
    public static final int productNameView = 2131296565;
    public static final int productNoHyphen = 2131296566;
    /**
     * Six names starting with progress take 2131296567 to 2131296572. progressBar precedes
     * progress_bar because B (66) is below the underscore (95). progress_circular,
     * progress_horizontal and progress_layout then follow in letter order after the underscore.
     */
    public static final int progress = 2131296567;
    public static final int progressBar = 2131296568;
    public static final int progress_bar = 2131296569;
    public static final int progress_circular = 2131296570;
    public static final int progress_horizontal = 2131296571;
    public static final int progress_layout = 2131296572;
    public static final int provisional_notice_layout = 2131296573;
    public static final int pseudoAppBar = 2131296574;
    public static final int question = 2131296575;
    public static final int radio = 2131296576;
    public static final int rankView = 2131296577;
    public static final int recommendHeader = 2131296578;
    public static final int recommendHeaderDividerBottom = 2131296579;
    public static final int recommendHeaderDividerTop = 2131296580;
    public static final int recommendIndicatorView = 2131296581;
    public static final int recommendViewPager = 2131296582;
    public static final int recyclerView = 2131296583;
    public static final int refreshButton = 2131296584;
    public static final int registerLayout = 2131296585;
    public static final int registration_button = 2131296586;
    public static final int reload = 2131296587;
    public static final int reloadButton = 2131296588;
    public static final int reservationText = 2131296589;
    public static final int reserveAttention2Label = 2131296590;
    public static final int reserveAttention3Label = 2131296591;
    public static final int reserveDateLabel = 2131296592;
    public static final int reserveDateView = 2131296593;
    public static final int reserveLayout = 2131296594;
    public static final int reserveTitleView = 2131296595;
    public static final int resetButton = 2131296596;
    public static final int returnability = 2131296597;
    public static final int right = 2131296598;
    public static final int rightGuide = 2131296599;
    public static final int right_icon = 2131296600;
    public static final int right_side = 2131296601;
    public static final int rootLayout = 2131296602;
    public static final int rule_link_view = 2131296603;
    public static final int saleLabel = 2131296604;
    public static final int satellite = 2131296605;
    public static final int save_image_matrix = 2131296606;
    public static final int save_non_transition_alpha = 2131296607;
    public static final int save_scale_type = 2131296608;
    public static final int screen = 2131296609;
    public static final int scroll = 2131296610;
    public static final int scrollIndicatorDown = 2131296611;
    public static final int scrollIndicatorUp = 2131296612;
    public static final int scrollLayout = 2131296613;
    /**
     * scrollView (2131296614) and scroll_view (2131296615) are a second camel-case and underscore
     * pair with adjacent but different values. scrollable follows both because the lowercase a
     * (97) is above the underscore (95) as well as above V.
     */
    public static final int scrollView = 2131296614;
    public static final int scroll_view = 2131296615;
    public static final int scrollable = 2131296616;
    public static final int searchBox = 2131296617;
    public static final int searchByArea = 2131296618;
    public static final int searchByCurrentLocation = 2131296619;
    public static final int searchCategory = 2131296620;
    public static final int searchEditText = 2131296621;
    public static final int searchHistoryRecyclerView = 2131296622;
    public static final int searchIconView = 2131296623;
    /**
     * search_badge and the other underscore search names come after searchIconView and the other
     * camel-case ones, since the underscore (95) is above capital I (73). The camel-case run is
     * 2131296617 to 2131296623 and the underscore run is 2131296624 to 2131296633.
     */
    public static final int search_badge = 2131296624;
    public static final int search_bar = 2131296625;
    public static final int search_button = 2131296626;
    public static final int search_close_btn = 2131296627;
    public static final int search_edit_frame = 2131296628;
    public static final int search_go_btn = 2131296629;
    public static final int search_mag_icon = 2131296630;
    public static final int search_plate = 2131296631;
    public static final int search_src_text = 2131296632;
    public static final int search_voice_btn = 2131296633;
    public static final int seek_bar_layout = 2131296634;
    public static final int selectNameView = 2131296635;
    public static final int select_dialog_listview = 2131296636;
    public static final int selectedView = 2131296637;
    public static final int share = 2131296638;
    public static final int shippingInfo = 2131296639;
    public static final int shippingInfoText = 2131296640;
    public static final int shopName = 2131296641;
    public static final int shopNameView = 2131296642;
    public static final int shopUrl = 2131296643;
    public static final int shortcut = 2131296644;
    public static final int showCustom = 2131296645;
    public static final int showHome = 2131296646;
    public static final int showTitle = 2131296647;
    public static final int sign_up_button = 2131296648;
    public static final int single = 2131296649;
    public static final int sizeStockReservationText = 2131296650;
    public static final int sizeStockText = 2131296651;
    public static final int sizes = 2131296652;
    public static final int sliding_tabs = 2131296653;
    public static final int smallLabel = 2131296654;
    public static final int snackbar_action = 2131296655;
    public static final int snackbar_text = 2131296656;
    public static final int snap = 2131296657;
    public static final int spacer = 2131296658;
    public static final int split_action_bar = 2131296659;
    public static final int src_atop = 2131296660;
    public static final int src_in = 2131296661;
    public static final int src_over = 2131296662;
    public static final int standard = 2131296663;
    public static final int start = 2131296664;
    public static final int status_bar_latest_event_content = 2131296665;
    public static final int stockButton = 2131296666;
    public static final int stockView = 2131296667;
    public static final int subMessage = 2131296668;
    public static final int submenuarrow = 2131296669;
    public static final int submitButton = 2131296670;
    public static final int submit_area = 2131296671;
    public static final int swipeRefreshLayout = 2131296672;
    public static final int tabMode = 2131296673;
    public static final int table = 2131296674;
    public static final int tag_transition_group = 2131296675;
    public static final int tax = 2131296676;
    public static final int taxTextView = 2131296677;
    public static final int taxView = 2131296678;
    public static final int telephone = 2131296679;
    public static final int telephoneIcon = 2131296680;
    public static final int terrain = 2131296681;
    public static final int text = 2131296682;
    public static final int text2 = 2131296683;
    public static final int textSpacerNoButtons = 2131296684;
    public static final int textSpacerNoTitle = 2131296685;
    /**
     * textView, textView1 and textView2 take 2131296686 to 2131296688. The bare name is a prefix
     * of the other two and sorts first, and the digits 1 (49) and 2 (50) keep the suffixed names
     * in numeric order.
     */
    public static final int textView = 2131296686;
    public static final int textView1 = 2131296687;
    public static final int textView2 = 2131296688;
    public static final int textWatcher = 2131296689;
    public static final int text_input_password_toggle = 2131296690;
    public static final int textinput_counter = 2131296691;
    public static final int textinput_error = 2131296692;
    public static final int time = 2131296693;
    public static final int title = 2131296694;
    public static final int titleDividerBottom = 2131296695;
    public static final int titleDividerNoCustom = 2131296696;
    public static final int titleDividerTop = 2131296697;
    public static final int titleDividerView = 2131296698;
    public static final int titleView = 2131296699;
    public static final int title_template = 2131296700;
    public static final int toolbar = 2131296701;
    public static final int top = 2131296702;
    public static final int topMask = 2131296703;
    public static final int topPanel = 2131296704;
    public static final int touch_outside = 2131296705;
    public static final int transition_current_scene = 2131296706;
    public static final int transition_layout_save = 2131296707;
    public static final int transition_position = 2131296708;
    public static final int transition_scene_layoutid_cache = 2131296709;
    public static final int transition_transform = 2131296710;
    public static final int uniform = 2131296711;
    public static final int union_button = 2131296712;
    public static final int up = 2131296713;
    public static final int useLogo = 2131296714;
    public static final int valid_view = 2131296715;
    public static final int viewPager = 2131296716;
    public static final int view_offset_helper = 2131296717;
    public static final int visible = 2131296718;
    /**
     * webView (2131296719) and webview (2131296723) differ only in the case of one letter, and
     * Java treats them as unrelated fields. The three webView-prefixed control names fall between
     * them because capital V (86) sorts below lowercase v (118).
     */
    public static final int webView = 2131296719;
    public static final int webViewBackButton = 2131296720;
    public static final int webViewControl = 2131296721;
    public static final int webViewForwardButton = 2131296722;
    public static final int webview = 2131296723;
    public static final int wide = 2131296724;
    public static final int withText = 2131296725;
    public static final int withdrawal = 2131296726;
    /**
     * Last and largest value: 2131296727 minus 2131296256 is 471 steps, which gives 472 constants
     * in all. Every value fits well within the positive int range, whose maximum is 2147483647.
     */
    public static final int wrap_content = 2131296727;

    /**
     * Public no-argument constructor with an empty body. The class has no instance fields, so an
     * instance holds no state, and every constant is reachable through the class name without
     * creating one.
     */
    public R$id() {
    }
}
