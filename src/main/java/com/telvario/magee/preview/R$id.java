/*
 * Maps 687 names to fixed int values and does nothing else: there are no methods, no mutable state
 * and no instances, so callers only read fields such as R$id.title. Every field is public static
 * final and set from an int literal, which makes each one a compile-time constant under the Java
 * language rules. The value is copied into every class that reads it, and it may label a case in a
 * switch statement. Because of that copying, a value changed here reaches a caller only when the
 * caller is compiled again as well. No call order applies, since reading one of these fields runs
 * no code.
 */
package com.telvario.magee.preview;

/**
 * Being final, and having only the private constructor at the end, keeps the type a pure holder of
 * names. It cannot be subclassed or instantiated, so every use is a static read of one of the
 * fields below.
 */
public final class R$id {
    /**
     * The four BaseQuickAdapter_ fields hold consecutive values, 2131296260 through 2131296263,
     * and 2131296260 is the smallest value in the class. Java field names are case-sensitive, so a
     * reference must match the capitals and underscores exactly as written. Throughout the class
     * each value is larger than the one declared above it, and the names run in character order,
     * with upper-case letters sorting before lower-case ones.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    /**
     * FixedBehind and FixedFront are separate from the lowercase fixed (2131296780) and front
     * (2131296825) further down. Names that differ only in case or in separators are distinct
     * fields with distinct values, so writing one spelling in place of another still compiles but
     * yields a different int.
     */
    public static final int FixedBehind = 2131296266;
    public static final int FixedFront = 2131296267;
    public static final int MatchLayout = 2131296270;
    /**
     * NO_DEBUG (2131296273) and the SHOW_ names (2131296277 to 2131296279) are plain int values
     * despite their upper-case style. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive
     * integers rather than separate bits. For example, 2131296278 and 2131296279 differ only in
     * the lowest bit, so OR-ing these values together cannot be decoded back into the parts.
     */
    public static final int NO_DEBUG = 2131296273;
    public static final int SHOW_ALL = 2131296277;
    public static final int SHOW_PATH = 2131296278;
    public static final int SHOW_PROGRESS = 2131296279;
    public static final int Scale = 2131296281;
    public static final int Translate = 2131296284;
    public static final int accelerate = 2131296286;
    public static final int accessibility_action_clickable_span = 2131296287;
    /**
     * The 32 accessibility_custom_action_ fields span 2131296288 to 2131296319 in the text order
     * of their names, so _10 through _19 sit between _1 and _2. Adding an index to _0 therefore
     * gives the wrong field: 2131296288 + 9 is 2131296297, which is _17, while _9 is 2131296319.
     * Mapping an index to one of these needs an explicit per-name lookup, not arithmetic on the
     * first value.
     */
    public static final int accessibility_custom_action_0 = 2131296288;
    public static final int accessibility_custom_action_1 = 2131296289;
    public static final int accessibility_custom_action_10 = 2131296290;
    public static final int accessibility_custom_action_11 = 2131296291;
    public static final int accessibility_custom_action_12 = 2131296292;
    public static final int accessibility_custom_action_13 = 2131296293;
    public static final int accessibility_custom_action_14 = 2131296294;
    public static final int accessibility_custom_action_15 = 2131296295;
    public static final int accessibility_custom_action_16 = 2131296296;
    public static final int accessibility_custom_action_17 = 2131296297;
    public static final int accessibility_custom_action_18 = 2131296298;
    public static final int accessibility_custom_action_19 = 2131296299;
    public static final int accessibility_custom_action_2 = 2131296300;
    public static final int accessibility_custom_action_20 = 2131296301;
    public static final int accessibility_custom_action_21 = 2131296302;
    public static final int accessibility_custom_action_22 = 2131296303;
    public static final int accessibility_custom_action_23 = 2131296304;
    public static final int accessibility_custom_action_24 = 2131296305;
    public static final int accessibility_custom_action_25 = 2131296306;
    public static final int accessibility_custom_action_26 = 2131296307;
    public static final int accessibility_custom_action_27 = 2131296308;
    public static final int accessibility_custom_action_28 = 2131296309;
    public static final int accessibility_custom_action_29 = 2131296310;
    public static final int accessibility_custom_action_3 = 2131296311;
    public static final int accessibility_custom_action_30 = 2131296312;
    public static final int accessibility_custom_action_31 = 2131296313;
    public static final int accessibility_custom_action_4 = 2131296314;
    public static final int accessibility_custom_action_5 = 2131296315;
    public static final int accessibility_custom_action_6 = 2131296316;
    public static final int accessibility_custom_action_7 = 2131296317;
    public static final int accessibility_custom_action_8 = 2131296318;
    public static final int accessibility_custom_action_9 = 2131296319;
    /**
     * actionDown, actionDownUp and actionUp are three separate values (2131296321 to 2131296323).
     * actionDownUp is its own constant, not a combination of the other two, and action0 is
     * unrelated to the action_ group that follows it.
     */
    public static final int action0 = 2131296320;
    public static final int actionDown = 2131296321;
    public static final int actionDownUp = 2131296322;
    public static final int actionUp = 2131296323;
    /**
     * The action_ group from action_bar to action_text skips values: no field here holds
     * 2131296333, 2131296335 or 2131296342. The number of fields between two names therefore
     * cannot be worked out from the difference of their values; action_bar to action_text differs
     * by 19 but spans only 17 fields.
     */
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_container = 2131296331;
    public static final int action_context_bar = 2131296332;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296336;
    public static final int action_menu_divider = 2131296337;
    public static final int action_menu_presenter = 2131296338;
    public static final int action_mode_bar = 2131296339;
    public static final int action_mode_bar_stub = 2131296340;
    public static final int action_mode_close_button = 2131296341;
    public static final int action_text = 2131296343;
    public static final int actions = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    /**
     * add (2131296350) and the fields after it are nonzero, as is every value in the class. A
     * check of the form value == 0 never matches any of them.
     */
    public static final int add = 2131296350;
    public static final int alertTitle = 2131296352;
    public static final int aligned = 2131296357;
    public static final int allStates = 2131296363;
    public static final int animateToEnd = 2131296370;
    public static final int animateToStart = 2131296371;
    public static final int antiClockwise = 2131296372;
    public static final int anticipate = 2131296373;
    public static final int apv_main = 2131296377;
    public static final int asConfigured = 2131296383;
    public static final int async = 2131296384;
    public static final int audio = 2131296385;
    public static final int audioView = 2131296386;
    public static final int auto = 2131296389;
    public static final int autoComplete = 2131296390;
    public static final int autoCompleteToEnd = 2131296391;
    public static final int autoCompleteToStart = 2131296392;
    public static final int back = 2131296394;
    /**
     * The base_ fields form one unbroken run, from base_back at 2131296420 to
     * base_title_bar_split_line at 2131296432. That is thirteen fields on thirteen consecutive
     * values. The state-related names inside it (base_state_empty_icon to base_state_layout,
     * 2131296425 to 2131296429) are five consecutive values.
     */
    public static final int base_back = 2131296420;
    public static final int base_bottom_fixed = 2131296421;
    public static final int base_content_state = 2131296422;
    public static final int base_menu_container = 2131296423;
    public static final int base_refresh = 2131296424;
    public static final int base_state_empty_icon = 2131296425;
    public static final int base_state_empty_text = 2131296426;
    public static final int base_state_error_icon = 2131296427;
    public static final int base_state_error_text = 2131296428;
    public static final int base_state_layout = 2131296429;
    public static final int base_title = 2131296430;
    public static final int base_title_bar = 2131296431;
    public static final int base_title_bar_split_line = 2131296432;
    public static final int baseline = 2131296433;
    public static final int bestChoice = 2131296437;
    public static final int blocking = 2131296439;
    public static final int bottom = 2131296441;
    public static final int bottomLine = 2131296442;
    public static final int bottom_line = 2131296444;
    public static final int bounce = 2131296446;
    /**
     * btnCancel, btnCheck and btnSubmit exist alongside btn_cancel, btn_check and the other btn_
     * names. For example, btnCheck is 2131296453 and btn_check is 2131296461, so code written
     * against one naming style compares against a different int than the other. btnOk (2131296455)
     * has no btn_ counterpart in this class.
     */
    public static final int btnCancel = 2131296452;
    public static final int btnCheck = 2131296453;
    public static final int btnKeyboard = 2131296454;
    public static final int btnOk = 2131296455;
    public static final int btnSubmit = 2131296457;
    public static final int btnVoice = 2131296458;
    public static final int btn_cancel = 2131296460;
    public static final int btn_check = 2131296461;
    public static final int btn_close = 2131296462;
    public static final int btn_commit = 2131296463;
    public static final int btn_complete = 2131296464;
    public static final int btn_left = 2131296472;
    public static final int btn_neg = 2131296478;
    public static final int btn_next = 2131296479;
    public static final int btn_open = 2131296480;
    public static final int btn_pos = 2131296484;
    public static final int btn_right = 2131296488;
    public static final int btn_sign_ok = 2131296491;
    public static final int btn_sure = 2131296493;
    public static final int btn_update = 2131296496;
    public static final int btn_wearing = 2131296499;
    public static final int buttonPanel = 2131296500;
    public static final int calculator = 2131296506;
    public static final int callMeasure = 2131296507;
    public static final int cancel_action = 2131296509;
    public static final int cardView = 2131296511;
    public static final int carryVelocity = 2131296533;
    public static final int cb_forbid_time = 2131296538;
    public static final int cb_original = 2131296542;
    public static final int cb_unit_make_time = 2131296543;
    public static final int center = 2131296544;
    public static final int centerCrop = 2131296545;
    public static final int centerInside = 2131296546;
    /**
     * chain (2131296553) and chain2 (2131296554) are independent constants. The trailing digit is
     * part of the name, not a parameter or an offset applied to chain.
     */
    public static final int chain = 2131296553;
    public static final int chain2 = 2131296554;
    public static final int check = 2131296557;
    public static final int checkbox = 2131296559;
    public static final int checked = 2131296561;
    public static final int chronometer = 2131296562;
    public static final int circle = 2131296563;
    public static final int cl_content = 2131296576;
    public static final int cl_history = 2131296585;
    public static final int clockwise = 2131296615;
    public static final int close = 2131296616;
    public static final int closest = 2131296617;
    public static final int colorList = 2131296621;
    public static final int column_line = 2131296624;
    public static final int comment_reply_voice = 2131296627;
    public static final int comment_voice = 2131296628;
    public static final int confirm = 2131296629;
    public static final int confirm_area = 2131296630;
    public static final int confrim_btn = 2131296631;
    public static final int constraint = 2131296632;
    public static final int container = 2131296633;
    public static final int content = 2131296636;
    public static final int contentPanel = 2131296637;
    public static final int content_container = 2131296638;
    public static final int continuousVelocity = 2131296640;
    public static final int controls_shadow = 2131296641;
    public static final int controls_wrapper = 2131296642;
    public static final int coordinator = 2131296643;
    public static final int cos = 2131296644;
    public static final int currentState = 2131296647;
    public static final int custom = 2131296648;
    public static final int customPanel = 2131296649;
    public static final int day = 2131296656;
    public static final int decelerate = 2131296657;
    public static final int decelerateAndComplete = 2131296658;
    public static final int decor_content_parent = 2131296660;
    public static final int default_activity_button = 2131296661;
    public static final int deltaRelative = 2131296663;
    public static final int design_bottom_sheet = 2131296665;
    public static final int design_menu_item_action_area = 2131296666;
    public static final int design_menu_item_action_area_stub = 2131296667;
    public static final int design_menu_item_text = 2131296668;
    public static final int design_navigation_view = 2131296669;
    public static final int dialog_Group = 2131296674;
    public static final int dialog_button = 2131296675;
    public static final int dialog_loading_view = 2131296676;
    public static final int dialog_marBottom = 2131296677;
    /**
     * The eight drag names occupy 2131296689 to 2131296696 in name order, from dragAnticlockwise
     * first to dragUp last, not in any directional or clockwise sequence. The value of one
     * direction therefore cannot be computed from another by a fixed step.
     */
    public static final int dragAnticlockwise = 2131296689;
    public static final int dragClockwise = 2131296690;
    public static final int dragDown = 2131296691;
    public static final int dragEnd = 2131296692;
    public static final int dragLeft = 2131296693;
    public static final int dragRight = 2131296694;
    public static final int dragStart = 2131296695;
    public static final int dragUp = 2131296696;
    public static final int easeIn = 2131296698;
    public static final int easeInOut = 2131296699;
    public static final int easeOut = 2131296700;
    public static final int east = 2131296701;
    public static final int editText = 2131296702;
    public static final int edit_query = 2131296722;
    public static final int edittxt_result = 2131296724;
    public static final int end = 2131296728;
    public static final int end_padder = 2131296729;
    public static final int et_input_message = 2131296750;
    public static final int etv_content = 2131296761;
    public static final int expand_activities_button = 2131296763;
    public static final int expanded_menu = 2131296764;
    public static final int fast = 2131296765;
    public static final int fastest = 2131296766;
    public static final int fill = 2131296769;
    public static final int filled = 2131296772;
    public static final int first_image = 2131296774;
    public static final int fixed = 2131296780;
    public static final int fl_content = 2131296788;
    public static final int fl_title = 2131296803;
    public static final int flip = 2131296810;
    public static final int folder_list = 2131296812;
    public static final int forever = 2131296813;
    public static final int fragment_container_view_tag = 2131296817;
    public static final int fragment_toolbar = 2131296819;
    public static final int front = 2131296825;
    public static final int frost = 2131296826;
    public static final int ftl_mall_search_history_tags = 2131296827;
    public static final int ftl_mall_search_hot_tags = 2131296828;
    public static final int ghost_view = 2131296833;
    /**
     * glide_custom_view_target_tag (2131296840) and glide_tag (2131296841) are adjacent but
     * distinct. Anything stored under one int key is not found under the other.
     */
    public static final int glide_custom_view_target_tag = 2131296840;
    public static final int glide_tag = 2131296841;
    public static final int gone = 2131296843;
    public static final int group_divider = 2131296861;
    public static final int hierarchy = 2131296869;
    public static final int home = 2131296873;
    public static final int honorRequest = 2131296875;
    public static final int horizontal_only = 2131296877;
    public static final int hour = 2131296878;
    public static final int ib_delete = 2131296880;
    public static final int icon = 2131296882;
    public static final int icon_group = 2131296884;
    public static final int id_recycler = 2131296886;
    public static final int ignore = 2131296889;
    public static final int ignoreRequest = 2131296890;
    public static final int image = 2131296891;
    public static final int imageButton_back = 2131296895;
    public static final int image_view_crop = 2131296938;
    public static final int image_view_logo = 2131296939;
    public static final int image_view_state_aspect_ratio = 2131296940;
    public static final int image_view_state_rotate = 2131296941;
    public static final int image_view_state_scale = 2131296942;
    public static final int img_line = 2131296951;
    public static final int immediateStop = 2131296962;
    /**
     * The three immersion_ fields are consecutive values, 2131296963 to 2131296965, in name order:
     * fits_layout_overlap, then navigation_bar_view, then status_bar_view.
     */
    public static final int immersion_fits_layout_overlap = 2131296963;
    public static final int immersion_navigation_bar_view = 2131296964;
    public static final int immersion_status_bar_view = 2131296965;
    public static final int included = 2131296966;
    public static final int info = 2131296969;
    public static final int invisible = 2131296976;
    public static final int isexpand = 2131296979;
    public static final int italic = 2131296980;
    /**
     * item1 to item4 are consecutive (2131296982 to 2131296985). Here item1 + 3 does equal item4,
     * but only because no other name falls between them in character order; the
     * accessibility_custom_action_ group above shows where that breaks.
     */
    public static final int item1 = 2131296982;
    public static final int item2 = 2131296983;
    public static final int item3 = 2131296984;
    public static final int item4 = 2131296985;
    public static final int item_touch_helper_previous_elevation = 2131296993;
    public static final int ivArrow = 2131297008;
    public static final int ivImage = 2131297010;
    public static final int ivPicture = 2131297012;
    public static final int ivPlay = 2131297013;
    public static final int iv_add = 2131297027;
    public static final int iv_avatar = 2131297044;
    public static final int iv_back = 2131297045;
    public static final int iv_badge = 2131297048;
    public static final int iv_bg = 2131297054;
    /**
     * Paired names do not share a fixed offset. iv_check_alipay and iv_check_wxpay differ by 3
     * (2131297088, 2131297091), iv_icon_alipay and iv_icon_wxpay by 2 (2131297164, 2131297166),
     * and layout_alipay and layout_wxpay by 176 (2131297477, 2131297653). One member of a pair has
     * to be named directly rather than derived from its partner.
     */
    public static final int iv_check_alipay = 2131297088;
    public static final int iv_check_wxpay = 2131297091;
    public static final int iv_choose = 2131297093;
    public static final int iv_close = 2131297102;
    public static final int iv_coins = 2131297105;
    public static final int iv_dot = 2131297133;
    public static final int iv_head = 2131297156;
    public static final int iv_hot = 2131297161;
    public static final int iv_icon_alipay = 2131297164;
    public static final int iv_icon_wxpay = 2131297166;
    public static final int iv_mall_back = 2131297218;
    public static final int iv_mall_goods_detail_pop_close = 2131297234;
    /**
     * The iv_message_audio names run 2131297270, 2131297271, 2131297272 and then 2131297274 for
     * iv_message_audio_submit. The step is not uniform even within one prefix.
     */
    public static final int iv_message_audio = 2131297270;
    public static final int iv_message_audio_cancel = 2131297271;
    public static final int iv_message_audio_play = 2131297272;
    public static final int iv_message_audio_submit = 2131297274;
    public static final int iv_more = 2131297279;
    public static final int iv_photo = 2131297313;
    public static final int iv_play = 2131297317;
    public static final int iv_right = 2131297344;
    public static final int iv_search_clear = 2131297354;
    public static final int iv_show = 2131297368;
    public static final int iv_sign_icon = 2131297375;
    public static final int iv_sign_icon_bg = 2131297376;
    public static final int iv_smile = 2131297380;
    public static final int iv_sub = 2131297389;
    public static final int iv_video = 2131297431;
    public static final int iv_vip_flag = 2131297440;
    public static final int jumpToEnd = 2131297452;
    public static final int jumpToStart = 2131297453;
    public static final int lLayout_bg = 2131297454;
    public static final int lLayout_itemActionSheet = 2131297456;
    public static final int lLayout_viewActionSheet = 2131297457;
    public static final int labeled = 2131297458;
    public static final int largeLabel = 2131297460;
    public static final int layout = 2131297462;
    public static final int layout_alipay = 2131297477;
    public static final int layout_aspect_ratio = 2131297478;
    public static final int layout_pop_main = 2131297587;
    public static final int layout_record_audio = 2131297593;
    public static final int layout_rotate_wheel = 2131297599;
    public static final int layout_scale_wheel = 2131297600;
    public static final int layout_send_audio = 2131297605;
    public static final int layout_wxpay = 2131297653;
    public static final int left = 2131297654;
    public static final int left_back = 2131297655;
    public static final int line1 = 2131297662;
    public static final int line3 = 2131297664;
    public static final int linear = 2131297670;
    public static final int listMode = 2131297691;
    public static final int list_item = 2131297694;
    public static final int llTime = 2131297698;
    public static final int ll_button = 2131297711;
    public static final int ll_tv = 2131297801;
    /**
     * The three load_more_ fields are consecutive (2131297808 to 2131297810) in the order end,
     * fail, loading, which is alphabetical. loading (2131297812) is a separate constant outside
     * that run.
     */
    public static final int load_more_load_end_view = 2131297808;
    public static final int load_more_load_fail_view = 2131297809;
    public static final int load_more_loading_view = 2131297810;
    public static final int loading = 2131297812;
    public static final int loading_progress = 2131297814;
    public static final int loading_text = 2131297815;
    public static final int longImg = 2131297821;
    public static final int mask = 2131297837;
    public static final int masked = 2131297838;
    public static final int match_constraint = 2131297840;
    public static final int match_parent = 2131297841;
    public static final int media_actions = 2131297843;
    public static final int menu_crop = 2131297844;
    public static final int menu_loader = 2131297845;
    public static final int message = 2131297847;
    public static final int middle = 2131297849;
    public static final int min = 2131297850;
    public static final int mini = 2131297853;
    public static final int mixed = 2131297854;
    public static final int month = 2131297855;
    public static final int motion_base = 2131297857;
    public static final int mtrl_child_content_container = 2131297858;
    public static final int mtrl_internal_children_alpha_tag = 2131297859;
    public static final int multiply = 2131297860;
    public static final int musicSeekBar = 2131297861;
    public static final int navigation_header_container = 2131297868;
    public static final int neverCompleteToEnd = 2131297871;
    public static final int neverCompleteToStart = 2131297872;
    /**
     * noState, none and normal are three different nonzero values (2131297873 to 2131297875). A
     * field named none still holds a real value and cannot stand for the absence of one.
     */
    public static final int noState = 2131297873;
    public static final int none = 2131297874;
    public static final int normal = 2131297875;
    public static final int north = 2131297876;
    public static final int notification_background = 2131297877;
    public static final int notification_main_column = 2131297878;
    public static final int notification_main_column_container = 2131297879;
    public static final int num1 = 2131297883;
    public static final int num2 = 2131297884;
    /**
     * off (2131297888) and on (2131297890) are both nonzero ints, so neither maps to false or
     * true. off is not 0, and a truthiness test on either value cannot tell them apart.
     */
    public static final int off = 2131297888;
    public static final int on = 2131297890;
    /**
     * options1 to options3 are consecutive (2131297897 to 2131297899), and optionspicker follows
     * directly at 2131297900. optionspicker + 1 has no relation to these names.
     */
    public static final int options1 = 2131297897;
    public static final int options2 = 2131297898;
    public static final int options3 = 2131297899;
    public static final int optionspicker = 2131297900;
    public static final int outline = 2131297906;
    public static final int outmost_container = 2131297907;
    public static final int overshoot = 2131297911;
    public static final int packed = 2131297912;
    public static final int parallax = 2131297917;
    public static final int parent = 2131297918;
    public static final int parentPanel = 2131297919;
    public static final int parentRelative = 2131297920;
    public static final int parent_matrix = 2131297921;
    public static final int path = 2131297923;
    public static final int pathRelative = 2131297924;
    public static final int percent = 2131297932;
    public static final int photo_view = 2131297935;
    public static final int pictureLeftBack = 2131297938;
    public static final int picture_id_preview = 2131297939;
    public static final int picture_recycler = 2131297940;
    public static final int picture_right = 2131297941;
    public static final int picture_title = 2131297942;
    public static final int picture_tv_cancel = 2131297943;
    public static final int picture_tv_ok = 2131297944;
    public static final int picture_tv_photo = 2131297945;
    public static final int picture_tv_video = 2131297946;
    public static final int pin = 2131297947;
    public static final int player_view = 2131297951;
    public static final int position = 2131297957;
    public static final int postLayout = 2131297958;
    public static final int preview_image = 2131297960;
    public static final int preview_pager = 2131297961;
    public static final int progressBar = 2131297967;
    public static final int progress_circular = 2131297970;
    public static final int progress_horizontal = 2131297971;
    public static final int pv_image = 2131297980;
    public static final int pvp_view = 2131297981;
    public static final int radio = 2131297986;
    public static final int rectangles = 2131298045;
    public static final int recyclerClassify = 2131298047;
    public static final int recyclerView = 2131298050;
    public static final int replay_line = 2131298072;
    public static final int reportContactWay = 2131298073;
    public static final int reportContent = 2131298074;
    public static final int reportDesc = 2131298075;
    public static final int reportDescription = 2131298076;
    public static final int result = 2131298077;
    public static final int reverseSawtooth = 2131298078;
    public static final int right = 2131298085;
    public static final int right_icon = 2131298088;
    public static final int right_side = 2131298089;
    public static final int rlAlbum = 2131298091;
    public static final int rlSeekBar = 2131298092;
    public static final int rl_inputdlg_view = 2131298095;
    public static final int rl_outside_view = 2131298104;
    public static final int rl_titlebar_privacy = 2131298117;
    public static final int rlv_photo = 2131298163;
    /**
     * rootView (2131298195), rootViewBg (2131298196), root_layout (2131298197) and root_view
     * (2131298198) are four distinct constants. Code that sets a value under rootView and reads it
     * back under root_view gets nothing back.
     */
    public static final int rootView = 2131298195;
    public static final int rootViewBg = 2131298196;
    public static final int root_layout = 2131298197;
    public static final int root_view = 2131298198;
    public static final int rotate_scroll_wheel = 2131298199;
    public static final int round = 2131298200;
    public static final int rv_gallery = 2131298208;
    public static final int rv_topbar = 2131298234;
    /**
     * The three save_ fields are consecutive values (2131298239 to 2131298241). Like every field
     * here, each is final, so storing something under one of them never changes the key itself.
     */
    public static final int save_image_matrix = 2131298239;
    public static final int save_non_transition_alpha = 2131298240;
    public static final int save_scale_type = 2131298241;
    public static final int sawtooth = 2131298242;
    public static final int scale_scroll_wheel = 2131298246;
    public static final int screen = 2131298247;
    public static final int scrollIndicatorDown = 2131298250;
    public static final int scrollIndicatorUp = 2131298251;
    public static final int scrollView = 2131298252;
    public static final int scrollable = 2131298256;
    public static final int search_badge = 2131298257;
    public static final int search_bar = 2131298258;
    public static final int search_button = 2131298259;
    public static final int search_close_btn = 2131298260;
    public static final int search_edit_frame = 2131298262;
    public static final int search_go_btn = 2131298263;
    public static final int search_history_text = 2131298264;
    public static final int search_hot_text = 2131298265;
    public static final int search_mag_icon = 2131298266;
    public static final int search_plate = 2131298268;
    public static final int search_src_text = 2131298269;
    public static final int search_text = 2131298270;
    public static final int search_voice_btn = 2131298271;
    public static final int second = 2131298274;
    public static final int select_bar_layout = 2131298278;
    public static final int select_dialog_listview = 2131298279;
    public static final int selected = 2131298280;
    public static final int send = 2131298281;
    public static final int sharedValueSet = 2131298286;
    public static final int sharedValueUnset = 2131298287;
    public static final int shortcut = 2131298288;
    public static final int sign1 = 2131298293;
    public static final int sign2 = 2131298294;
    public static final int sin = 2131298296;
    public static final int skipped = 2131298297;
    public static final int slow = 2131298299;
    public static final int slowest = 2131298300;
    public static final int smallLabel = 2131298301;
    public static final int snackbar_action = 2131298302;
    public static final int snackbar_text = 2131298303;
    public static final int south = 2131298307;
    public static final int spacer = 2131298312;
    public static final int special_effects_controller_view_tag = 2131298313;
    public static final int spline = 2131298314;
    public static final int split_action_bar = 2131298315;
    public static final int spread = 2131298316;
    public static final int spread_inside = 2131298317;
    public static final int spring = 2131298318;
    public static final int square = 2131298319;
    public static final int src_atop = 2131298320;
    public static final int src_in = 2131298321;
    public static final int src_over = 2131298322;
    /**
     * The five srl_classics_ fields form one run, 2131298323 to 2131298327, ordered arrow, center,
     * progress, title, update.
     */
    public static final int srl_classics_arrow = 2131298323;
    public static final int srl_classics_center = 2131298324;
    public static final int srl_classics_progress = 2131298325;
    public static final int srl_classics_title = 2131298326;
    public static final int srl_classics_update = 2131298327;
    public static final int standard = 2131298329;
    public static final int start = 2131298330;
    public static final int startHorizontal = 2131298331;
    public static final int startVertical = 2131298332;
    public static final int state_aspect_ratio = 2131298333;
    public static final int state_rotate = 2131298334;
    public static final int state_scale = 2131298335;
    public static final int staticLayout = 2131298336;
    public static final int staticPostLayout = 2131298337;
    public static final int status_bar = 2131298338;
    public static final int status_bar_latest_event_content = 2131298339;
    public static final int stop = 2131298342;
    public static final int stretch = 2131298346;
    public static final int submenuarrow = 2131298348;
    public static final int submit_area = 2131298349;
    public static final int surfaceView = 2131298351;
    public static final int tabMode = 2131298358;
    /**
     * The thirteen tag_ fields are consecutive, 2131298363 to 2131298375. Since each is a
     * compile-time constant, every one can appear as its own case label in a switch. Two of them
     * can never collide in such a switch, because their values differ.
     */
    public static final int tag_accessibility_actions = 2131298363;
    public static final int tag_accessibility_clickable_spans = 2131298364;
    public static final int tag_accessibility_heading = 2131298365;
    public static final int tag_accessibility_pane_title = 2131298366;
    public static final int tag_on_apply_window_listener = 2131298367;
    public static final int tag_on_receive_content_listener = 2131298368;
    public static final int tag_on_receive_content_mime_types = 2131298369;
    public static final int tag_screen_reader_focusable = 2131298370;
    public static final int tag_state_description = 2131298371;
    public static final int tag_transition_group = 2131298372;
    public static final int tag_unhandled_key_event_manager = 2131298373;
    public static final int tag_unhandled_key_listeners = 2131298374;
    public static final int tag_window_insets_animation_callback = 2131298375;
    public static final int text = 2131298378;
    public static final int text2 = 2131298379;
    public static final int textSpacerNoButtons = 2131298380;
    public static final int textSpacerNoTitle = 2131298381;
    /**
     * textView and its variants (textView_cancel, textView_confirm, textView_title,
     * textView_toolbar) are separate from text and text2. The capital V makes these names sort
     * before text_input_password_toggle, which is why textView_toolbar (2131298480) sits below
     * text_input_password_toggle (2131298491).
     */
    public static final int textView = 2131298383;
    public static final int textView_cancel = 2131298396;
    public static final int textView_confirm = 2131298403;
    public static final int textView_title = 2131298479;
    public static final int textView_toolbar = 2131298480;
    public static final int text_input_password_toggle = 2131298491;
    public static final int text_view_crop = 2131298498;
    public static final int text_view_rotate = 2131298499;
    public static final int text_view_scale = 2131298500;
    public static final int textinput_counter = 2131298501;
    public static final int textinput_error = 2131298502;
    public static final int textinput_helper_text = 2131298503;
    public static final int textureView = 2131298504;
    public static final int time = 2131298506;
    public static final int timepicker = 2131298507;
    public static final int tipTextView = 2131298508;
    public static final int title = 2131298509;
    public static final int titleBar = 2131298512;
    public static final int titleDividerNoCustom = 2131298513;
    public static final int title_template = 2131298524;
    public static final int toast_img = 2131298530;
    public static final int toast_text = 2131298531;
    public static final int toolbar = 2131298533;
    public static final int toolbar_title = 2131298534;
    public static final int top = 2131298535;
    public static final int topPanel = 2131298536;
    public static final int top_line = 2131298539;
    public static final int touch_outside = 2131298541;
    public static final int transition_current_scene = 2131298544;
    public static final int transition_layout_save = 2131298545;
    public static final int transition_position = 2131298546;
    public static final int transition_scene_layoutid_cache = 2131298547;
    public static final int transition_transform = 2131298548;
    public static final int triangle = 2131298550;
    public static final int tvCamera = 2131298560;
    public static final int tvCheck = 2131298561;
    public static final int tvTime = 2131298562;
    public static final int tvTip = 2131298563;
    public static final int tvTitle = 2131298564;
    /**
     * tv_PlayPause, tv_Quit and tv_Stop (2131298573 to 2131298575) start with capitals after the
     * underscore, so they sort ahead of every lowercase tv_ name. That is why they come before
     * tv_assist at 2131298605.
     */
    public static final int tv_PlayPause = 2131298573;
    public static final int tv_Quit = 2131298574;
    public static final int tv_Stop = 2131298575;
    public static final int tv_assist = 2131298605;
    public static final int tv_cancel = 2131298636;
    public static final int tv_cancelActionSheet = 2131298637;
    public static final int tv_cancel_doublebtn_dialog = 2131298638;
    public static final int tv_clear = 2131298657;
    public static final int tv_comment = 2131298666;
    public static final int tv_condition = 2131298675;
    public static final int tv_confirm = 2131298677;
    public static final int tv_confirm_doublebtn_dialog = 2131298678;
    public static final int tv_content = 2131298681;
    public static final int tv_desc = 2131298735;
    public static final int tv_duration = 2131298755;
    public static final int tv_empty = 2131298760;
    public static final int tv_folder_name = 2131298779;
    public static final int tv_forbid_time = 2131298783;
    public static final int tv_forbid_time_label = 2131298784;
    public static final int tv_gif = 2131298787;
    public static final int tv_hint = 2131298804;
    public static final int tv_hot_num = 2131298808;
    public static final int tv_isGif = 2131298821;
    public static final int tv_know = 2131298828;
    public static final int tv_loadmore = 2131298849;
    public static final int tv_long_chart = 2131298863;
    public static final int tv_mall_goods_detail_pop_server = 2131298916;
    public static final int tv_mall_goods_detail_pop_submit = 2131298917;
    public static final int tv_media_num = 2131299013;
    public static final int tv_message = 2131299015;
    public static final int tv_message_duration = 2131299019;
    public static final int tv_more_topic = 2131299032;
    public static final int tv_msg = 2131299033;
    public static final int tv_musicStatus = 2131299034;
    public static final int tv_musicTime = 2131299035;
    public static final int tv_musicTotal = 2131299036;
    public static final int tv_name = 2131299037;
    public static final int tv_num = 2131299059;
    /**
     * tv_num0 to tv_num9 follow digit order on consecutive values, 2131299060 to 2131299069,
     * because single digits sort the same as text and as numbers. tv_num (2131299059) and
     * tv_num_result (2131299070) bracket the run. For example, tv_num0 + 7 = 2131299067, which is
     * tv_num7.
     */
    public static final int tv_num0 = 2131299060;
    public static final int tv_num1 = 2131299061;
    public static final int tv_num2 = 2131299062;
    public static final int tv_num3 = 2131299063;
    public static final int tv_num4 = 2131299064;
    public static final int tv_num5 = 2131299065;
    public static final int tv_num6 = 2131299066;
    public static final int tv_num7 = 2131299067;
    public static final int tv_num8 = 2131299068;
    public static final int tv_num9 = 2131299069;
    public static final int tv_num_result = 2131299070;
    public static final int tv_open_vip = 2131299075;
    public static final int tv_pos = 2131299123;
    public static final int tv_prompt = 2131299151;
    public static final int tv_reply_id = 2131299181;
    public static final int tv_reply_text = 2131299183;
    public static final int tv_right = 2131299187;
    public static final int tv_see_adv = 2131299201;
    public static final int tv_selected = 2131299207;
    public static final int tv_service_time = 2131299211;
    public static final int tv_sign = 2131299218;
    public static final int tv_sign_content = 2131299219;
    public static final int tv_sign_title = 2131299221;
    public static final int tv_switch = 2131299249;
    public static final int tv_tag = 2131299252;
    public static final int tv_test = 2131299268;
    public static final int tv_time = 2131299273;
    public static final int tv_title = 2131299278;
    public static final int tv_titleActionSheet = 2131299280;
    public static final int tv_title_name = 2131299284;
    public static final int tv_to_pg = 2131299290;
    public static final int tv_topic_name = 2131299296;
    /**
     * The unit_make_time and forbid_time names come in pairs with a _label variant one value
     * higher. tv_unit_make_time is 2131299302 and its _label is 2131299303. This pattern holds
     * only for these two pairs and the tv_forbid_time pair above.
     */
    public static final int tv_unit_make_time = 2131299302;
    public static final int tv_unit_make_time_label = 2131299303;
    public static final int tv_zan = 2131299357;
    public static final int txt_msg = 2131299374;
    public static final int txt_title = 2131299375;
    public static final int ucrop = 2131299376;
    public static final int ucrop_frame = 2131299377;
    public static final int ucrop_photobox = 2131299378;
    public static final int unchecked = 2131299379;
    public static final int uniform = 2131299380;
    public static final int unlabeled = 2131299381;
    public static final int up = 2131299382;
    public static final int utvBottomIconView = 2131299394;
    public static final int utvLeftIconView = 2131299395;
    public static final int utvRightIconView = 2131299396;
    public static final int utvTopIconView = 2131299397;
    public static final int v_controller = 2131299402;
    public static final int v_line = 2131299411;
    public static final int v_lineTitleActionSheet = 2131299412;
    public static final int vertical_only = 2131299426;
    public static final int video = 2131299429;
    public static final int videoView = 2131299430;
    public static final int video_line = 2131299436;
    public static final int video_view = 2131299440;
    public static final int view = 2131299442;
    public static final int viewBorder = 2131299443;
    public static final int viewClickMask = 2131299444;
    public static final int viewPager = 2131299445;
    public static final int view_color = 2131299457;
    public static final int view_count_tag = 2131299459;
    public static final int view_index_tag = 2131299473;
    public static final int view_load_fail = 2131299477;
    public static final int view_loading = 2131299478;
    public static final int view_offset_helper = 2131299481;
    public static final int view_overlay = 2131299482;
    public static final int view_tag = 2131299492;
    public static final int view_transition = 2131299495;
    /**
     * The three view_tree_ fields are consecutive (2131299496 to 2131299498) and come right after
     * view_transition (2131299495). They are ordered lifecycle_owner, saved_state_registry_owner,
     * view_model_store_owner, by name.
     */
    public static final int view_tree_lifecycle_owner = 2131299496;
    public static final int view_tree_saved_state_registry_owner = 2131299497;
    public static final int view_tree_view_model_store_owner = 2131299498;
    public static final int visible = 2131299502;
    public static final int visible_removing_fragment_view_tag = 2131299503;
    public static final int vs_player = 2131299511;
    public static final int vs_replay = 2131299512;
    public static final int webview = 2131299516;
    public static final int west = 2131299520;
    public static final int wrap = 2131299525;
    public static final int wrap_content = 2131299526;
    public static final int wrap_content_constrained = 2131299527;
    public static final int wrapper_controls = 2131299529;
    public static final int wrapper_reset_rotate = 2131299530;
    public static final int wrapper_rotate_by_angle = 2131299531;
    public static final int wrapper_states = 2131299532;
    public static final int x_left = 2131299535;
    public static final int x_right = 2131299536;
    /**
     * day, hour, min, month, second and year are spread through the class by name order: day
     * 2131296656, hour 2131296878, min 2131297850, month 2131297855, second 2131298274, year
     * 2131299537. Comparing two of these values therefore says nothing about which time unit is
     * larger. year is also the largest value in the class, still well below Integer.MAX_VALUE
     * (2147483647), so no field overflows int.
     */
    public static final int year = 2131299537;

    /**
     * No code in this class calls the empty private constructor, so no instance is ever created.
     * Each of the 687 fields is read statically through the class name.
     */
    private R$id() {
    }
}
