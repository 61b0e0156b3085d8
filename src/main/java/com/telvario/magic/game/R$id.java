/*
 * Gives each of a fixed set of names its own int view id, one public static final field per name,
 * with no methods and nothing that changes at run time. Callers read these ints wherever a view id
 * is wanted, and the values are all distinct, so any of them can be compared with one another or
 * used together as switch labels. Each field is a constant variable, so reading one does not start
 * initialization of this class, which leaves no load order or locking to consider. The @IdRes
 * marks let Android lint check that these ints reach parameters that expect an id.
 */
package com.telvario.magic.game;

import androidx.annotation.IdRes;

/**
 * Holds the view-id constants for the com.telvario.magic.game package as plain static ints. The class
 * is final and its constructor private, so nothing can subclass or instantiate it, and callers
 * only read its fields. Every field is a compile-time constant, so javac copies its value into
 * each class that reads it. If a value here changes, a caller sees the new value only after that
 * caller is recompiled. Because the fields are constants, they can also serve as case labels in a
 * switch over a view id.
 */
public final class R$id {

    /**
     * This field holds the smallest value in the class, 2131296260, and year holds the largest,
     * 2131299537. All ids therefore fit in a span of 3278 values and stay far below
     * Integer.MAX_VALUE (2147483647). From here through year, names follow String.compareTo order,
     * where digits come before capitals, capitals before '_', and '_' before lowercase. Each value
     * in that run is larger than the one declared above it. For example, actionUp (2131296323)
     * comes before action_bar (2131296324) because 'U' precedes '_'.
     */
    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 2131296260;

    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 2131296261;

    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 2131296262;

    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;

    /**
     * Capitalized names from BaseQuickAdapter_databinding_support down to Translate all sort ahead
     * of the lowercase ones. That is why FixedBehind (2131296266) precedes accelerate
     * (2131296286), even though a case-insensitive sort would put it much later.
     */
    @IdRes
    public static final int FixedBehind = 2131296266;

    @IdRes
    public static final int FixedFront = 2131296267;

    @IdRes
    public static final int MatchLayout = 2131296270;

    /**
     * NO_DEBUG, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are ordinary int fields like the rest, and
     * their upper-case names mean nothing special to the language. NO_DEBUG (2131296273) sits four
     * below SHOW_ALL (2131296277), and no field in the class holds any of the three values between
     * them.
     */
    @IdRes
    public static final int NO_DEBUG = 2131296273;

    @IdRes
    public static final int SHOW_ALL = 2131296277;

    @IdRes
    public static final int SHOW_PATH = 2131296278;

    @IdRes
    public static final int SHOW_PROGRESS = 2131296279;

    /**
     * Java identifiers are case-sensitive, so Scale and Translate are matched only by exactly
     * these spellings. A reference written as scale would not compile, because no such field is
     * declared here.
     */
    @IdRes
    public static final int Scale = 2131296281;

    @IdRes
    public static final int Translate = 2131296284;

    @IdRes
    public static final int accelerate = 2131296286;

    @IdRes
    public static final int accessibility_action_clickable_span = 2131296287;

    /**
     * The 32 accessibility_custom_action fields, _0 to _31, hold the consecutive values 2131296288
     * through 2131296319, but they are ordered as strings, not numbers. Adding a suffix to _0
     * therefore lands on the wrong field: 2131296288 + 2 = 2131296290, which is
     * accessibility_custom_action_10, while _2 is 2131296300. Mapping an index to its field has to
     * go by the field name.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131296288;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131296289;

    @IdRes
    public static final int accessibility_custom_action_10 = 2131296290;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131296291;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131296292;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131296293;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131296294;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131296295;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131296296;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131296297;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131296298;

    @IdRes
    public static final int accessibility_custom_action_19 = 2131296299;

    @IdRes
    public static final int accessibility_custom_action_2 = 2131296300;

    /**
     * _20 (2131296301) follows _2 (2131296300) directly, another result of the string order. _3 is
     * 2131296311, eleven above _2, because _20 through _29 fall between them.
     */
    @IdRes
    public static final int accessibility_custom_action_20 = 2131296301;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131296302;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131296303;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131296304;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131296305;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131296306;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131296307;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131296308;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131296309;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131296310;

    @IdRes
    public static final int accessibility_custom_action_3 = 2131296311;

    @IdRes
    public static final int accessibility_custom_action_30 = 2131296312;

    @IdRes
    public static final int accessibility_custom_action_31 = 2131296313;

    @IdRes
    public static final int accessibility_custom_action_4 = 2131296314;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131296315;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131296316;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131296317;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131296318;

    @IdRes
    public static final int accessibility_custom_action_9 = 2131296319;

    /**
     * action0 (2131296320) follows accessibility_custom_action_9 and comes before actionDown
     * because '0' sorts before every letter. It is the only name starting with action that ends in
     * a digit.
     */
    @IdRes
    public static final int action0 = 2131296320;

    /**
     * actionDown, actionDownUp and actionUp take the three consecutive values 2131296321 to
     * 2131296323. The shorter name comes first wherever one name is a prefix of another.
     */
    @IdRes
    public static final int actionDown = 2131296321;

    @IdRes
    public static final int actionDownUp = 2131296322;

    @IdRes
    public static final int actionUp = 2131296323;

    @IdRes
    public static final int action_bar = 2131296324;

    @IdRes
    public static final int action_bar_activity_content = 2131296325;

    @IdRes
    public static final int action_bar_container = 2131296326;

    @IdRes
    public static final int action_bar_root = 2131296327;

    @IdRes
    public static final int action_bar_spinner = 2131296328;

    @IdRes
    public static final int action_bar_subtitle = 2131296329;

    @IdRes
    public static final int action_bar_title = 2131296330;

    @IdRes
    public static final int action_container = 2131296331;

    @IdRes
    public static final int action_context_bar = 2131296332;

    /**
     * action_context_bar is 2131296332 and action_divider is 2131296334, and no field in the class
     * holds 2131296333. Values are not dense, so the number of fields cannot be worked out from
     * the first and last value, and an unused number between two neighbours is not reserved for
     * anything.
     */
    @IdRes
    public static final int action_divider = 2131296334;

    @IdRes
    public static final int action_image = 2131296336;

    @IdRes
    public static final int action_menu_divider = 2131296337;

    @IdRes
    public static final int action_menu_presenter = 2131296338;

    @IdRes
    public static final int action_mode_bar = 2131296339;

    @IdRes
    public static final int action_mode_bar_stub = 2131296340;

    @IdRes
    public static final int action_mode_close_button = 2131296341;

    /**
     * action_text (2131296343) leaves 2131296342 unused after action_mode_close_button
     * (2131296341). This is the same kind of gap as the one above action_divider.
     */
    @IdRes
    public static final int action_text = 2131296343;

    @IdRes
    public static final int actions = 2131296344;

    @IdRes
    public static final int activity_chooser_view_content = 2131296345;

    /**
     * add is 2131296350, five above activity_chooser_view_content (2131296345). The four values in
     * between belong to no field in this class.
     */
    @IdRes
    public static final int add = 2131296350;

    @IdRes
    public static final int alertTitle = 2131296352;

    @IdRes
    public static final int aligned = 2131296357;

    @IdRes
    public static final int allStates = 2131296363;

    @IdRes
    public static final int animateToEnd = 2131296370;

    @IdRes
    public static final int animateToStart = 2131296371;

    @IdRes
    public static final int antiClockwise = 2131296372;

    @IdRes
    public static final int anticipate = 2131296373;

    @IdRes
    public static final int apv_main = 2131296377;

    @IdRes
    public static final int asConfigured = 2131296383;

    @IdRes
    public static final int async = 2131296384;

    @IdRes
    public static final int audio = 2131296385;

    @IdRes
    public static final int audioView = 2131296386;

    @IdRes
    public static final int auto = 2131296389;

    @IdRes
    public static final int autoComplete = 2131296390;

    @IdRes
    public static final int autoCompleteToEnd = 2131296391;

    @IdRes
    public static final int autoCompleteToStart = 2131296392;

    @IdRes
    public static final int back = 2131296394;

    /**
     * base_back (2131296420) comes after back (2131296394), leaving 25 unused values, one of the
     * wider gaps in the ordered run. The base_ names then take eleven consecutive values up to
     * base_title_bar_split_line at 2131296432, followed by baseline at 2131296433.
     */
    @IdRes
    public static final int base_back = 2131296420;

    @IdRes
    public static final int base_bottom_fixed = 2131296421;

    @IdRes
    public static final int base_content_state = 2131296422;

    @IdRes
    public static final int base_menu_container = 2131296423;

    @IdRes
    public static final int base_refresh = 2131296424;

    /**
     * The four base_state empty and error fields hold 2131296425 to 2131296428, with
     * base_state_layout at 2131296429. Their adjacency comes only from the name order; no code in
     * this class ties the values together.
     */
    @IdRes
    public static final int base_state_empty_icon = 2131296425;

    @IdRes
    public static final int base_state_empty_text = 2131296426;

    @IdRes
    public static final int base_state_error_icon = 2131296427;

    @IdRes
    public static final int base_state_error_text = 2131296428;

    @IdRes
    public static final int base_state_layout = 2131296429;

    @IdRes
    public static final int base_title = 2131296430;

    @IdRes
    public static final int base_title_bar = 2131296431;

    @IdRes
    public static final int base_title_bar_split_line = 2131296432;

    @IdRes
    public static final int baseline = 2131296433;

    @IdRes
    public static final int bestChoice = 2131296437;

    @IdRes
    public static final int blocking = 2131296439;

    @IdRes
    public static final int bottom = 2131296441;

    @IdRes
    public static final int bottomLine = 2131296442;

    @IdRes
    public static final int bottom_line = 2131296444;

    @IdRes
    public static final int bounce = 2131296446;

    /**
     * btnCancel (2131296452) and btn_cancel (2131296460) are the same kind of near-twin, as are
     * btnCheck (2131296453) and btn_check (2131296461). Code that switches on a view id must list
     * whichever of each pair it really means.
     */
    @IdRes
    public static final int btnCancel = 2131296452;

    @IdRes
    public static final int btnCheck = 2131296453;

    @IdRes
    public static final int btnKeyboard = 2131296454;

    @IdRes
    public static final int btnOk = 2131296455;

    @IdRes
    public static final int btnSubmit = 2131296457;

    @IdRes
    public static final int btnVoice = 2131296458;

    @IdRes
    public static final int btn_cancel = 2131296460;

    @IdRes
    public static final int btn_check = 2131296461;

    @IdRes
    public static final int btn_close = 2131296462;

    @IdRes
    public static final int btn_commit = 2131296463;

    @IdRes
    public static final int btn_complete = 2131296464;

    @IdRes
    public static final int btn_left = 2131296472;

    @IdRes
    public static final int btn_neg = 2131296478;

    @IdRes
    public static final int btn_next = 2131296479;

    @IdRes
    public static final int btn_open = 2131296480;

    @IdRes
    public static final int btn_pos = 2131296484;

    @IdRes
    public static final int btn_right = 2131296488;

    @IdRes
    public static final int btn_sign_ok = 2131296491;

    @IdRes
    public static final int btn_sure = 2131296493;

    @IdRes
    public static final int btn_update = 2131296496;

    @IdRes
    public static final int btn_wearing = 2131296499;

    @IdRes
    public static final int buttonPanel = 2131296500;

    @IdRes
    public static final int calculator = 2131296506;

    @IdRes
    public static final int callMeasure = 2131296507;

    @IdRes
    public static final int cancel_action = 2131296509;

    @IdRes
    public static final int cardView = 2131296511;

    @IdRes
    public static final int carryVelocity = 2131296533;

    @IdRes
    public static final int cb_forbid_time = 2131296538;

    @IdRes
    public static final int cb_original = 2131296542;

    @IdRes
    public static final int cb_unit_make_time = 2131296543;

    /**
     * center, centerCrop and centerInside hold the consecutive values 2131296544 to 2131296546.
     * The bare name sorts first because a prefix always precedes its longer forms.
     */
    @IdRes
    public static final int center = 2131296544;

    @IdRes
    public static final int centerCrop = 2131296545;

    @IdRes
    public static final int centerInside = 2131296546;

    @IdRes
    public static final int chain = 2131296553;

    /**
     * chain2 (2131296554) follows chain (2131296553) by one. The digit suffix is part of the
     * identifier and carries no numeric link to the value.
     */
    @IdRes
    public static final int chain2 = 2131296554;

    @IdRes
    public static final int check = 2131296557;

    @IdRes
    public static final int checkbox = 2131296559;

    @IdRes
    public static final int checked = 2131296561;

    @IdRes
    public static final int chronometer = 2131296562;

    @IdRes
    public static final int circle = 2131296563;

    @IdRes
    public static final int cl_content = 2131296576;

    @IdRes
    public static final int cl_history = 2131296585;

    @IdRes
    public static final int clockwise = 2131296615;

    @IdRes
    public static final int close = 2131296616;

    @IdRes
    public static final int closest = 2131296617;

    @IdRes
    public static final int colorList = 2131296621;

    @IdRes
    public static final int column_line = 2131296624;

    @IdRes
    public static final int comment_reply_voice = 2131296627;

    @IdRes
    public static final int comment_voice = 2131296628;

    @IdRes
    public static final int confirm = 2131296629;

    @IdRes
    public static final int confirm_area = 2131296630;

    @IdRes
    public static final int confrim_btn = 2131296631;

    @IdRes
    public static final int constraint = 2131296632;

    @IdRes
    public static final int container = 2131296633;

    /**
     * content (2131296636), contentPanel (2131296637) and content_container (2131296638) show the
     * ordering rule in full: prefix first, then a capital, then '_'.
     */
    @IdRes
    public static final int content = 2131296636;

    @IdRes
    public static final int contentPanel = 2131296637;

    @IdRes
    public static final int content_container = 2131296638;

    @IdRes
    public static final int continuousVelocity = 2131296640;

    @IdRes
    public static final int controls_shadow = 2131296641;

    @IdRes
    public static final int controls_wrapper = 2131296642;

    @IdRes
    public static final int coordinator = 2131296643;

    @IdRes
    public static final int cos = 2131296644;

    @IdRes
    public static final int currentState = 2131296647;

    @IdRes
    public static final int custom = 2131296648;

    @IdRes
    public static final int customPanel = 2131296649;

    @IdRes
    public static final int dataBinding = 2131296655;

    @IdRes
    public static final int day = 2131296656;

    @IdRes
    public static final int decelerate = 2131296657;

    @IdRes
    public static final int decelerateAndComplete = 2131296658;

    @IdRes
    public static final int decor_content_parent = 2131296660;

    @IdRes
    public static final int default_activity_button = 2131296661;

    @IdRes
    public static final int deltaRelative = 2131296663;

    @IdRes
    public static final int design_bottom_sheet = 2131296665;

    @IdRes
    public static final int design_menu_item_action_area = 2131296666;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131296667;

    @IdRes
    public static final int design_menu_item_text = 2131296668;

    @IdRes
    public static final int design_navigation_view = 2131296669;

    /**
     * dialog_Group (2131296674) sorts before dialog_button (2131296675) because capital 'G' has a
     * lower character code than lowercase 'b'.
     */
    @IdRes
    public static final int dialog_Group = 2131296674;

    @IdRes
    public static final int dialog_button = 2131296675;

    @IdRes
    public static final int dialog_loading_view = 2131296676;

    @IdRes
    public static final int dialog_marBottom = 2131296677;

    /**
     * The eight drag fields hold consecutive values from 2131296689 (dragAnticlockwise) to
     * 2131296696 (dragUp). Their order is alphabetical, so it does not follow any pairing of
     * directions.
     */
    @IdRes
    public static final int dragAnticlockwise = 2131296689;

    @IdRes
    public static final int dragClockwise = 2131296690;

    @IdRes
    public static final int dragDown = 2131296691;

    @IdRes
    public static final int dragEnd = 2131296692;

    @IdRes
    public static final int dragLeft = 2131296693;

    @IdRes
    public static final int dragRight = 2131296694;

    @IdRes
    public static final int dragStart = 2131296695;

    @IdRes
    public static final int dragUp = 2131296696;

    @IdRes
    public static final int easeIn = 2131296698;

    @IdRes
    public static final int easeInOut = 2131296699;

    @IdRes
    public static final int easeOut = 2131296700;

    /**
     * east, north (2131297876), south (2131298307) and west (2131299520) are scattered across the
     * class by name order. Nothing here groups them numerically.
     */
    @IdRes
    public static final int east = 2131296701;

    @IdRes
    public static final int editText = 2131296702;

    @IdRes
    public static final int edit_query = 2131296722;

    @IdRes
    public static final int edittxt_result = 2131296724;

    @IdRes
    public static final int end = 2131296728;

    @IdRes
    public static final int end_padder = 2131296729;

    @IdRes
    public static final int et_input_message = 2131296750;

    @IdRes
    public static final int etv_content = 2131296761;

    @IdRes
    public static final int expand_activities_button = 2131296763;

    @IdRes
    public static final int expanded_menu = 2131296764;

    @IdRes
    public static final int fast = 2131296765;

    @IdRes
    public static final int fastest = 2131296766;

    @IdRes
    public static final int fill = 2131296769;

    @IdRes
    public static final int filled = 2131296772;

    @IdRes
    public static final int first_image = 2131296774;

    @IdRes
    public static final int fixed = 2131296780;

    @IdRes
    public static final int fl_content = 2131296788;

    @IdRes
    public static final int fl_title = 2131296803;

    @IdRes
    public static final int flip = 2131296810;

    @IdRes
    public static final int folder_list = 2131296812;

    @IdRes
    public static final int forever = 2131296813;

    @IdRes
    public static final int fragment_container_view_tag = 2131296817;

    @IdRes
    public static final int fragment_toolbar = 2131296819;

    @IdRes
    public static final int front = 2131296825;

    @IdRes
    public static final int frost = 2131296826;

    @IdRes
    public static final int ftl_mall_search_history_tags = 2131296827;

    @IdRes
    public static final int ftl_mall_search_hot_tags = 2131296828;

    @IdRes
    public static final int ghost_view = 2131296833;

    @IdRes
    public static final int gl_bottom = 2131296835;

    @IdRes
    public static final int gl_left = 2131296836;

    @IdRes
    public static final int gl_right = 2131296838;

    @IdRes
    public static final int gl_top = 2131296839;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131296840;

    @IdRes
    public static final int glide_tag = 2131296841;

    @IdRes
    public static final int gone = 2131296843;

    @IdRes
    public static final int group_divider = 2131296861;

    @IdRes
    public static final int hierarchy = 2131296869;

    @IdRes
    public static final int home = 2131296873;

    @IdRes
    public static final int honorRequest = 2131296875;

    @IdRes
    public static final int horizontal_only = 2131296877;

    @IdRes
    public static final int hour = 2131296878;

    @IdRes
    public static final int ib_delete = 2131296880;

    @IdRes
    public static final int icon = 2131296882;

    @IdRes
    public static final int icon_group = 2131296884;

    @IdRes
    public static final int id_recycler = 2131296886;

    @IdRes
    public static final int ignore = 2131296889;

    @IdRes
    public static final int ignoreRequest = 2131296890;

    @IdRes
    public static final int image = 2131296891;

    /**
     * imageButton_back (2131296895) comes before image_view_crop (2131296938) because 'B' sorts
     * before '_'. The image_view fields that follow take consecutive values up to
     * image_view_state_scale at 2131296942.
     */
    @IdRes
    public static final int imageButton_back = 2131296895;

    @IdRes
    public static final int image_view_crop = 2131296938;

    @IdRes
    public static final int image_view_logo = 2131296939;

    @IdRes
    public static final int image_view_state_aspect_ratio = 2131296940;

    @IdRes
    public static final int image_view_state_rotate = 2131296941;

    @IdRes
    public static final int image_view_state_scale = 2131296942;

    @IdRes
    public static final int img_line = 2131296951;

    @IdRes
    public static final int immediateStop = 2131296962;

    @IdRes
    public static final int immersion_fits_layout_overlap = 2131296963;

    @IdRes
    public static final int immersion_navigation_bar_view = 2131296964;

    @IdRes
    public static final int immersion_status_bar_view = 2131296965;

    @IdRes
    public static final int included = 2131296966;

    @IdRes
    public static final int info = 2131296969;

    @IdRes
    public static final int invisible = 2131296976;

    @IdRes
    public static final int isexpand = 2131296979;

    @IdRes
    public static final int italic = 2131296980;

    /**
     * item1 to item4 hold the consecutive values 2131296982 to 2131296985. Here the single-digit
     * suffixes happen to line up with the values, so item1 + 3 equals item4, but nothing in the
     * declarations enforces this.
     */
    @IdRes
    public static final int item1 = 2131296982;

    @IdRes
    public static final int item2 = 2131296983;

    @IdRes
    public static final int item3 = 2131296984;

    @IdRes
    public static final int item4 = 2131296985;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131296993;

    @IdRes
    public static final int ivArrow = 2131297008;

    @IdRes
    public static final int ivImage = 2131297010;

    @IdRes
    public static final int ivPicture = 2131297012;

    @IdRes
    public static final int ivPlay = 2131297013;

    @IdRes
    public static final int iv_add = 2131297027;

    @IdRes
    public static final int iv_avatar = 2131297044;

    @IdRes
    public static final int iv_badge = 2131297048;

    @IdRes
    public static final int iv_bg = 2131297054;

    @IdRes
    public static final int iv_check_alipay = 2131297088;

    @IdRes
    public static final int iv_check_wxpay = 2131297091;

    @IdRes
    public static final int iv_choose = 2131297093;

    @IdRes
    public static final int iv_close = 2131297102;

    @IdRes
    public static final int iv_coins = 2131297105;

    @IdRes
    public static final int iv_divider = 2131297132;

    @IdRes
    public static final int iv_dot = 2131297133;

    @IdRes
    public static final int iv_head = 2131297156;

    @IdRes
    public static final int iv_hot = 2131297161;

    @IdRes
    public static final int iv_icon_alipay = 2131297164;

    @IdRes
    public static final int iv_icon_wxpay = 2131297166;

    @IdRes
    public static final int iv_mall_back = 2131297218;

    @IdRes
    public static final int iv_mall_goods_detail_pop_close = 2131297234;

    @IdRes
    public static final int iv_material_title = 2131297266;

    @IdRes
    public static final int iv_message_audio = 2131297270;

    @IdRes
    public static final int iv_message_audio_cancel = 2131297271;

    @IdRes
    public static final int iv_message_audio_play = 2131297272;

    @IdRes
    public static final int iv_message_audio_submit = 2131297274;

    @IdRes
    public static final int iv_more = 2131297279;

    @IdRes
    public static final int iv_photo = 2131297313;

    @IdRes
    public static final int iv_play = 2131297317;

    @IdRes
    public static final int iv_right = 2131297344;

    @IdRes
    public static final int iv_score_title = 2131297352;

    @IdRes
    public static final int iv_search_clear = 2131297354;

    @IdRes
    public static final int iv_show = 2131297368;

    @IdRes
    public static final int iv_sign_icon = 2131297375;

    @IdRes
    public static final int iv_sign_icon_bg = 2131297376;

    @IdRes
    public static final int iv_smile = 2131297380;

    @IdRes
    public static final int iv_sub = 2131297389;

    @IdRes
    public static final int iv_title = 2131297407;

    @IdRes
    public static final int iv_video = 2131297431;

    @IdRes
    public static final int iv_vip_flag = 2131297440;

    @IdRes
    public static final int jumpToEnd = 2131297452;

    @IdRes
    public static final int jumpToStart = 2131297453;

    /**
     * lLayout_bg (2131297454) directly follows jumpToStart (2131297453) and comes before labeled
     * (2131297458), because capital 'L' in the second position sorts ahead of 'a'.
     */
    @IdRes
    public static final int lLayout_bg = 2131297454;

    @IdRes
    public static final int lLayout_itemActionSheet = 2131297456;

    @IdRes
    public static final int lLayout_viewActionSheet = 2131297457;

    @IdRes
    public static final int labeled = 2131297458;

    @IdRes
    public static final int largeLabel = 2131297460;

    @IdRes
    public static final int layout = 2131297462;

    @IdRes
    public static final int layout_alipay = 2131297477;

    @IdRes
    public static final int layout_aspect_ratio = 2131297478;

    @IdRes
    public static final int layout_pop_main = 2131297587;

    @IdRes
    public static final int layout_record_audio = 2131297593;

    @IdRes
    public static final int layout_rotate_wheel = 2131297599;

    @IdRes
    public static final int layout_scale_wheel = 2131297600;

    @IdRes
    public static final int layout_send_audio = 2131297605;

    @IdRes
    public static final int layout_wxpay = 2131297653;

    @IdRes
    public static final int left = 2131297654;

    @IdRes
    public static final int left_back = 2131297655;

    /**
     * line1 is 2131297662 and line3 is 2131297664. There is no line2 field, and no field holds
     * 2131297663.
     */
    @IdRes
    public static final int line1 = 2131297662;

    @IdRes
    public static final int line3 = 2131297664;

    @IdRes
    public static final int linear = 2131297670;

    @IdRes
    public static final int listMode = 2131297691;

    @IdRes
    public static final int list_item = 2131297694;

    @IdRes
    public static final int llTime = 2131297698;

    @IdRes
    public static final int ll_button = 2131297711;

    @IdRes
    public static final int ll_tv = 2131297801;

    @IdRes
    public static final int load_more_load_end_view = 2131297808;

    @IdRes
    public static final int load_more_load_fail_view = 2131297809;

    @IdRes
    public static final int load_more_loading_view = 2131297810;

    @IdRes
    public static final int loading = 2131297812;

    @IdRes
    public static final int loading_progress = 2131297814;

    @IdRes
    public static final int loading_text = 2131297815;

    @IdRes
    public static final int longImg = 2131297821;

    @IdRes
    public static final int mask = 2131297837;

    @IdRes
    public static final int masked = 2131297838;

    @IdRes
    public static final int match_constraint = 2131297840;

    @IdRes
    public static final int match_parent = 2131297841;

    @IdRes
    public static final int media_actions = 2131297843;

    @IdRes
    public static final int menu_crop = 2131297844;

    @IdRes
    public static final int menu_loader = 2131297845;

    @IdRes
    public static final int message = 2131297847;

    @IdRes
    public static final int middle = 2131297849;

    @IdRes
    public static final int min = 2131297850;

    @IdRes
    public static final int mini = 2131297853;

    @IdRes
    public static final int mixed = 2131297854;

    @IdRes
    public static final int month = 2131297855;

    @IdRes
    public static final int motion_base = 2131297857;

    @IdRes
    public static final int mtrl_child_content_container = 2131297858;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131297859;

    @IdRes
    public static final int multiply = 2131297860;

    @IdRes
    public static final int musicSeekBar = 2131297861;

    @IdRes
    public static final int navigation_header_container = 2131297868;

    @IdRes
    public static final int neverCompleteToEnd = 2131297871;

    @IdRes
    public static final int neverCompleteToStart = 2131297872;

    @IdRes
    public static final int noState = 2131297873;

    @IdRes
    public static final int none = 2131297874;

    @IdRes
    public static final int normal = 2131297875;

    @IdRes
    public static final int north = 2131297876;

    @IdRes
    public static final int notification_background = 2131297877;

    @IdRes
    public static final int notification_main_column = 2131297878;

    @IdRes
    public static final int notification_main_column_container = 2131297879;

    /**
     * num1 and num2 are consecutive (2131297883, 2131297884), as are options1 to options3
     * (2131297897 to 2131297899) and sign1 and sign2 (2131298293, 2131298294).
     */
    @IdRes
    public static final int num1 = 2131297883;

    @IdRes
    public static final int num2 = 2131297884;

    @IdRes
    public static final int off = 2131297888;

    @IdRes
    public static final int on = 2131297890;

    @IdRes
    public static final int onAttachStateChangeListener = 2131297891;

    @IdRes
    public static final int onDateChanged = 2131297892;

    @IdRes
    public static final int options1 = 2131297897;

    @IdRes
    public static final int options2 = 2131297898;

    @IdRes
    public static final int options3 = 2131297899;

    @IdRes
    public static final int optionspicker = 2131297900;

    @IdRes
    public static final int outline = 2131297906;

    @IdRes
    public static final int outmost_container = 2131297907;

    @IdRes
    public static final int overshoot = 2131297911;

    @IdRes
    public static final int packed = 2131297912;

    @IdRes
    public static final int parallax = 2131297917;

    @IdRes
    public static final int parent = 2131297918;

    @IdRes
    public static final int parentPanel = 2131297919;

    @IdRes
    public static final int parentRelative = 2131297920;

    @IdRes
    public static final int parent_matrix = 2131297921;

    @IdRes
    public static final int path = 2131297923;

    @IdRes
    public static final int pathRelative = 2131297924;

    @IdRes
    public static final int percent = 2131297932;

    @IdRes
    public static final int pictureLeftBack = 2131297938;

    @IdRes
    public static final int picture_id_preview = 2131297939;

    @IdRes
    public static final int picture_recycler = 2131297940;

    @IdRes
    public static final int picture_right = 2131297941;

    @IdRes
    public static final int picture_title = 2131297942;

    @IdRes
    public static final int picture_tv_cancel = 2131297943;

    @IdRes
    public static final int picture_tv_ok = 2131297944;

    @IdRes
    public static final int picture_tv_photo = 2131297945;

    @IdRes
    public static final int picture_tv_video = 2131297946;

    @IdRes
    public static final int pin = 2131297947;

    @IdRes
    public static final int position = 2131297957;

    @IdRes
    public static final int postLayout = 2131297958;

    @IdRes
    public static final int preview_image = 2131297960;

    @IdRes
    public static final int preview_pager = 2131297961;

    @IdRes
    public static final int progress_circular = 2131297970;

    @IdRes
    public static final int progress_horizontal = 2131297971;

    @IdRes
    public static final int radio = 2131297986;

    @IdRes
    public static final int rectangles = 2131298045;

    @IdRes
    public static final int recyclerClassify = 2131298047;

    @IdRes
    public static final int recyclerView = 2131298050;

    @IdRes
    public static final int replay_line = 2131298072;

    @IdRes
    public static final int reportContactWay = 2131298073;

    @IdRes
    public static final int reportContent = 2131298074;

    @IdRes
    public static final int reportDesc = 2131298075;

    @IdRes
    public static final int reportDescription = 2131298076;

    @IdRes
    public static final int result = 2131298077;

    @IdRes
    public static final int reverseSawtooth = 2131298078;

    @IdRes
    public static final int right = 2131298085;

    @IdRes
    public static final int right_icon = 2131298088;

    @IdRes
    public static final int right_side = 2131298089;

    @IdRes
    public static final int rlAlbum = 2131298091;

    @IdRes
    public static final int rlSeekBar = 2131298092;

    @IdRes
    public static final int rl_inputdlg_view = 2131298095;

    @IdRes
    public static final int rl_outside_view = 2131298104;

    @IdRes
    public static final int rl_titlebar_privacy = 2131298117;

    /**
     * rootView (2131298195), rootViewBg (2131298196), root_layout (2131298197) and root_view
     * (2131298198) are four distinct ids. rootView and root_view differ only in case and an
     * underscore, so a mix-up between them compiles without warning.
     */
    @IdRes
    public static final int rootView = 2131298195;

    @IdRes
    public static final int rootViewBg = 2131298196;

    @IdRes
    public static final int root_layout = 2131298197;

    @IdRes
    public static final int root_view = 2131298198;

    @IdRes
    public static final int rotate_scroll_wheel = 2131298199;

    @IdRes
    public static final int round = 2131298200;

    @IdRes
    public static final int rv_gallery = 2131298208;

    @IdRes
    public static final int rv_topbar = 2131298234;

    @IdRes
    public static final int save_image_matrix = 2131298239;

    @IdRes
    public static final int save_non_transition_alpha = 2131298240;

    @IdRes
    public static final int save_scale_type = 2131298241;

    @IdRes
    public static final int sawtooth = 2131298242;

    @IdRes
    public static final int scale_scroll_wheel = 2131298246;

    @IdRes
    public static final int screen = 2131298247;

    @IdRes
    public static final int scrollIndicatorDown = 2131298250;

    @IdRes
    public static final int scrollIndicatorUp = 2131298251;

    @IdRes
    public static final int scrollView = 2131298252;

    @IdRes
    public static final int scrollable = 2131298256;

    @IdRes
    public static final int search_badge = 2131298257;

    @IdRes
    public static final int search_bar = 2131298258;

    @IdRes
    public static final int search_button = 2131298259;

    @IdRes
    public static final int search_close_btn = 2131298260;

    @IdRes
    public static final int search_edit_frame = 2131298262;

    @IdRes
    public static final int search_go_btn = 2131298263;

    @IdRes
    public static final int search_history_text = 2131298264;

    @IdRes
    public static final int search_hot_text = 2131298265;

    @IdRes
    public static final int search_mag_icon = 2131298266;

    @IdRes
    public static final int search_plate = 2131298268;

    @IdRes
    public static final int search_src_text = 2131298269;

    @IdRes
    public static final int search_text = 2131298270;

    @IdRes
    public static final int search_voice_btn = 2131298271;

    @IdRes
    public static final int second = 2131298274;

    @IdRes
    public static final int select_bar_layout = 2131298278;

    @IdRes
    public static final int select_dialog_listview = 2131298279;

    @IdRes
    public static final int selected = 2131298280;

    @IdRes
    public static final int send = 2131298281;

    @IdRes
    public static final int sharedValueSet = 2131298286;

    @IdRes
    public static final int sharedValueUnset = 2131298287;

    @IdRes
    public static final int shortcut = 2131298288;

    @IdRes
    public static final int sign1 = 2131298293;

    @IdRes
    public static final int sign2 = 2131298294;

    @IdRes
    public static final int sin = 2131298296;

    @IdRes
    public static final int skipped = 2131298297;

    @IdRes
    public static final int slow = 2131298299;

    @IdRes
    public static final int slowest = 2131298300;

    @IdRes
    public static final int smallLabel = 2131298301;

    @IdRes
    public static final int snackbar_action = 2131298302;

    @IdRes
    public static final int snackbar_text = 2131298303;

    @IdRes
    public static final int south = 2131298307;

    @IdRes
    public static final int spacer = 2131298312;

    @IdRes
    public static final int special_effects_controller_view_tag = 2131298313;

    @IdRes
    public static final int spline = 2131298314;

    @IdRes
    public static final int split_action_bar = 2131298315;

    @IdRes
    public static final int spread = 2131298316;

    @IdRes
    public static final int spread_inside = 2131298317;

    @IdRes
    public static final int spring = 2131298318;

    @IdRes
    public static final int square = 2131298319;

    @IdRes
    public static final int src_atop = 2131298320;

    @IdRes
    public static final int src_in = 2131298321;

    @IdRes
    public static final int src_over = 2131298322;

    @IdRes
    public static final int srl_classics_arrow = 2131298323;

    @IdRes
    public static final int srl_classics_center = 2131298324;

    @IdRes
    public static final int srl_classics_progress = 2131298325;

    @IdRes
    public static final int srl_classics_title = 2131298326;

    @IdRes
    public static final int srl_classics_update = 2131298327;

    @IdRes
    public static final int standard = 2131298329;

    @IdRes
    public static final int start = 2131298330;

    @IdRes
    public static final int startHorizontal = 2131298331;

    @IdRes
    public static final int startVertical = 2131298332;

    @IdRes
    public static final int state_aspect_ratio = 2131298333;

    @IdRes
    public static final int state_rotate = 2131298334;

    @IdRes
    public static final int state_scale = 2131298335;

    @IdRes
    public static final int staticLayout = 2131298336;

    @IdRes
    public static final int staticPostLayout = 2131298337;

    @IdRes
    public static final int status_bar = 2131298338;

    @IdRes
    public static final int status_bar_latest_event_content = 2131298339;

    @IdRes
    public static final int stop = 2131298342;

    @IdRes
    public static final int stretch = 2131298346;

    @IdRes
    public static final int submenuarrow = 2131298348;

    @IdRes
    public static final int submit_area = 2131298349;

    @IdRes
    public static final int surfaceView = 2131298351;

    @IdRes
    public static final int tabMode = 2131298358;

    /**
     * The thirteen tag_ fields hold the consecutive values 2131298363 to 2131298375. As with every
     * field here, the value is fixed at compile time in each caller, so changing one of them
     * reaches a reader only after that reader is rebuilt.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131298363;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131298364;

    @IdRes
    public static final int tag_accessibility_heading = 2131298365;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131298366;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131298367;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131298368;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131298369;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131298370;

    @IdRes
    public static final int tag_state_description = 2131298371;

    @IdRes
    public static final int tag_transition_group = 2131298372;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131298373;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131298374;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131298375;

    /**
     * text (2131298378) and text2 (2131298379) are adjacent, and textSpacerNoButtons follows at
     * 2131298380 because '2' sorts before 'S'.
     */
    @IdRes
    public static final int text = 2131298378;

    @IdRes
    public static final int text2 = 2131298379;

    @IdRes
    public static final int textSpacerNoButtons = 2131298380;

    @IdRes
    public static final int textSpacerNoTitle = 2131298381;

    /**
     * textView (2131298383) is followed by textView_cancel (2131298396), textView_confirm
     * (2131298403) and textView_title (2131298479). The gaps of 13, 7 and 76 show that names
     * sharing a prefix need not have close values.
     */
    @IdRes
    public static final int textView = 2131298383;

    @IdRes
    public static final int textView_cancel = 2131298396;

    @IdRes
    public static final int textView_confirm = 2131298403;

    @IdRes
    public static final int textView_title = 2131298479;

    @IdRes
    public static final int textView_toolbar = 2131298480;

    @IdRes
    public static final int textWatcher = 2131298488;

    @IdRes
    public static final int text_input_password_toggle = 2131298491;

    @IdRes
    public static final int text_view_crop = 2131298498;

    @IdRes
    public static final int text_view_rotate = 2131298499;

    @IdRes
    public static final int text_view_scale = 2131298500;

    @IdRes
    public static final int textinput_counter = 2131298501;

    @IdRes
    public static final int textinput_error = 2131298502;

    @IdRes
    public static final int textinput_helper_text = 2131298503;

    @IdRes
    public static final int textureView = 2131298504;

    @IdRes
    public static final int time = 2131298506;

    @IdRes
    public static final int timepicker = 2131298507;

    @IdRes
    public static final int tipTextView = 2131298508;

    @IdRes
    public static final int title = 2131298509;

    @IdRes
    public static final int titleBar = 2131298512;

    @IdRes
    public static final int titleDividerNoCustom = 2131298513;

    @IdRes
    public static final int title_template = 2131298524;

    @IdRes
    public static final int toast_img = 2131298530;

    @IdRes
    public static final int toast_text = 2131298531;

    @IdRes
    public static final int toolbar = 2131298533;

    @IdRes
    public static final int toolbar_title = 2131298534;

    @IdRes
    public static final int top = 2131298535;

    @IdRes
    public static final int topPanel = 2131298536;

    @IdRes
    public static final int top_line = 2131298539;

    @IdRes
    public static final int touch_outside = 2131298541;

    @IdRes
    public static final int transition_current_scene = 2131298544;

    @IdRes
    public static final int transition_layout_save = 2131298545;

    @IdRes
    public static final int transition_position = 2131298546;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131298547;

    @IdRes
    public static final int transition_transform = 2131298548;

    @IdRes
    public static final int triangle = 2131298550;

    /**
     * tvCamera to tvTitle hold the consecutive values 2131298560 to 2131298564. tv_PlayPause,
     * tv_Quit and tv_Stop (2131298573 to 2131298575) then come before tv_assist (2131298605),
     * since capitals after the underscore sort ahead of lowercase.
     */
    @IdRes
    public static final int tvCamera = 2131298560;

    @IdRes
    public static final int tvCheck = 2131298561;

    @IdRes
    public static final int tvTime = 2131298562;

    @IdRes
    public static final int tvTip = 2131298563;

    @IdRes
    public static final int tvTitle = 2131298564;

    @IdRes
    public static final int tv_PlayPause = 2131298573;

    @IdRes
    public static final int tv_Quit = 2131298574;

    @IdRes
    public static final int tv_Stop = 2131298575;

    @IdRes
    public static final int tv_assist = 2131298605;

    @IdRes
    public static final int tv_cancel = 2131298636;

    @IdRes
    public static final int tv_cancelActionSheet = 2131298637;

    @IdRes
    public static final int tv_clear = 2131298657;

    @IdRes
    public static final int tv_comment = 2131298666;

    @IdRes
    public static final int tv_condition = 2131298675;

    @IdRes
    public static final int tv_confirm = 2131298677;

    @IdRes
    public static final int tv_content = 2131298681;

    @IdRes
    public static final int tv_desc = 2131298735;

    @IdRes
    public static final int tv_dialog = 2131298741;

    @IdRes
    public static final int tv_duration = 2131298755;

    @IdRes
    public static final int tv_empty = 2131298760;

    @IdRes
    public static final int tv_folder_name = 2131298779;

    @IdRes
    public static final int tv_forbid_time = 2131298783;

    @IdRes
    public static final int tv_forbid_time_label = 2131298784;

    @IdRes
    public static final int tv_gif = 2131298787;

    @IdRes
    public static final int tv_hint = 2131298804;

    @IdRes
    public static final int tv_hot_num = 2131298808;

    @IdRes
    public static final int tv_isGif = 2131298821;

    @IdRes
    public static final int tv_know = 2131298828;

    @IdRes
    public static final int tv_loadmore = 2131298849;

    @IdRes
    public static final int tv_long_chart = 2131298863;

    @IdRes
    public static final int tv_mall_goods_detail_pop_server = 2131298916;

    @IdRes
    public static final int tv_mall_goods_detail_pop_submit = 2131298917;

    @IdRes
    public static final int tv_media_num = 2131299013;

    @IdRes
    public static final int tv_message = 2131299015;

    @IdRes
    public static final int tv_message_duration = 2131299019;

    @IdRes
    public static final int tv_more_topic = 2131299032;

    @IdRes
    public static final int tv_msg = 2131299033;

    @IdRes
    public static final int tv_musicStatus = 2131299034;

    @IdRes
    public static final int tv_musicTime = 2131299035;

    @IdRes
    public static final int tv_musicTotal = 2131299036;

    @IdRes
    public static final int tv_name = 2131299037;

    /**
     * tv_num (2131299059) comes just before tv_num0 to tv_num9, which hold 2131299060 to
     * 2131299069. With single digits, tv_num0 + k matches tv_numk for the shown values; for
     * example, 2131299060 + 7 = 2131299067 = tv_num7. That holds only because no two-digit suffix
     * exists here, unlike the accessibility_custom_action series.
     */
    @IdRes
    public static final int tv_num = 2131299059;

    @IdRes
    public static final int tv_num0 = 2131299060;

    @IdRes
    public static final int tv_num1 = 2131299061;

    @IdRes
    public static final int tv_num2 = 2131299062;

    @IdRes
    public static final int tv_num3 = 2131299063;

    @IdRes
    public static final int tv_num4 = 2131299064;

    @IdRes
    public static final int tv_num5 = 2131299065;

    @IdRes
    public static final int tv_num6 = 2131299066;

    @IdRes
    public static final int tv_num7 = 2131299067;

    @IdRes
    public static final int tv_num8 = 2131299068;

    @IdRes
    public static final int tv_num9 = 2131299069;

    /**
     * tv_num_result (2131299070) follows tv_num9 because '9' sorts before '_'.
     */
    @IdRes
    public static final int tv_num_result = 2131299070;

    @IdRes
    public static final int tv_open_vip = 2131299075;

    @IdRes
    public static final int tv_pos = 2131299123;

    @IdRes
    public static final int tv_prompt = 2131299151;

    @IdRes
    public static final int tv_reply_id = 2131299181;

    @IdRes
    public static final int tv_reply_text = 2131299183;

    @IdRes
    public static final int tv_right = 2131299187;

    @IdRes
    public static final int tv_see_adv = 2131299201;

    @IdRes
    public static final int tv_selected = 2131299207;

    @IdRes
    public static final int tv_service_time = 2131299211;

    @IdRes
    public static final int tv_sign = 2131299218;

    @IdRes
    public static final int tv_sign_content = 2131299219;

    @IdRes
    public static final int tv_sign_title = 2131299221;

    @IdRes
    public static final int tv_switch = 2131299249;

    @IdRes
    public static final int tv_tag = 2131299252;

    @IdRes
    public static final int tv_test = 2131299268;

    @IdRes
    public static final int tv_time = 2131299273;

    @IdRes
    public static final int tv_title = 2131299278;

    @IdRes
    public static final int tv_titleActionSheet = 2131299280;

    @IdRes
    public static final int tv_title_name = 2131299284;

    @IdRes
    public static final int tv_to_pg = 2131299290;

    @IdRes
    public static final int tv_topic_name = 2131299296;

    @IdRes
    public static final int tv_unit_make_time = 2131299302;

    @IdRes
    public static final int tv_unit_make_time_label = 2131299303;

    @IdRes
    public static final int tv_zan = 2131299357;

    @IdRes
    public static final int txt_msg = 2131299374;

    @IdRes
    public static final int txt_title = 2131299375;

    @IdRes
    public static final int ucrop = 2131299376;

    @IdRes
    public static final int ucrop_frame = 2131299377;

    @IdRes
    public static final int ucrop_photobox = 2131299378;

    @IdRes
    public static final int unchecked = 2131299379;

    @IdRes
    public static final int uniform = 2131299380;

    @IdRes
    public static final int unlabeled = 2131299381;

    @IdRes
    public static final int up = 2131299382;

    /**
     * The four utv fields hold the consecutive values 2131299394 to 2131299397, in Bottom, Left,
     * Right, Top name order.
     */
    @IdRes
    public static final int utvBottomIconView = 2131299394;

    @IdRes
    public static final int utvLeftIconView = 2131299395;

    @IdRes
    public static final int utvRightIconView = 2131299396;

    @IdRes
    public static final int utvTopIconView = 2131299397;

    @IdRes
    public static final int v_line = 2131299411;

    @IdRes
    public static final int v_lineTitleActionSheet = 2131299412;

    @IdRes
    public static final int vertical_only = 2131299426;

    @IdRes
    public static final int video = 2131299429;

    @IdRes
    public static final int video_line = 2131299436;

    @IdRes
    public static final int video_view = 2131299440;

    @IdRes
    public static final int view = 2131299442;

    @IdRes
    public static final int viewBorder = 2131299443;

    @IdRes
    public static final int viewClickMask = 2131299444;

    @IdRes
    public static final int viewPager = 2131299445;

    @IdRes
    public static final int view_color = 2131299457;

    @IdRes
    public static final int view_count_tag = 2131299459;

    @IdRes
    public static final int view_index_tag = 2131299473;

    @IdRes
    public static final int view_load_fail = 2131299477;

    @IdRes
    public static final int view_loading = 2131299478;

    @IdRes
    public static final int view_offset_helper = 2131299481;

    @IdRes
    public static final int view_overlay = 2131299482;

    @IdRes
    public static final int view_tag = 2131299492;

    @IdRes
    public static final int view_transition = 2131299495;

    @IdRes
    public static final int view_tree_lifecycle_owner = 2131299496;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131299497;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131299498;

    @IdRes
    public static final int visible = 2131299502;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131299503;

    @IdRes
    public static final int vs_replay = 2131299512;

    @IdRes
    public static final int webview = 2131299516;

    @IdRes
    public static final int west = 2131299520;

    @IdRes
    public static final int wrap = 2131299525;

    @IdRes
    public static final int wrap_content = 2131299526;

    @IdRes
    public static final int wrap_content_constrained = 2131299527;

    @IdRes
    public static final int wrapper_controls = 2131299529;

    @IdRes
    public static final int wrapper_reset_rotate = 2131299530;

    @IdRes
    public static final int wrapper_rotate_by_angle = 2131299531;

    @IdRes
    public static final int wrapper_states = 2131299532;

    @IdRes
    public static final int x_left = 2131299535;

    @IdRes
    public static final int x_right = 2131299536;

    /**
     * year holds the largest value in the class, 2131299537, and closes the ordered run. Every
     * field declared after it breaks the name order but keeps every value distinct.
     */
    @IdRes
    public static final int year = 2131299537;

    /**
     * From here to the end, fields are appended out of name order. Even so, each value falls into
     * an unused gap of the ordered run at the place its name would sort to, so the whole set would
     * still rise with the names if merged. progressBar (2131297967) lies between preview_pager
     * (2131297961) and progress_circular (2131297970), and by name it also belongs just before
     * progress_circular, since 'B' precedes '_'.
     */
    @IdRes
    public static final int progressBar = 2131297967;

    /**
     * tv_score (2131299195) falls between tv_right (2131299187) and tv_see_adv (2131299201), the
     * same place its name takes, because "tv_sc" sorts before "tv_se".
     */
    @IdRes
    public static final int tv_score = 2131299195;

    /**
     * ll_material (2131297747) lies between ll_button (2131297711) and ll_tv (2131297801),
     * matching its name position. rlv_material (2131298156) likewise falls between
     * rl_titlebar_privacy (2131298117) and rootView (2131298195), because '_' sorts before 'v'.
     */
    @IdRes
    public static final int ll_material = 2131297747;

    @IdRes
    public static final int rlv_material = 2131298156;

    /**
     * iv_character (2131297087) is one below iv_check_alipay (2131297088), matching "iv_cha"
     * sorting before "iv_che".
     */
    @IdRes
    public static final int iv_character = 2131297087;

    /**
     * iv_message (2131297269) is one below iv_message_audio (2131297270). iv_material_icon
     * (2131297265) is one below iv_material_title (2131297266), leaving 2131297267 and 2131297268
     * unused between the two pairs.
     */
    @IdRes
    public static final int iv_message = 2131297269;

    @IdRes
    public static final int iv_material_icon = 2131297265;

    /**
     * layout_score (2131297601) directly follows layout_scale_wheel (2131297600). layout_time
     * (2131297609) sits between layout_send_audio (2131297605) and layout_wxpay (2131297653).
     */
    @IdRes
    public static final int layout_score = 2131297601;

    @IdRes
    public static final int layout_time = 2131297609;

    /**
     * tv_count_down (2131298686) sits between tv_content (2131298681) and tv_desc (2131298735).
     * iv_countdown (2131297116) is two above iv_confirm_dialog (2131297114), in line with "iv_con"
     * sorting before "iv_cou".
     */
    @IdRes
    public static final int tv_count_down = 2131298686;

    @IdRes
    public static final int iv_countdown = 2131297116;

    @IdRes
    public static final int iv_left_btn = 2131297183;

    /**
     * iv_back (2131297045) and iv_back_icon (2131297047) fit between iv_avatar (2131297044) and
     * iv_badge (2131297048). 2131297046 is left unused between them.
     */
    @IdRes
    public static final int iv_back = 2131297045;

    @IdRes
    public static final int iv_back_icon = 2131297047;

    /**
     * iv_right_btn (2131297347) is three above iv_right (2131297344), with no field holding the
     * two values in between.
     */
    @IdRes
    public static final int iv_right_btn = 2131297347;

    @IdRes
    public static final int iv_guide = 2131297154;

    /**
     * tv_confirm_doublebtn_dialog (2131298678) directly follows tv_confirm (2131298677).
     * tv_cancel_doublebtn_dialog (2131298638) directly follows tv_cancelActionSheet (2131298637),
     * because 'A' sorts before '_'.
     */
    @IdRes
    public static final int tv_confirm_doublebtn_dialog = 2131298678;

    @IdRes
    public static final int iv_confirm_dialog = 2131297114;

    @IdRes
    public static final int tv_cancel_doublebtn_dialog = 2131298638;

    /**
     * iv_cancel_dialog (2131297072) and iv_btn (2131297059) both fall in the gap between iv_bg
     * (2131297054) and iv_check_alipay (2131297088). Their order there, iv_btn then
     * iv_cancel_dialog, matches their names.
     */
    @IdRes
    public static final int iv_cancel_dialog = 2131297072;

    @IdRes
    public static final int iv_music_icon = 2131297280;

    /**
     * iv_skip (2131297379) falls between iv_sign_icon_bg (2131297376) and iv_smile (2131297380).
     * iv_music_icon (2131297280) directly follows iv_more (2131297279). Both values respect the
     * name order of the run.
     */
    @IdRes
    public static final int iv_skip = 2131297379;

    @IdRes
    public static final int iv_btn = 2131297059;

    /**
     * Writing the constructor out stops javac from adding the implicit public no-argument
     * constructor that a class without constructors receives. The empty body has nothing to set
     * up, because each field gets its value from its own constant initializer.
     */
    private R$id() {
    }
}
