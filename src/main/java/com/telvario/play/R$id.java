/*
 * Gives each name in a long list a fixed int id, and holds all of them as public static final
 * fields on one holder class that cannot be instantiated. Most fields get their value in the
 * declaration and are compile-time constants. A smaller set is declared blank and filled by the
 * single static initializer, which changes how other classes may use them. Values from both groups
 * interleave in one ascending sequence that follows the sorted names: alertTitle is 0x7f090060,
 * ali_pay_check is 0x7f090061 and aligned is 0x7f090065. Callers only read the fields, and nothing
 * here can be changed after class initialization.
 */
package com.telvario.play;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside; it serves purely as a namespace for the static int fields. The dollar
 * sign is an ordinary identifier character in Java, so other code names the type exactly as R$id.
 * The compiler does not check that values are unique: two fields holding the same int would
 * compile, and code comparing ids could then no longer tell them apart.
 */
public final class R$id {
  /**
   * This field is initialized in its declaration, so it is a compile-time constant. javac copies
   * 0x7f090004 into every class that reads it, and such reads do not load this class, so a changed
   * number here only reaches callers once they are recompiled. In decimal the value is 0x7f090000
   * (127·2^24 + 9·2^16 = 2131296256) plus 4, which gives 2131296260. Its leading hex digit 7 keeps
   * the sign bit clear, so the value is positive.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090004;
  
  /**
   * The four BaseQuickAdapter_ fields run from 0x7f090004 to 0x7f090007 with no gap, in the sorted
   * order of their suffixes: databinding, dragging, swiping, viewholder.
   */
  public static final int BaseQuickAdapter_dragging_support = 0x7f090005;
  
  public static final int BaseQuickAdapter_swiping_support = 0x7f090006;
  
  public static final int BaseQuickAdapter_viewholder_support = 0x7f090007;
  
  /**
   * FixedBehind (0x7f09000a) and FixedFront (0x7f09000b) are adjacent values. Names that start
   * with a capital letter sit at the low end of the range because uppercase letters sort before
   * lowercase ones, so Scale and Translate also come before accelerate at 0x7f09001e.
   */
  public static final int FixedBehind = 0x7f09000a;
  
  public static final int FixedFront = 0x7f09000b;
  
  public static final int MatchLayout = 0x7f09000e;
  
  /**
   * NO_DEBUG and the three SHOW_ fields are plain int ids like every other field, whatever their
   * constant-style names suggest. SHOW_ALL to SHOW_PROGRESS are consecutive (0x7f090015 to
   * 0x7f090017), while NO_DEBUG sits four values below SHOW_ALL.
   */
  public static final int NO_DEBUG = 0x7f090011;
  
  public static final int SHOW_ALL = 0x7f090015;
  
  public static final int SHOW_PATH = 0x7f090016;
  
  public static final int SHOW_PROGRESS = 0x7f090017;
  
  public static final int Scale = 0x7f090019;
  
  public static final int Translate = 0x7f09001c;
  
  public static final int accelerate = 0x7f09001e;
  
  public static final int accessibility_action_clickable_span = 0x7f09001f;
  
  /**
   * The accessibility_custom_action_ ids follow the sorted name, not the numeric suffix, so the id
   * for index n is not base + n. Tracing n = 2: 0x7f090020 + 2 = 0x7f090022, which is
   * accessibility_custom_action_10, while _2 itself is 0x7f09002c. Code that maps an index to one
   * of these ids needs an explicit table or a lookup by name.
   */
  public static final int accessibility_custom_action_0 = 0x7f090020;
  
  public static final int accessibility_custom_action_1 = 0x7f090021;
  
  /**
   * _10 sits at 0x7f090022, directly after _1, because the string "10" sorts after "1" and before
   * "11".
   */
  public static final int accessibility_custom_action_10 = 0x7f090022;
  
  public static final int accessibility_custom_action_11 = 0x7f090023;
  
  public static final int accessibility_custom_action_12 = 0x7f090024;
  
  public static final int accessibility_custom_action_13 = 0x7f090025;
  
  public static final int accessibility_custom_action_14 = 0x7f090026;
  
  public static final int accessibility_custom_action_15 = 0x7f090027;
  
  public static final int accessibility_custom_action_16 = 0x7f090028;
  
  public static final int accessibility_custom_action_17 = 0x7f090029;
  
  public static final int accessibility_custom_action_18 = 0x7f09002a;
  
  public static final int accessibility_custom_action_19 = 0x7f09002b;
  
  /**
   * _2 lands at 0x7f09002c, after _19 at 0x7f09002b, because the character 2 sorts after every
   * suffix that begins with 1.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002c;
  
  public static final int accessibility_custom_action_20 = 0x7f09002d;
  
  public static final int accessibility_custom_action_21 = 0x7f09002e;
  
  public static final int accessibility_custom_action_22 = 0x7f09002f;
  
  public static final int accessibility_custom_action_23 = 0x7f090030;
  
  public static final int accessibility_custom_action_24 = 0x7f090031;
  
  public static final int accessibility_custom_action_25 = 0x7f090032;
  
  public static final int accessibility_custom_action_26 = 0x7f090033;
  
  public static final int accessibility_custom_action_27 = 0x7f090034;
  
  public static final int accessibility_custom_action_28 = 0x7f090035;
  
  public static final int accessibility_custom_action_29 = 0x7f090036;
  
  public static final int accessibility_custom_action_3 = 0x7f090037;
  
  public static final int accessibility_custom_action_30 = 0x7f090038;
  
  public static final int accessibility_custom_action_31 = 0x7f090039;
  
  public static final int accessibility_custom_action_4 = 0x7f09003a;
  
  public static final int accessibility_custom_action_5 = 0x7f09003b;
  
  public static final int accessibility_custom_action_6 = 0x7f09003c;
  
  public static final int accessibility_custom_action_7 = 0x7f09003d;
  
  public static final int accessibility_custom_action_8 = 0x7f09003e;
  
  /**
   * _9 closes the block at 0x7f09003f. The 32 names, with suffixes 0 to 31, fill exactly the 32
   * values from 0x7f090020 to 0x7f09003f (0x3f − 0x20 + 1 = 32), just in shuffled suffix order.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003f;
  
  /**
   * action0 at 0x7f090040 sorts ahead of actionDown because the digit 0 comes before uppercase
   * letters. actionDown, actionDownUp and actionUp then take the next three values, 0x7f090041 to
   * 0x7f090043.
   */
  public static final int action0 = 0x7f090040;
  
  public static final int actionDown = 0x7f090041;
  
  public static final int actionDownUp = 0x7f090042;
  
  public static final int actionUp = 0x7f090043;
  
  public static final int action_bar = 0x7f090044;
  
  public static final int action_bar_activity_content = 0x7f090045;
  
  public static final int action_bar_container = 0x7f090046;
  
  public static final int action_bar_root = 0x7f090047;
  
  public static final int action_bar_spinner = 0x7f090048;
  
  public static final int action_bar_subtitle = 0x7f090049;
  
  public static final int action_bar_title = 0x7f09004a;
  
  public static final int action_container = 0x7f09004b;
  
  public static final int action_context_bar = 0x7f09004c;
  
  /**
   * The sequence skips 0x7f09004d between action_context_bar and action_divider, and skips
   * 0x7f09004f before action_image. The ids are not dense, so code must not derive one id by
   * adding an offset to another.
   */
  public static final int action_divider = 0x7f09004e;
  
  public static final int action_image = 0x7f090050;
  
  public static final int action_menu_divider = 0x7f090051;
  
  public static final int action_menu_presenter = 0x7f090052;
  
  public static final int action_mode_bar = 0x7f090053;
  
  public static final int action_mode_bar_stub = 0x7f090054;
  
  public static final int action_mode_close_button = 0x7f090055;
  
  public static final int action_text = 0x7f090057;
  
  public static final int actions = 0x7f090058;
  
  public static final int activity_chooser_view_content = 0x7f090059;
  
  public static final int ad_layout = 0x7f09005b;
  
  public static final int add = 0x7f09005e;
  
  public static final int adv_container = 0x7f09005f;
  
  public static final int alertTitle = 0x7f090060;
  
  /**
   * This is the first field declared without an initializer. As a blank final it gets its value,
   * 0x7f090061, only from the static initializer. Because it is not a constant variable, each read
   * from another class compiles to a field load that first forces this class to initialize. The
   * name also cannot serve as a switch case label or an annotation value, since both require
   * constants, so callers comparing against it must use if/else. Its value still falls between
   * alertTitle (0x7f090060) and aligned (0x7f090065).
   */
  public static final int ali_pay_check;
  
  /**
   * The static block assigns this field 0x7f090062, one above ali_pay_check, and ali_pay_text
   * follows at 0x7f090063. The three stay contiguous even though their declarations carry no
   * numbers.
   */
  public static final int ali_pay_icon;
  
  public static final int ali_pay_text;
  
  public static final int aligned = 0x7f090065;
  
  public static final int allStates = 0x7f09006b;
  
  public static final int animateToEnd = 0x7f090072;
  
  public static final int animateToStart = 0x7f090073;
  
  public static final int antiClockwise = 0x7f090074;
  
  public static final int anticipate = 0x7f090075;
  
  /**
   * The static block assigns this field 0x7f090079, which falls between anticipate (0x7f090075)
   * and asConfigured (0x7f09007f). Until the static block runs the field holds the default 0. The
   * JVM makes other threads wait until class initialization ends, and nothing in this class reads
   * the field during initialization, so outside code sees 0x7f090079.
   */
  public static final int apv_main;
  
  public static final int asConfigured = 0x7f09007f;
  
  public static final int async = 0x7f090080;
  
  public static final int audio = 0x7f090081;
  
  public static final int audioView = 0x7f090082;
  
  public static final int audio_seek_bar = 0x7f090083;
  
  public static final int author = 0x7f090084;
  
  public static final int auto = 0x7f090085;
  
  public static final int autoComplete = 0x7f090086;
  
  public static final int autoCompleteToEnd = 0x7f090087;
  
  public static final int autoCompleteToStart = 0x7f090088;
  
  public static final int back = 0x7f09008a;
  
  public static final int badge_notice_view = 0x7f09008e;
  
  public static final int banner = 0x7f090090;
  
  public static final int banner_inner = 0x7f09009d;
  
  public static final int base_back = 0x7f0900a4;
  
  public static final int base_bottom_fixed = 0x7f0900a5;
  
  public static final int base_content_state = 0x7f0900a6;
  
  public static final int base_menu_container = 0x7f0900a7;
  
  public static final int base_refresh = 0x7f0900a8;
  
  public static final int base_state_empty_icon = 0x7f0900a9;
  
  public static final int base_state_empty_text = 0x7f0900aa;
  
  public static final int base_state_error_icon = 0x7f0900ab;
  
  public static final int base_state_error_text = 0x7f0900ac;
  
  public static final int base_state_layout = 0x7f0900ad;
  
  public static final int base_title = 0x7f0900ae;
  
  public static final int base_title_bar = 0x7f0900af;
  
  public static final int base_title_bar_split_line = 0x7f0900b0;
  
  public static final int baseline = 0x7f0900b1;
  
  public static final int bestChoice = 0x7f0900b5;
  
  public static final int blocking = 0x7f0900b7;
  
  public static final int bottom = 0x7f0900b9;
  
  public static final int bottomLine = 0x7f0900ba;
  
  public static final int bottom_line = 0x7f0900bc;
  
  public static final int bounce = 0x7f0900be;
  
  public static final int bright_text = 0x7f0900c2;
  
  public static final int btnCancel = 0x7f0900c4;
  
  public static final int btnCheck = 0x7f0900c5;
  
  /**
   * btnKeyboard and btnVoice are blank finals. Their values, 0x7f0900c6 and 0x7f0900ca, sit inside
   * the run of constant btn ids: btnCheck is 0x7f0900c5, btnOk 0x7f0900c7 and btnSubmit
   * 0x7f0900c9. The split between constant and static-block fields therefore follows no value
   * range.
   */
  public static final int btnKeyboard;
  
  public static final int btnOk = 0x7f0900c7;
  
  public static final int btnSubmit = 0x7f0900c9;
  
  public static final int btnVoice;
  
  public static final int btn_cancel = 0x7f0900cc;
  
  public static final int btn_check = 0x7f0900cd;
  
  public static final int btn_close = 0x7f0900ce;
  
  public static final int btn_commit = 0x7f0900cf;
  
  public static final int btn_complete = 0x7f0900d0;
  
  public static final int btn_left = 0x7f0900d8;
  
  public static final int btn_neg = 0x7f0900de;
  
  public static final int btn_next = 0x7f0900df;
  
  public static final int btn_open = 0x7f0900e0;
  
  public static final int btn_pay_video = 0x7f0900e2;
  
  public static final int btn_pos = 0x7f0900e4;
  
  public static final int btn_right = 0x7f0900e8;
  
  public static final int btn_sign_ok = 0x7f0900eb;
  
  public static final int btn_sure = 0x7f0900ed;
  
  public static final int btn_update = 0x7f0900f0;
  
  public static final int btn_wearing = 0x7f0900f3;
  
  public static final int buttonPanel = 0x7f0900f4;
  
  public static final int calculator = 0x7f0900fa;
  
  public static final int callMeasure = 0x7f0900fb;
  
  /**
   * cancel is assigned 0x7f0900fc in the static block, and cancel_action below is the constant
   * 0x7f0900fd. Both are plain ints one apart, so the compiler cannot catch one used in place of
   * the other.
   */
  public static final int cancel;
  
  public static final int cancel_action = 0x7f0900fd;
  
  public static final int cardContent = 0x7f0900fe;
  
  public static final int cardView = 0x7f0900ff;
  
  public static final int carryVelocity = 0x7f090115;
  
  public static final int cb_forbid_time = 0x7f09011a;
  
  public static final int cb_original = 0x7f09011e;
  
  public static final int cb_unit_make_time = 0x7f09011f;
  
  public static final int center = 0x7f090120;
  
  public static final int centerCrop = 0x7f090121;
  
  public static final int centerInside = 0x7f090122;
  
  public static final int chain = 0x7f090129;
  
  public static final int chain2 = 0x7f09012a;
  
  public static final int check = 0x7f09012d;
  
  public static final int checkbox = 0x7f09012f;
  
  public static final int checked = 0x7f090131;
  
  public static final int chronometer = 0x7f090132;
  
  public static final int circle = 0x7f090133;
  
  /**
   * cl_ali_pay (0x7f090138) and cl_wechat_pay (0x7f090163) are both static-block fields, so
   * neither can be a switch label. The nearby cl_content, cl_history and cl_tag are constants and
   * can be.
   */
  public static final int cl_ali_pay;
  
  public static final int cl_content = 0x7f090140;
  
  public static final int cl_history = 0x7f090149;
  
  public static final int cl_tag = 0x7f09015e;
  
  public static final int cl_wechat_pay;
  
  public static final int clockwise = 0x7f090167;
  
  public static final int close = 0x7f090168;
  
  public static final int closest = 0x7f090169;
  
  /**
   * colorHex, colorIndicator and colorPickerView get 0x7f09016b, 0x7f09016c and 0x7f09016e from
   * the static block. The constant colorList fills the value between them at 0x7f09016d.
   */
  public static final int colorHex;
  
  public static final int colorIndicator;
  
  public static final int colorList = 0x7f09016d;
  
  public static final int colorPickerView;
  
  public static final int column_line = 0x7f090170;
  
  public static final int comment_count = 0x7f090172;
  
  public static final int comment_reply_voice;
  
  public static final int comment_voice;
  
  public static final int confirm = 0x7f090175;
  
  public static final int confirm_area = 0x7f090176;
  
  public static final int confrim_btn = 0x7f090177;
  
  public static final int constraint = 0x7f090178;
  
  /**
   * The static block assigns container 0x7f090179. container_view is the constant 0x7f09017b, and
   * content follows at 0x7f09017c.
   */
  public static final int container;
  
  public static final int container_view = 0x7f09017b;
  
  public static final int content = 0x7f09017c;
  
  public static final int contentPanel = 0x7f09017d;
  
  public static final int content_container = 0x7f09017e;
  
  public static final int continuousVelocity = 0x7f090180;
  
  public static final int controls_shadow = 0x7f090181;
  
  public static final int controls_wrapper = 0x7f090182;
  
  public static final int coordinator = 0x7f090183;
  
  public static final int cos = 0x7f090184;
  
  public static final int currentState = 0x7f090187;
  
  public static final int custom = 0x7f090188;
  
  public static final int customPanel = 0x7f090189;
  
  public static final int day = 0x7f090190;
  
  public static final int decelerate = 0x7f090191;
  
  public static final int decelerateAndComplete = 0x7f090192;
  
  public static final int decor_content_parent = 0x7f090194;
  
  public static final int default_activity_button = 0x7f090195;
  
  public static final int deltaRelative = 0x7f090197;
  
  public static final int design_bottom_sheet = 0x7f090199;
  
  public static final int design_menu_item_action_area = 0x7f09019a;
  
  public static final int design_menu_item_action_area_stub = 0x7f09019b;
  
  public static final int design_menu_item_text = 0x7f09019c;
  
  public static final int design_navigation_view = 0x7f09019d;
  
  public static final int dialog_Group = 0x7f0901a2;
  
  public static final int dialog_button = 0x7f0901a3;
  
  public static final int dialog_loading_view = 0x7f0901a4;
  
  public static final int dialog_marBottom = 0x7f0901a5;
  
  public static final int divider = 0x7f0901af;
  
  public static final int dragAnticlockwise = 0x7f0901b1;
  
  public static final int dragClockwise = 0x7f0901b2;
  
  public static final int dragDown = 0x7f0901b3;
  
  public static final int dragEnd = 0x7f0901b4;
  
  public static final int dragLeft = 0x7f0901b5;
  
  public static final int dragRight = 0x7f0901b6;
  
  public static final int dragStart = 0x7f0901b7;
  
  public static final int dragUp = 0x7f0901b8;
  
  public static final int easeIn = 0x7f0901ba;
  
  public static final int easeInOut = 0x7f0901bb;
  
  public static final int easeOut = 0x7f0901bc;
  
  public static final int east = 0x7f0901bd;
  
  /**
   * The static block sets editText to 0x7f0901be, between east (0x7f0901bd) and edit_query
   * (0x7f0901d2). It sorts before edit_query because the capital T precedes the underscore.
   */
  public static final int editText;
  
  public static final int edit_query = 0x7f0901d2;
  
  public static final int edittxt_result = 0x7f0901d4;
  
  public static final int end = 0x7f0901d8;
  
  public static final int end_padder = 0x7f0901d9;
  
  public static final int error_message1 = 0x7f0901dd;
  
  public static final int error_message2 = 0x7f0901de;
  
  public static final int error_title = 0x7f0901df;
  
  public static final int et_content;
  
  public static final int et_input_message = 0x7f0901ee;
  
  public static final int et_topic_content = 0x7f0901f7;
  
  public static final int et_topic_title = 0x7f0901f8;
  
  public static final int etv_content = 0x7f0901f9;
  
  public static final int expand_activities_button = 0x7f0901fb;
  
  public static final int expanded_menu = 0x7f0901fc;
  
  public static final int fast = 0x7f0901fd;
  
  public static final int fastest = 0x7f0901fe;
  
  public static final int fill = 0x7f090201;
  
  public static final int filled = 0x7f090204;
  
  public static final int first_image = 0x7f090206;
  
  public static final int fixed = 0x7f09020c;
  
  public static final int fl_content = 0x7f090214;
  
  public static final int fl_title = 0x7f090223;
  
  public static final int flip = 0x7f09022a;
  
  public static final int folder_list = 0x7f09022c;
  
  public static final int forever = 0x7f09022d;
  
  public static final int fragment_container = 0x7f090230;
  
  public static final int fragment_container_view_tag = 0x7f090231;
  
  public static final int fragment_toolbar = 0x7f090233;
  
  public static final int front = 0x7f090239;
  
  public static final int frost = 0x7f09023a;
  
  public static final int ftl_mall_search_history_tags = 0x7f09023b;
  
  public static final int ftl_mall_search_hot_tags = 0x7f09023c;
  
  public static final int gesture_image = 0x7f09023d;
  
  public static final int gesture_text = 0x7f09023e;
  
  public static final int ghost_view = 0x7f090241;
  
  public static final int gl_num_anchor = 0x7f090245;
  
  /**
   * glide_custom_view_target_tag and glide_tag are adjacent constants (0x7f090248 and 0x7f090249).
   * Their numbers are therefore copied into any class compiled against them.
   */
  public static final int glide_custom_view_target_tag = 0x7f090248;
  
  public static final int glide_tag = 0x7f090249;
  
  public static final int gone = 0x7f09024b;
  
  public static final int group_divider = 0x7f09025d;
  
  public static final int height = 0x7f090264;
  
  public static final int hierarchy = 0x7f090265;
  
  public static final int hint = 0x7f090266;
  
  public static final int hintForm = 0x7f090267;
  
  public static final int hintTitle = 0x7f090268;
  
  public static final int home = 0x7f090269;
  
  public static final int honorRequest = 0x7f09026b;
  
  public static final int horizontal_only = 0x7f09026d;
  
  public static final int hour = 0x7f09026e;
  
  public static final int ib_delete = 0x7f090270;
  
  public static final int icon = 0x7f090272;
  
  public static final int icon_back;
  
  public static final int icon_group = 0x7f090274;
  
  public static final int id_recycler = 0x7f090276;
  
  public static final int ignore = 0x7f090279;
  
  public static final int ignoreRequest = 0x7f09027a;
  
  public static final int image = 0x7f09027b;
  
  public static final int image1 = 0x7f09027c;
  
  public static final int image2 = 0x7f09027d;
  
  public static final int imageButton_audio;
  
  public static final int imageButton_back = 0x7f09027f;
  
  public static final int imageButton_send;
  
  public static final int image_view_crop = 0x7f0902aa;
  
  public static final int image_view_logo = 0x7f0902ab;
  
  public static final int image_view_state_aspect_ratio = 0x7f0902ac;
  
  public static final int image_view_state_rotate = 0x7f0902ad;
  
  public static final int image_view_state_scale = 0x7f0902ae;
  
  public static final int img_line = 0x7f0902b7;
  
  public static final int immediateStop = 0x7f0902c2;
  
  public static final int immersion_fits_layout_overlap = 0x7f0902c3;
  
  public static final int immersion_navigation_bar_view = 0x7f0902c4;
  
  public static final int immersion_status_bar_view = 0x7f0902c5;
  
  public static final int included = 0x7f0902c6;
  
  public static final int info = 0x7f0902c9;
  
  public static final int info_duration = 0x7f0902ca;
  
  public static final int info_position = 0x7f0902cb;
  
  public static final int info_rate_btn = 0x7f0902cc;
  
  public static final int info_seekbar = 0x7f0902cd;
  
  public static final int invisible = 0x7f0902d0;
  
  public static final int isexpand = 0x7f0902d3;
  
  public static final int italic = 0x7f0902d4;
  
  /**
   * item1 to item4 happen to hold four consecutive values, 0x7f0902d6 through 0x7f0902d9.
   * item_container, assigned later in the static block, is 0x7f0902db, two above item4 rather than
   * one.
   */
  public static final int item1 = 0x7f0902d6;
  
  public static final int item2 = 0x7f0902d7;
  
  public static final int item3 = 0x7f0902d8;
  
  public static final int item4 = 0x7f0902d9;
  
  public static final int item_container;
  
  public static final int item_touch_helper_previous_elevation = 0x7f0902e1;
  
  public static final int iv = 0x7f0902e2;
  
  public static final int ivArrow = 0x7f0902f0;
  
  public static final int ivBg = 0x7f0902f1;
  
  public static final int ivImage = 0x7f0902f2;
  
  public static final int ivNext = 0x7f0902f3;
  
  public static final int ivPicture = 0x7f0902f4;
  
  public static final int ivPlay = 0x7f0902f5;
  
  public static final int ivSelected = 0x7f0902f6;
  
  public static final int iv_add;
  
  public static final int iv_adv_text = 0x7f090305;
  
  public static final int iv_arrow_icon = 0x7f09030e;
  
  public static final int iv_audio_back = 0x7f09030f;
  
  public static final int iv_audio_play = 0x7f090310;
  
  public static final int iv_audio_share = 0x7f090311;
  
  public static final int iv_avatar;
  
  public static final int iv_back = 0x7f090315;
  
  public static final int iv_back_icon = 0x7f090317;
  
  public static final int iv_badge;
  
  public static final int iv_badge_bg;
  
  public static final int iv_bg = 0x7f09031e;
  
  public static final int iv_cache_icon = 0x7f09032c;
  
  public static final int iv_check_alipay = 0x7f090340;
  
  public static final int iv_check_wxpay = 0x7f090343;
  
  public static final int iv_choose = 0x7f090345;
  
  /**
   * The three iv_classrom_comment fields are blank finals assigned 0x7f090349, 0x7f09034a and
   * 0x7f09034b. iv_classrom_pop_close right after them is a constant at 0x7f09034c, so this
   * contiguous run mixes both kinds of field.
   */
  public static final int iv_classrom_comment1;
  
  public static final int iv_classrom_comment2;
  
  public static final int iv_classrom_comment3;
  
  public static final int iv_classrom_pop_close = 0x7f09034c;
  
  public static final int iv_close;
  
  public static final int iv_close_badge;
  
  public static final int iv_coins = 0x7f090351;
  
  public static final int iv_collect_icon;
  
  public static final int iv_color_select;
  
  public static final int iv_comment = 0x7f090354;
  
  public static final int iv_cover = 0x7f090362;
  
  public static final int iv_current_color;
  
  public static final int iv_danmu = 0x7f090367;
  
  public static final int iv_danmu_icon = 0x7f090368;
  
  public static final int iv_danmu_num = 0x7f090369;
  
  public static final int iv_delete;
  
  public static final int iv_detail_icon = 0x7f09036b;
  
  public static final int iv_dot = 0x7f09036d;
  
  public static final int iv_download_state_icon;
  
  public static final int iv_full_screen_icon = 0x7f090378;
  
  public static final int iv_head = 0x7f090384;
  
  public static final int iv_hot;
  
  public static final int iv_icon_alipay = 0x7f09038c;
  
  public static final int iv_icon_wxpay = 0x7f09038e;
  
  public static final int iv_image;
  
  public static final int iv_img;
  
  public static final int iv_like;
  
  public static final int iv_lock;
  
  public static final int iv_mall_back = 0x7f0903c2;
  
  public static final int iv_mall_goods_detail_pop_close = 0x7f0903d2;
  
  /**
   * The four iv_message_audio fields receive 0x7f0903f6, 0x7f0903f7, 0x7f0903f8 and 0x7f0903fa
   * from the static block. The jump from _play to _submit skips 0x7f0903f9, so even a group
   * ordered by name is not always contiguous.
   */
  public static final int iv_message_audio;
  
  public static final int iv_message_audio_cancel;
  
  public static final int iv_message_audio_play;
  
  public static final int iv_message_audio_submit;
  
  public static final int iv_more;
  
  public static final int iv_next_btn = 0x7f090411;
  
  public static final int iv_photo = 0x7f090421;
  
  public static final int iv_play = 0x7f090425;
  
  public static final int iv_play_icon;
  
  public static final int iv_recommend_icon;
  
  public static final int iv_right = 0x7f090440;
  
  public static final int iv_search_clear = 0x7f09044a;
  
  public static final int iv_search_icon = 0x7f09044b;
  
  public static final int iv_share = 0x7f090452;
  
  public static final int iv_share_icon = 0x7f090454;
  
  public static final int iv_show = 0x7f090458;
  
  public static final int iv_sign_icon = 0x7f09045f;
  
  public static final int iv_sign_icon_bg = 0x7f090460;
  
  public static final int iv_smile = 0x7f090464;
  
  public static final int iv_sub = 0x7f09046d;
  
  public static final int iv_tag;
  
  public static final int iv_tag2;
  
  public static final int iv_thumbnail = 0x7f09047d;
  
  public static final int iv_title_back = 0x7f090480;
  
  public static final int iv_topic_pic;
  
  public static final int iv_user_avatar;
  
  public static final int iv_video = 0x7f090497;
  
  public static final int iv_vip = 0x7f09049e;
  
  public static final int iv_vip_flag;
  
  public static final int iv_vip_icon;
  
  public static final int iv_voice_icon = 0x7f0904a9;
  
  public static final int jumpToEnd = 0x7f0904ac;
  
  public static final int jumpToStart = 0x7f0904ad;
  
  public static final int lLayout_bg = 0x7f0904ae;
  
  public static final int lLayout_itemActionSheet = 0x7f0904b0;
  
  public static final int lLayout_viewActionSheet = 0x7f0904b1;
  
  public static final int labeled = 0x7f0904b2;
  
  public static final int largeLabel = 0x7f0904b4;
  
  public static final int layout = 0x7f0904b6;
  
  public static final int layout_alipay = 0x7f0904c5;
  
  public static final int layout_aspect_ratio = 0x7f0904c6;
  
  public static final int layout_avatar = 0x7f0904c7;
  
  /**
   * The layout_classrom_comment trio gets 0x7f0904cb to 0x7f0904cd in the static block, and the
   * blank final layout_color follows at 0x7f0904ce. The constant layout_comment then takes
   * 0x7f0904cf.
   */
  public static final int layout_classrom_comment1;
  
  public static final int layout_classrom_comment2;
  
  public static final int layout_classrom_comment3;
  
  public static final int layout_color;
  
  public static final int layout_comment = 0x7f0904cf;
  
  public static final int layout_comment_text;
  
  public static final int layout_expansion;
  
  public static final int layout_moments = 0x7f090520;
  
  public static final int layout_pay_video_1 = 0x7f09052d;
  
  public static final int layout_pop_main = 0x7f090533;
  
  public static final int layout_qq = 0x7f090537;
  
  public static final int layout_record_audio;
  
  public static final int layout_rotate_wheel = 0x7f09053f;
  
  public static final int layout_scale_wheel = 0x7f090540;
  
  public static final int layout_send_audio;
  
  public static final int layout_weibo = 0x7f090572;
  
  public static final int layout_weixin = 0x7f090573;
  
  public static final int layout_wxpay = 0x7f090575;
  
  public static final int left = 0x7f090576;
  
  public static final int left_back = 0x7f090577;
  
  public static final int line = 0x7f09057d;
  
  public static final int line1 = 0x7f09057e;
  
  public static final int line3 = 0x7f090580;
  
  public static final int line_comment = 0x7f090582;
  
  public static final int line_video = 0x7f090585;
  
  public static final int linear = 0x7f090586;
  
  public static final int listMode = 0x7f09059b;
  
  public static final int list_item = 0x7f09059e;
  
  /**
   * The static block assigns llTime 0x7f0905a2, and ll_adv_operate below is the constant
   * 0x7f0905a6. The capital T in llTime sorts ahead of the underscore in the ll_ names.
   */
  public static final int llTime;
  
  public static final int ll_adv_operate = 0x7f0905a6;
  
  public static final int ll_adv_skip = 0x7f0905a7;
  
  public static final int ll_button = 0x7f0905af;
  
  public static final int ll_cache = 0x7f0905b1;
  
  public static final int ll_collect;
  
  public static final int ll_more_btn;
  
  public static final int ll_progress = 0x7f0905e7;
  
  public static final int ll_quality = 0x7f0905e9;
  
  public static final int ll_quality_text;
  
  public static final int ll_seek_light = 0x7f0905f3;
  
  public static final int ll_seek_voice = 0x7f0905f4;
  
  public static final int ll_share;
  
  public static final int ll_speed = 0x7f0905fd;
  
  public static final int ll_tv = 0x7f090609;
  
  public static final int ll_txt = 0x7f09060a;
  
  public static final int load_more_load_end_view = 0x7f090610;
  
  public static final int load_more_load_fail_view = 0x7f090611;
  
  public static final int load_more_loading_view = 0x7f090612;
  
  public static final int loading = 0x7f090614;
  
  public static final int loading_progress = 0x7f090616;
  
  public static final int loading_text = 0x7f090617;
  
  public static final int logo = 0x7f09061b;
  
  public static final int longImg = 0x7f09061d;
  
  public static final int mask = 0x7f09062d;
  
  public static final int masked = 0x7f09062e;
  
  public static final int match_constraint = 0x7f090630;
  
  public static final int match_parent = 0x7f090631;
  
  public static final int media_actions = 0x7f090633;
  
  public static final int menu_crop = 0x7f090634;
  
  public static final int menu_loader = 0x7f090635;
  
  public static final int menu_view = 0x7f090636;
  
  public static final int message = 0x7f090637;
  
  public static final int message1 = 0x7f090638;
  
  public static final int middle = 0x7f090639;
  
  public static final int min = 0x7f09063a;
  
  public static final int mini = 0x7f09063d;
  
  public static final int mixed = 0x7f09063e;
  
  public static final int month = 0x7f09063f;
  
  public static final int motion_base = 0x7f090641;
  
  public static final int mtrl_child_content_container = 0x7f090642;
  
  public static final int mtrl_internal_children_alpha_tag = 0x7f090643;
  
  public static final int multiply = 0x7f090644;
  
  public static final int musicSeekBar = 0x7f090645;
  
  public static final int navigation_header_container = 0x7f09064c;
  
  public static final int neverCompleteToEnd = 0x7f09064f;
  
  public static final int neverCompleteToStart = 0x7f090650;
  
  public static final int noState = 0x7f090651;
  
  public static final int none = 0x7f090652;
  
  public static final int normal = 0x7f090653;
  
  public static final int north = 0x7f090654;
  
  public static final int notification_background = 0x7f090655;
  
  public static final int notification_main_column = 0x7f090656;
  
  public static final int notification_main_column_container = 0x7f090657;
  
  public static final int num1 = 0x7f09065b;
  
  public static final int num2 = 0x7f09065c;
  
  public static final int number = 0x7f09065f;
  
  public static final int off = 0x7f090660;
  
  /**
   * ok is a blank final given 0x7f090661 in the static block. It sits between the constants off
   * (0x7f090660) and on (0x7f090662).
   */
  public static final int ok;
  
  public static final int on = 0x7f090662;
  
  /**
   * options1 to options3 are the consecutive constants 0x7f090669 to 0x7f09066b. optionspicker
   * comes next at 0x7f09066c because digits sort before lowercase letters.
   */
  public static final int options1 = 0x7f090669;
  
  public static final int options2 = 0x7f09066a;
  
  public static final int options3 = 0x7f09066b;
  
  public static final int optionspicker = 0x7f09066c;
  
  public static final int outline = 0x7f090672;
  
  public static final int outmost_container = 0x7f090673;
  
  public static final int oval = 0x7f090676;
  
  public static final int overshoot = 0x7f090677;
  
  public static final int packed = 0x7f090678;
  
  public static final int page_bg = 0x7f09067b;
  
  public static final int page_title = 0x7f09067c;
  
  public static final int parallax = 0x7f09067d;
  
  public static final int parent = 0x7f09067e;
  
  public static final int parentPanel = 0x7f09067f;
  
  public static final int parentRelative = 0x7f090680;
  
  public static final int parent_matrix = 0x7f090681;
  
  public static final int path = 0x7f090683;
  
  public static final int pathRelative = 0x7f090684;
  
  public static final int pay_back = 0x7f090686;
  
  public static final int pay_back_hot = 0x7f090687;
  
  public static final int pay_btn;
  
  public static final int percent = 0x7f09068c;
  
  public static final int photo_view = 0x7f09068f;
  
  public static final int pictureLeftBack = 0x7f090692;
  
  public static final int picture_id_preview = 0x7f090693;
  
  public static final int picture_recycler = 0x7f090694;
  
  public static final int picture_right = 0x7f090695;
  
  public static final int picture_title = 0x7f090696;
  
  public static final int picture_tv_cancel = 0x7f090697;
  
  public static final int picture_tv_ok = 0x7f090698;
  
  public static final int picture_tv_photo = 0x7f090699;
  
  public static final int picture_tv_video = 0x7f09069a;
  
  public static final int pin = 0x7f09069b;
  
  public static final int player_state = 0x7f09069e;
  
  public static final int player_view = 0x7f09069f;
  
  public static final int poetryExcerpts = 0x7f0906a0;
  
  public static final int poetryTemplate = 0x7f0906a1;
  
  public static final int point = 0x7f0906a2;
  
  public static final int position = 0x7f0906a5;
  
  public static final int postLayout = 0x7f0906a6;
  
  public static final int poster_view = 0x7f0906a7;
  
  public static final int preview_image = 0x7f0906a8;
  
  public static final int preview_pager = 0x7f0906a9;
  
  /**
   * price (0x7f0906aa, from the static block) and price_title (the constant 0x7f0906ac) share a
   * prefix but differ in kind: only price_title may appear in a case label.
   */
  public static final int price;
  
  public static final int price_title = 0x7f0906ac;
  
  public static final int progressBar = 0x7f0906af;
  
  public static final int progress_circular = 0x7f0906b2;
  
  public static final int progress_horizontal = 0x7f0906b3;
  
  public static final int progress_text = 0x7f0906b4;
  
  public static final int pv_image = 0x7f0906bc;
  
  public static final int pvp_view = 0x7f0906bd;
  
  public static final int qc_code = 0x7f0906be;
  
  public static final int qrCode = 0x7f0906bf;
  
  public static final int quality_view = 0x7f0906c0;
  
  public static final int radio = 0x7f0906c2;
  
  /**
   * The five rb_speed_ constants run from 0x7f0906e9 to 0x7f0906ed in the alphabetical order of
   * their suffixes: normal, onehalf, onequartern, threequarters, twice. The numbers carry no
   * ordering beyond the sorted names, so mapping one of them to anything else needs explicit code.
   */
  public static final int rb_speed_normal = 0x7f0906e9;
  
  public static final int rb_speed_onehalf = 0x7f0906ea;
  
  public static final int rb_speed_onequartern = 0x7f0906eb;
  
  public static final int rb_speed_threequarters = 0x7f0906ec;
  
  public static final int rb_speed_twice = 0x7f0906ed;
  
  public static final int rect = 0x7f0906fc;
  
  public static final int rectangles = 0x7f0906fd;
  
  public static final int recyclerClassify = 0x7f0906ff;
  
  public static final int recyclerExcerpts = 0x7f090700;
  
  public static final int recyclerForm = 0x7f090701;
  
  /**
   * recyclerView gets 0x7f090702 from the static block, one above recyclerForm (0x7f090701).
   * recycler_comment, also set in the static block, follows at 0x7f09070f.
   */
  public static final int recyclerView;
  
  public static final int recycler_comment;
  
  public static final int refreshLayout = 0x7f090715;
  
  public static final int replay_line;
  
  public static final int reportContactWay = 0x7f090719;
  
  public static final int reportContent = 0x7f09071a;
  
  public static final int reportDesc = 0x7f09071b;
  
  public static final int reportDescription = 0x7f09071c;
  
  public static final int result = 0x7f09071d;
  
  public static final int reverseSawtooth = 0x7f09071e;
  
  public static final int rg_speed = 0x7f090723;
  
  public static final int right = 0x7f090725;
  
  public static final int right_icon = 0x7f090728;
  
  public static final int right_side = 0x7f090729;
  
  public static final int rlAlbum = 0x7f09072b;
  
  public static final int rlSeekBar = 0x7f09072c;
  
  public static final int rl_inputdlg_view = 0x7f09072f;
  
  public static final int rl_outside_view = 0x7f090738;
  
  public static final int rl_titlebar_privacy = 0x7f090745;
  
  /**
   * Seven rlv_ fields are blank finals assigned in the static block: cache_list, category_list,
   * device_list, list, page, quality_list and select_list. rlv_main, rlv_might_be_like and
   * rlv_photo are constants. Reading any of the seven from another class loads R$id; reading the
   * three does not.
   */
  public static final int rlv_cache_list;
  
  public static final int rlv_category_list;
  
  public static final int rlv_device_list;
  
  public static final int rlv_list;
  
  public static final int rlv_main = 0x7f090769;
  
  public static final int rlv_might_be_like = 0x7f09076e;
  
  public static final int rlv_page;
  
  public static final int rlv_photo = 0x7f090773;
  
  public static final int rlv_quality_list;
  
  public static final int rlv_select_list;
  
  /**
   * rootView (0x7f090793) and root_view (0x7f090796) differ only in spelling style but hold
   * different values, so using one where the other was meant compiles and refers to a different
   * id.
   */
  public static final int rootView = 0x7f090793;
  
  public static final int rootViewBg = 0x7f090794;
  
  public static final int root_layout = 0x7f090795;
  
  public static final int root_view = 0x7f090796;
  
  public static final int rotate_scroll_wheel = 0x7f090797;
  
  public static final int round = 0x7f090798;
  
  public static final int rv_gallery = 0x7f0907a0;
  
  public static final int rv_topbar = 0x7f0907ba;
  
  public static final int save = 0x7f0907be;
  
  public static final int save_image_matrix = 0x7f0907bf;
  
  public static final int save_non_transition_alpha = 0x7f0907c0;
  
  public static final int save_scale_type = 0x7f0907c1;
  
  public static final int sawtooth = 0x7f0907c2;
  
  public static final int scale_scroll_wheel = 0x7f0907c6;
  
  public static final int screen = 0x7f0907c7;
  
  public static final int screen_mode = 0x7f0907c8;
  
  public static final int scrollIndicatorDown = 0x7f0907ca;
  
  public static final int scrollIndicatorUp = 0x7f0907cb;
  
  public static final int scrollView = 0x7f0907cc;
  
  public static final int scrollable = 0x7f0907d0;
  
  public static final int search_badge = 0x7f0907d1;
  
  public static final int search_bar = 0x7f0907d2;
  
  public static final int search_button = 0x7f0907d3;
  
  public static final int search_close_btn = 0x7f0907d4;
  
  public static final int search_edit_frame = 0x7f0907d6;
  
  public static final int search_go_btn = 0x7f0907d7;
  
  public static final int search_history_text = 0x7f0907d8;
  
  public static final int search_hot_text = 0x7f0907d9;
  
  public static final int search_mag_icon = 0x7f0907da;
  
  public static final int search_plate = 0x7f0907dc;
  
  public static final int search_src_text = 0x7f0907dd;
  
  public static final int search_text = 0x7f0907de;
  
  public static final int search_voice_btn = 0x7f0907df;
  
  public static final int second = 0x7f0907e2;
  
  public static final int seek_light = 0x7f0907e4;
  
  public static final int seek_voice = 0x7f0907e5;
  
  public static final int select_bar_layout = 0x7f0907e6;
  
  public static final int select_dialog_listview = 0x7f0907e7;
  
  public static final int selected = 0x7f0907e8;
  
  public static final int send = 0x7f0907e9;
  
  public static final int shareHint = 0x7f0907ea;
  
  public static final int shareTitle = 0x7f0907eb;
  
  public static final int shareView = 0x7f0907ec;
  
  public static final int sharedValueSet = 0x7f0907ee;
  
  public static final int sharedValueUnset = 0x7f0907ef;
  
  public static final int shortcut = 0x7f0907f0;
  
  public static final int sign1 = 0x7f0907f5;
  
  public static final int sign2 = 0x7f0907f6;
  
  public static final int sin = 0x7f0907f8;
  
  public static final int skipped = 0x7f0907f9;
  
  public static final int slow = 0x7f0907fb;
  
  public static final int slowest = 0x7f0907fc;
  
  public static final int smallLabel = 0x7f0907fd;
  
  public static final int snackbar_action = 0x7f0907fe;
  
  public static final int snackbar_text = 0x7f0907ff;
  
  public static final int south = 0x7f090803;
  
  public static final int spacer = 0x7f090808;
  
  public static final int special_effects_controller_view_tag = 0x7f090809;
  
  public static final int spline = 0x7f09080a;
  
  public static final int split_action_bar = 0x7f09080b;
  
  public static final int spread = 0x7f09080c;
  
  public static final int spread_inside = 0x7f09080d;
  
  public static final int spring = 0x7f09080e;
  
  public static final int square = 0x7f09080f;
  
  public static final int src_atop = 0x7f090810;
  
  public static final int src_in = 0x7f090811;
  
  public static final int src_over = 0x7f090812;
  
  public static final int srl_classics_arrow = 0x7f090813;
  
  public static final int srl_classics_center = 0x7f090814;
  
  public static final int srl_classics_progress = 0x7f090815;
  
  public static final int srl_classics_title = 0x7f090816;
  
  public static final int srl_classics_update = 0x7f090817;
  
  public static final int standard = 0x7f090819;
  
  public static final int start = 0x7f09081a;
  
  public static final int startHorizontal = 0x7f09081b;
  
  public static final int startVertical = 0x7f09081c;
  
  public static final int state_aspect_ratio = 0x7f09081d;
  
  public static final int state_rotate = 0x7f09081e;
  
  public static final int state_scale = 0x7f09081f;
  
  public static final int staticLayout = 0x7f090820;
  
  public static final int staticPostLayout = 0x7f090821;
  
  public static final int status_bar = 0x7f090822;
  
  public static final int status_bar_latest_event_content = 0x7f090823;
  
  public static final int stop = 0x7f090826;
  
  public static final int stretch = 0x7f09082a;
  
  public static final int submenuarrow = 0x7f09082c;
  
  public static final int submit_area = 0x7f09082d;
  
  public static final int surfaceView = 0x7f09082f;
  
  public static final int tabMode = 0x7f090836;
  
  /**
   * The tag_ constants run without a gap from 0x7f09083b (tag_accessibility_actions) to 0x7f090847
   * (tag_window_insets_animation_callback): thirteen values for thirteen names.
   */
  public static final int tag_accessibility_actions = 0x7f09083b;
  
  public static final int tag_accessibility_clickable_spans = 0x7f09083c;
  
  public static final int tag_accessibility_heading = 0x7f09083d;
  
  public static final int tag_accessibility_pane_title = 0x7f09083e;
  
  public static final int tag_on_apply_window_listener = 0x7f09083f;
  
  public static final int tag_on_receive_content_listener = 0x7f090840;
  
  public static final int tag_on_receive_content_mime_types = 0x7f090841;
  
  public static final int tag_screen_reader_focusable = 0x7f090842;
  
  public static final int tag_state_description = 0x7f090843;
  
  public static final int tag_transition_group = 0x7f090844;
  
  public static final int tag_unhandled_key_event_manager = 0x7f090845;
  
  public static final int tag_unhandled_key_listeners = 0x7f090846;
  
  public static final int tag_window_insets_animation_callback = 0x7f090847;
  
  public static final int template_view = 0x7f090849;
  
  public static final int text = 0x7f09084a;
  
  public static final int text2 = 0x7f09084b;
  
  public static final int textSpacerNoButtons = 0x7f09084c;
  
  public static final int textSpacerNoTitle = 0x7f09084d;
  
  public static final int textView = 0x7f09084f;
  
  public static final int textView_cancel = 0x7f09085c;
  
  public static final int textView_confirm = 0x7f090863;
  
  public static final int textView_title = 0x7f0908af;
  
  public static final int textView_toolbar = 0x7f0908b0;
  
  public static final int text_input_password_toggle = 0x7f0908bb;
  
  public static final int text_view_crop = 0x7f0908c2;
  
  public static final int text_view_rotate = 0x7f0908c3;
  
  public static final int text_view_scale = 0x7f0908c4;
  
  public static final int textinput_counter = 0x7f0908c5;
  
  public static final int textinput_error = 0x7f0908c6;
  
  public static final int textinput_helper_text = 0x7f0908c7;
  
  public static final int textureView = 0x7f0908c8;
  
  public static final int time = 0x7f0908ca;
  
  public static final int timepicker = 0x7f0908cb;
  
  public static final int tipTextView = 0x7f0908cc;
  
  public static final int title = 0x7f0908cd;
  
  public static final int title1 = 0x7f0908ce;
  
  public static final int title2 = 0x7f0908cf;
  
  public static final int titleBar = 0x7f0908d0;
  
  public static final int titleDividerNoCustom = 0x7f0908d1;
  
  public static final int title_back = 0x7f0908d3;
  
  public static final int title_back_hot = 0x7f0908d4;
  
  public static final int title_cast = 0x7f0908d6;
  
  public static final int title_menu = 0x7f0908da;
  
  public static final int title_share = 0x7f0908db;
  
  public static final int title_template = 0x7f0908dc;
  
  public static final int title_title = 0x7f0908dd;
  
  public static final int toast_img = 0x7f0908e2;
  
  public static final int toast_text = 0x7f0908e3;
  
  public static final int toolbar = 0x7f0908e5;
  
  public static final int toolbar_title = 0x7f0908e6;
  
  public static final int top = 0x7f0908e7;
  
  public static final int topPanel = 0x7f0908e8;
  
  public static final int top_line = 0x7f0908eb;
  
  public static final int touch_outside = 0x7f0908ed;
  
  public static final int transition_current_scene = 0x7f0908f0;
  
  public static final int transition_layout_save = 0x7f0908f1;
  
  public static final int transition_position = 0x7f0908f2;
  
  public static final int transition_scene_layoutid_cache = 0x7f0908f3;
  
  public static final int transition_transform = 0x7f0908f4;
  
  public static final int triangle = 0x7f0908f6;
  
  public static final int tvCamera = 0x7f090900;
  
  public static final int tvCheck = 0x7f090901;
  
  /**
   * tvTime and tvTip are static-block values, 0x7f090902 and 0x7f090903. They fit between the
   * constants tvCheck (0x7f090901) and tvTitle (0x7f090904).
   */
  public static final int tvTime;
  
  public static final int tvTip;
  
  public static final int tvTitle = 0x7f090904;
  
  public static final int tv_1 = 0x7f090905;
  
  public static final int tv_2 = 0x7f090906;
  
  /**
   * tv_PlayPause, tv_Quit and tv_Stop (0x7f09090d to 0x7f09090f) come before tv_action_title
   * (0x7f090910) because an uppercase letter after the underscore sorts ahead of any lowercase
   * one.
   */
  public static final int tv_PlayPause = 0x7f09090d;
  
  public static final int tv_Quit = 0x7f09090e;
  
  public static final int tv_Stop = 0x7f09090f;
  
  public static final int tv_action_title = 0x7f090910;
  
  public static final int tv_adv_count = 0x7f09091d;
  
  public static final int tv_adv_operate = 0x7f09091e;
  
  public static final int tv_assist = 0x7f09092d;
  
  public static final int tv_audio_title = 0x7f090930;
  
  public static final int tv_back = 0x7f090935;
  
  public static final int tv_badge_txt1;
  
  public static final int tv_badge_txt2;
  
  public static final int tv_cache = 0x7f090946;
  
  public static final int tv_cancel = 0x7f09094c;
  
  public static final int tv_cancelActionSheet = 0x7f09094d;
  
  public static final int tv_cancel_doublebtn_dialog = 0x7f09094e;
  
  public static final int tv_category_item;
  
  public static final int tv_change_device = 0x7f090954;
  
  public static final int tv_classrom_comment;
  
  public static final int tv_classrom_pop_buy = 0x7f09095d;
  
  public static final int tv_classrom_pop_count = 0x7f09095e;
  
  public static final int tv_classrom_pop_price = 0x7f09095f;
  
  public static final int tv_classrom_pop_submit = 0x7f090960;
  
  public static final int tv_clear = 0x7f090961;
  
  public static final int tv_collect_num;
  
  public static final int tv_comment;
  
  public static final int tv_comment_num = 0x7f09096b;
  
  public static final int tv_comment_tag = 0x7f09096c;
  
  public static final int tv_condition = 0x7f090973;
  
  public static final int tv_confirm = 0x7f090975;
  
  public static final int tv_confirm_doublebtn_dialog = 0x7f090976;
  
  public static final int tv_content = 0x7f090979;
  
  public static final int tv_curTime = 0x7f09099e;
  
  public static final int tv_danmu = 0x7f0909a6;
  
  public static final int tv_danmu_btn = 0x7f0909a7;
  
  public static final int tv_danmu_num;
  
  public static final int tv_desc;
  
  public static final int tv_device_name;
  
  public static final int tv_device_state;
  
  public static final int tv_dialog_msg = 0x7f0909b6;
  
  public static final int tv_duration;
  
  public static final int tv_empty = 0x7f0909c8;
  
  public static final int tv_episode;
  
  public static final int tv_episode2;
  
  public static final int tv_episode_name;
  
  public static final int tv_folder_name = 0x7f0909db;
  
  public static final int tv_forbid_time = 0x7f0909df;
  
  public static final int tv_forbid_time_label = 0x7f0909e0;
  
  public static final int tv_gif = 0x7f0909e3;
  
  public static final int tv_hint = 0x7f0909f4;
  
  public static final int tv_hot_num;
  
  public static final int tv_intro = 0x7f090a03;
  
  public static final int tv_isGif = 0x7f090a05;
  
  public static final int tv_know = 0x7f090a0c;
  
  public static final int tv_like_num;
  
  public static final int tv_load_more;
  
  public static final int tv_loadmore = 0x7f090a21;
  
  public static final int tv_long_chart = 0x7f090a2f;
  
  public static final int tv_mall_goods_detail_pop_server = 0x7f090a64;
  
  public static final int tv_mall_goods_detail_pop_submit = 0x7f090a65;
  
  public static final int tv_media_num = 0x7f090ac5;
  
  public static final int tv_message = 0x7f090ac7;
  
  public static final int tv_message_duration;
  
  public static final int tv_might_be_like = 0x7f090ad2;
  
  public static final int tv_more_topic;
  
  public static final int tv_msg = 0x7f090ad9;
  
  public static final int tv_musicStatus = 0x7f090ada;
  
  public static final int tv_musicTime = 0x7f090adb;
  
  public static final int tv_musicTotal = 0x7f090adc;
  
  public static final int tv_name;
  
  public static final int tv_no_data;
  
  public static final int tv_num = 0x7f090af3;
  
  /**
   * tv_num0 to tv_num9 are ten consecutive constants: 0x7f090af4 + 9 = 0x7f090afd, which is
   * tv_num9. tv_num sits just below at 0x7f090af3 and tv_num_result just above at 0x7f090afe, so
   * base + i lands on a digit field only for i from 0 to 9.
   */
  public static final int tv_num0 = 0x7f090af4;
  
  public static final int tv_num1 = 0x7f090af5;
  
  public static final int tv_num2 = 0x7f090af6;
  
  public static final int tv_num3 = 0x7f090af7;
  
  public static final int tv_num4 = 0x7f090af8;
  
  public static final int tv_num5 = 0x7f090af9;
  
  public static final int tv_num6 = 0x7f090afa;
  
  public static final int tv_num7 = 0x7f090afb;
  
  public static final int tv_num8 = 0x7f090afc;
  
  public static final int tv_num9 = 0x7f090afd;
  
  public static final int tv_num_result = 0x7f090afe;
  
  public static final int tv_open = 0x7f090b02;
  
  public static final int tv_open_vip = 0x7f090b03;
  
  public static final int tv_pic_num;
  
  public static final int tv_play_time;
  
  public static final int tv_point = 0x7f090b2f;
  
  public static final int tv_point1 = 0x7f090b30;
  
  public static final int tv_pos = 0x7f090b33;
  
  public static final int tv_prompt = 0x7f090b4f;
  
  public static final int tv_quality;
  
  public static final int tv_quality_name;
  
  public static final int tv_quality_text = 0x7f090b55;
  
  public static final int tv_quality_title = 0x7f090b56;
  
  public static final int tv_recommend_text;
  
  public static final int tv_release = 0x7f090b6b;
  
  public static final int tv_reply_id;
  
  public static final int tv_reply_text;
  
  public static final int tv_resolution = 0x7f090b71;
  
  public static final int tv_right = 0x7f090b73;
  
  public static final int tv_see_adv = 0x7f090b81;
  
  public static final int tv_selected = 0x7f090b87;
  
  public static final int tv_send;
  
  public static final int tv_service_time = 0x7f090b8b;
  
  public static final int tv_share_num;
  
  public static final int tv_sign = 0x7f090b92;
  
  public static final int tv_sign_content = 0x7f090b93;
  
  public static final int tv_sign_title = 0x7f090b95;
  
  public static final int tv_switch = 0x7f090bb1;
  
  public static final int tv_tag = 0x7f090bb4;
  
  public static final int tv_test = 0x7f090bc4;
  
  public static final int tv_time;
  
  /**
   * tv_title is a static-block value, 0x7f090bce, while tv_titleActionSheet and tv_title_name
   * below it are constants. This field therefore behaves differently at compile time from its
   * immediate neighbours.
   */
  public static final int tv_title;
  
  public static final int tv_titleActionSheet = 0x7f090bd0;
  
  public static final int tv_title_name = 0x7f090bd4;
  
  public static final int tv_to_pg = 0x7f090bda;
  
  public static final int tv_topic_content;
  
  public static final int tv_topic_name;
  
  public static final int tv_topic_num = 0x7f090be1;
  
  public static final int tv_topic_title;
  
  public static final int tv_unit_make_time = 0x7f090be6;
  
  public static final int tv_unit_make_time_label = 0x7f090be7;
  
  public static final int tv_user_name;
  
  public static final int tv_video_desc;
  
  public static final int tv_video_expiry_date = 0x7f090bfc;
  
  public static final int tv_video_name;
  
  public static final int tv_video_price = 0x7f090c00;
  
  public static final int tv_video_price_notice = 0x7f090c01;
  
  public static final int tv_video_tag = 0x7f090c03;
  
  public static final int tv_video_title;
  
  public static final int tv_video_update_info;
  
  public static final int tv_zan;
  
  public static final int txt_msg = 0x7f090c2e;
  
  public static final int txt_title = 0x7f090c2f;
  
  public static final int ucrop = 0x7f090c30;
  
  public static final int ucrop_frame = 0x7f090c31;
  
  public static final int ucrop_photobox = 0x7f090c32;
  
  public static final int unchecked = 0x7f090c33;
  
  public static final int uniform = 0x7f090c34;
  
  public static final int unlabeled = 0x7f090c35;
  
  public static final int up = 0x7f090c36;
  
  public static final int utvBottomIconView = 0x7f090c42;
  
  public static final int utvLeftIconView = 0x7f090c43;
  
  public static final int utvRightIconView = 0x7f090c44;
  
  public static final int utvTopIconView = 0x7f090c45;
  
  public static final int v_controller = 0x7f090c4a;
  
  public static final int v_expansion_icon = 0x7f090c4d;
  
  public static final int v_line = 0x7f090c53;
  
  public static final int v_lineTitleActionSheet = 0x7f090c54;
  
  public static final int vertical_only = 0x7f090c62;
  
  public static final int video = 0x7f090c65;
  
  /**
   * videoView (0x7f090c66), video_view (0x7f090c70) and the constant view (0x7f090c72) are three
   * distinct ids despite their similar names.
   */
  public static final int videoView = 0x7f090c66;
  
  public static final int video_container = 0x7f090c68;
  
  public static final int video_line = 0x7f090c6c;
  
  public static final int video_view = 0x7f090c70;
  
  public static final int view = 0x7f090c72;
  
  public static final int viewBorder = 0x7f090c73;
  
  public static final int viewClickMask = 0x7f090c74;
  
  public static final int viewPager = 0x7f090c75;
  
  public static final int view_adv = 0x7f090c77;
  
  public static final int view_badge_line = 0x7f090c79;
  
  public static final int view_color = 0x7f090c81;
  
  public static final int view_count_tag = 0x7f090c83;
  
  public static final int view_danmaku = 0x7f090c89;
  
  public static final int view_index_tag = 0x7f090c91;
  
  public static final int view_load_fail = 0x7f090c95;
  
  public static final int view_loading = 0x7f090c96;
  
  public static final int view_offset_helper = 0x7f090c99;
  
  public static final int view_overlay = 0x7f090c9a;
  
  public static final int view_tag = 0x7f090ca4;
  
  public static final int view_transition = 0x7f090ca7;
  
  public static final int view_tree_lifecycle_owner = 0x7f090ca8;
  
  public static final int view_tree_saved_state_registry_owner = 0x7f090ca9;
  
  public static final int view_tree_view_model_store_owner = 0x7f090caa;
  
  public static final int visible = 0x7f090cae;
  
  public static final int visible_removing_fragment_view_tag = 0x7f090caf;
  
  public static final int volume_text = 0x7f090cb0;
  
  public static final int vs_player = 0x7f090cb7;
  
  /**
   * vs_replay receives 0x7f090cb8 in the static block, directly after the constant vs_player at
   * 0x7f090cb7.
   */
  public static final int vs_replay;
  
  public static final int webview = 0x7f090cbc;
  
  /**
   * wechat_pay_check, _icon and _text get 0x7f090cbd to 0x7f090cbf in the static block and are the
   * last blank finals in the listing. They fall between webview (0x7f090cbc) and west
   * (0x7f090cc0).
   */
  public static final int wechat_pay_check;
  
  public static final int wechat_pay_icon;
  
  public static final int wechat_pay_text;
  
  public static final int west = 0x7f090cc0;
  
  public static final int width = 0x7f090cc1;
  
  public static final int word = 0x7f090cc3;
  
  public static final int word_list = 0x7f090cc4;
  
  public static final int wrap = 0x7f090cc5;
  
  public static final int wrap_content = 0x7f090cc6;
  
  public static final int wrap_content_constrained = 0x7f090cc7;
  
  public static final int wrapper_controls = 0x7f090cc9;
  
  public static final int wrapper_reset_rotate = 0x7f090cca;
  
  public static final int wrapper_rotate_by_angle = 0x7f090ccb;
  
  public static final int wrapper_states = 0x7f090ccc;
  
  public static final int x_left = 0x7f090ccf;
  
  public static final int x_right = 0x7f090cd0;
  
  /**
   * year holds the largest value in the class, 0x7f090cd1, which in decimal is 2131296256 + 3281 =
   * 2131299537. Every value here starts with 0x7f09 and so lies below Integer.MAX_VALUE
   * (0x7fffffff); none can be negative.
   */
  public static final int year = 0x7f090cd1;
  
  // Assigned at class initialization, so these are not compile-time constants
  static {
    // These assignments run in textual order when the class is initialized, which the first
    // outside read of any blank final triggers; reads of the constant fields do not trigger it.
    // Each blank final must be assigned exactly once here: leaving one out or assigning one twice
    // is a compile error. A new non-constant id therefore needs both a declaration above and
    // exactly one assignment in this block.
    ali_pay_check = 0x7f090061;
    // No assignment reads another field, so the order of these statements has no effect on the
    // results. They follow the alphabetical order of the declarations.
    ali_pay_icon = 0x7f090062;
    ali_pay_text = 0x7f090063;
    apv_main = 0x7f090079;
    btnKeyboard = 0x7f0900c6;
    btnVoice = 0x7f0900ca;
    // cancel is written only here. Since the field is final, no code outside this block can change
    // the value afterwards.
    cancel = 0x7f0900fc;
    cl_ali_pay = 0x7f090138;
    cl_wechat_pay = 0x7f090163;
    colorHex = 0x7f09016b;
    colorIndicator = 0x7f09016c;
    colorPickerView = 0x7f09016e;
    comment_reply_voice = 0x7f090173;
    comment_voice = 0x7f090174;
    container = 0x7f090179;
    editText = 0x7f0901be;
    et_content = 0x7f0901ec;
    icon_back = 0x7f090273;
    imageButton_audio = 0x7f09027e;
    imageButton_send = 0x7f090283;
    item_container = 0x7f0902db;
    iv_add = 0x7f090303;
    iv_avatar = 0x7f090314;
    iv_badge = 0x7f090318;
    iv_badge_bg = 0x7f090319;
    iv_classrom_comment1 = 0x7f090349;
    iv_classrom_comment2 = 0x7f09034a;
    iv_classrom_comment3 = 0x7f09034b;
    iv_close = 0x7f09034e;
    iv_close_badge = 0x7f09034f;
    iv_collect_icon = 0x7f090352;
    iv_color_select = 0x7f090353;
    iv_current_color = 0x7f090365;
    iv_delete = 0x7f09036a;
    iv_download_state_icon = 0x7f09036e;
    iv_hot = 0x7f090389;
    iv_image = 0x7f090390;
    iv_img = 0x7f090391;
    iv_like = 0x7f0903a1;
    iv_lock = 0x7f0903a7;
    iv_message_audio = 0x7f0903f6;
    iv_message_audio_cancel = 0x7f0903f7;
    iv_message_audio_play = 0x7f0903f8;
    iv_message_audio_submit = 0x7f0903fa;
    iv_more = 0x7f0903ff;
    iv_play_icon = 0x7f090426;
    iv_recommend_icon = 0x7f090438;
    iv_tag = 0x7f090472;
    iv_tag2 = 0x7f090473;
    iv_topic_pic = 0x7f090485;
    iv_user_avatar = 0x7f09048e;
    iv_vip_flag = 0x7f0904a0;
    iv_vip_icon = 0x7f0904a1;
    layout_classrom_comment1 = 0x7f0904cb;
    layout_classrom_comment2 = 0x7f0904cc;
    layout_classrom_comment3 = 0x7f0904cd;
    layout_color = 0x7f0904ce;
    layout_comment_text = 0x7f0904d1;
    layout_expansion = 0x7f0904d9;
    layout_record_audio = 0x7f090539;
    layout_send_audio = 0x7f090545;
    llTime = 0x7f0905a2;
    ll_collect = 0x7f0905b9;
    ll_more_btn = 0x7f0905d7;
    ll_quality_text = 0x7f0905ea;
    ll_share = 0x7f0905f7;
    ok = 0x7f090661;
    pay_btn = 0x7f090688;
    price = 0x7f0906aa;
    // recyclerView is set here to 0x7f090702, and recycler_comment two statements later to
    // 0x7f09070f.
    recyclerView = 0x7f090702;
    recycler_comment = 0x7f09070f;
    replay_line = 0x7f090718;
    rlv_cache_list = 0x7f09074a;
    rlv_category_list = 0x7f09074d;
    rlv_device_list = 0x7f090756;
    rlv_list = 0x7f090766;
    rlv_page = 0x7f090772;
    rlv_quality_list = 0x7f090776;
    rlv_select_list = 0x7f090784;
    tvTime = 0x7f090902;
    tvTip = 0x7f090903;
    tv_badge_txt1 = 0x7f090936;
    tv_badge_txt2 = 0x7f090937;
    tv_category_item = 0x7f090950;
    tv_classrom_comment = 0x7f09095c;
    tv_collect_num = 0x7f090969;
    tv_comment = 0x7f09096a;
    tv_danmu_num = 0x7f0909a8;
    tv_desc = 0x7f0909af;
    tv_device_name = 0x7f0909b3;
    tv_device_state = 0x7f0909b4;
    tv_duration = 0x7f0909c3;
    tv_episode = 0x7f0909c9;
    tv_episode2 = 0x7f0909ca;
    tv_episode_name = 0x7f0909cd;
    tv_hot_num = 0x7f0909f8;
    tv_like_num = 0x7f090a14;
    tv_load_more = 0x7f090a20;
    tv_message_duration = 0x7f090acb;
    tv_more_topic = 0x7f090ad8;
    tv_name = 0x7f090add;
    tv_no_data = 0x7f090ae9;
    tv_pic_num = 0x7f090b2a;
    tv_play_time = 0x7f090b2d;
    tv_quality = 0x7f090b53;
    tv_quality_name = 0x7f090b54;
    tv_recommend_text = 0x7f090b63;
    tv_reply_id = 0x7f090b6d;
    tv_reply_text = 0x7f090b6f;
    tv_send = 0x7f090b89;
    tv_share_num = 0x7f090b8e;
    tv_time = 0x7f090bc9;
    tv_title = 0x7f090bce;
    tv_topic_content = 0x7f090bdf;
    tv_topic_name = 0x7f090be0;
    tv_topic_title = 0x7f090be2;
    tv_user_name = 0x7f090bf5;
    tv_video_desc = 0x7f090bfa;
    tv_video_name = 0x7f090bfe;
    tv_video_title = 0x7f090c05;
    tv_video_update_info = 0x7f090c07;
    tv_zan = 0x7f090c1d;
    vs_replay = 0x7f090cb8;
    wechat_pay_check = 0x7f090cbd;
    wechat_pay_icon = 0x7f090cbe;
    // This is the last assignment. Once it completes, class initialization ends and every blank
    // final holds its listed value, none of them the default 0.
    wechat_pay_text = 0x7f090cbf;
  }
  
  /**
   * The constructor is private and is never called within the class, so no instance of R$id is
   * created. Every member is static and is read through the class name.
   */
  private R$id() {}
}
