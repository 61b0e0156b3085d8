package com.telvario.magic;

// View identifier constants.
public final class R$id {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE. Here PP is 0x7f, the application
   * package, TT is 0x09, the type byte shared by every entry in this class, and EEEE is the entry
   * index within that type. So 0x7f090575 means package 0x7f, type 0x09, entry 0x0575 (1397).
   * These are compile-time constants, so javac copies the literal into every class that reads
   * them. A changed value only reaches callers once those classes are recompiled.
   */
  public static final int layout_wxpay = 0x7f090575;

  /**
   * Entry indices rise by exactly one per field, in the order the names sort. For example, 0x0575
   * for layout_wxpay is followed by 0x0576 for left. Adding or removing an ID therefore shifts the
   * value of every later name. Code must refer to the field, never to a copied number.
   */
  public static final int left = 0x7f090576;

  public static final int left_back = 0x7f090577;

  public static final int left_back_titlebar = 0x7f090578;

  public static final int left_btn = 0x7f090579;

  public static final int left_imageview1 = 0x7f09057a;

  public static final int left_imageview2 = 0x7f09057b;

  public static final int legacy = 0x7f09057c;

  public static final int line = 0x7f09057d;

  public static final int line1 = 0x7f09057e;

  public static final int line2 = 0x7f09057f;

  public static final int line3 = 0x7f090580;

  public static final int line4 = 0x7f090581;

  public static final int line_comment = 0x7f090582;

  public static final int line_hot = 0x7f090583;

  public static final int line_new = 0x7f090584;

  public static final int line_video = 0x7f090585;

  public static final int linear = 0x7f090586;

  /**
   * linearLayout, linearLayout1 and linearLayout_collection follow the same character ordering. A
   * name is placed before every longer name that starts with it, and '1' (0x31) sorts before '_'.
   */
  public static final int linearLayout = 0x7f090587;

  public static final int linearLayout1 = 0x7f090588;

  public static final int linearLayout_collection = 0x7f090589;

  public static final int linearLayout_coupon = 0x7f09058a;

  public static final int linearLayout_customer_service = 0x7f09058b;

  public static final int linearLayout_del = 0x7f09058c;

  public static final int linearLayout_editor = 0x7f09058d;

  public static final int linearLayout_goods_collection = 0x7f09058e;

  public static final int linearLayout_message = 0x7f09058f;

  public static final int linearLayout_more = 0x7f090590;

  public static final int linearLayout_music = 0x7f090591;

  public static final int linearLayout_play = 0x7f090592;

  public static final int linearLayout_record = 0x7f090593;

  public static final int linearLayout_set = 0x7f090594;

  public static final int linearLayout_share = 0x7f090595;

  public static final int linearLayout_shop_attention = 0x7f090596;

  public static final int linearLayout_title = 0x7f090597;

  public static final int linearLayout_video_comment = 0x7f090598;

  public static final int linearLayout_xin = 0x7f090599;

  public static final int linearLayout_zan = 0x7f09059a;

  public static final int listMode = 0x7f09059b;

  public static final int list_fifth = 0x7f09059c;

  public static final int list_fourth = 0x7f09059d;

  public static final int list_item = 0x7f09059e;

  public static final int list_option = 0x7f09059f;

  public static final int list_second = 0x7f0905a0;

  public static final int list_third = 0x7f0905a1;

  /**
   * llTime (0x05a2) sorts before ll_action (0x05a3) because 'T' (0x54) is lower than '_' (0x5f) in
   * character order. Capital letters inside a name therefore affect where a field lands.
   */
  public static final int llTime = 0x7f0905a2;

  public static final int ll_action = 0x7f0905a3;

  public static final int ll_activity = 0x7f0905a4;

  public static final int ll_add_video = 0x7f0905a5;

  public static final int ll_adv_operate = 0x7f0905a6;

  public static final int ll_adv_skip = 0x7f0905a7;

  public static final int ll_all_goods = 0x7f0905a8;

  public static final int ll_appraise_level = 0x7f0905a9;

  public static final int ll_auth = 0x7f0905aa;

  public static final int ll_baby = 0x7f0905ab;

  public static final int ll_babybuy = 0x7f0905ac;

  public static final int ll_bottom_bar = 0x7f0905ad;

  public static final int ll_bottom_comment = 0x7f0905ae;

  public static final int ll_button = 0x7f0905af;

  public static final int ll_buy = 0x7f0905b0;

  public static final int ll_cache = 0x7f0905b1;

  public static final int ll_cart = 0x7f0905b2;

  public static final int ll_category = 0x7f0905b3;

  public static final int ll_change = 0x7f0905b4;

  public static final int ll_check_all = 0x7f0905b5;

  public static final int ll_check_fail = 0x7f0905b6;

  public static final int ll_choice = 0x7f0905b7;

  public static final int ll_city_name = 0x7f0905b8;

  public static final int ll_collect = 0x7f0905b9;

  public static final int ll_comment = 0x7f0905ba;

  public static final int ll_comment_bottom = 0x7f0905bb;

  public static final int ll_consult = 0x7f0905bc;

  public static final int ll_container = 0x7f0905bd;

  public static final int ll_content = 0x7f0905be;

  /**
   * ll_count_down (0x05bf) and ll_counter (0x05c0) are adjacent only because "count_down" sorts
   * before "counter". That is character order, where '_' comes before 'e'.
   */
  public static final int ll_count_down = 0x7f0905bf;

  public static final int ll_counter = 0x7f0905c0;

  public static final int ll_current_play = 0x7f0905c1;

  public static final int ll_cursor = 0x7f0905c2;

  public static final int ll_cursor1 = 0x7f0905c3;

  public static final int ll_cursor2 = 0x7f0905c4;

  public static final int ll_delete_order = 0x7f0905c5;

  public static final int ll_distance = 0x7f0905c6;

  public static final int ll_editor = 0x7f0905c7;

  public static final int ll_elective = 0x7f0905c8;

  public static final int ll_exchange_magee_item = 0x7f0905c9;

  public static final int ll_follow = 0x7f0905ca;

  public static final int ll_friends = 0x7f0905cb;

  public static final int ll_heart = 0x7f0905cc;

  public static final int ll_hot = 0x7f0905cd;

  public static final int ll_intellect = 0x7f0905ce;

  public static final int ll_item = 0x7f0905cf;

  public static final int ll_live = 0x7f0905d0;

  public static final int ll_loadmore = 0x7f0905d1;

  public static final int ll_mageecoin = 0x7f0905d2;

  public static final int ll_material = 0x7f0905d3;

  public static final int ll_me = 0x7f0905d4;

  public static final int ll_medal_sys = 0x7f0905d5;

  public static final int ll_more = 0x7f0905d6;

  public static final int ll_more_btn = 0x7f0905d7;

  public static final int ll_more_ins = 0x7f0905d8;

  public static final int ll_more_magee = 0x7f0905d9;

  public static final int ll_more_magee_item = 0x7f0905da;

  public static final int ll_msg_more = 0x7f0905db;

  public static final int ll_nav_hot = 0x7f0905dc;

  public static final int ll_neighbor = 0x7f0905dd;

  public static final int ll_new = 0x7f0905de;

  public static final int ll_pack_up = 0x7f0905df;

  public static final int ll_pay_type = 0x7f0905e0;

  public static final int ll_phone = 0x7f0905e1;

  public static final int ll_play = 0x7f0905e2;

  public static final int ll_point = 0x7f0905e3;

  public static final int ll_policy = 0x7f0905e4;

  public static final int ll_price = 0x7f0905e5;

  public static final int ll_prize = 0x7f0905e6;

  public static final int ll_progress = 0x7f0905e7;

  public static final int ll_qq = 0x7f0905e8;

  public static final int ll_quality = 0x7f0905e9;

  public static final int ll_quality_text = 0x7f0905ea;

  public static final int ll_rank_top = 0x7f0905eb;

  public static final int ll_recommend = 0x7f0905ec;

  public static final int ll_scan = 0x7f0905ed;

  public static final int ll_score = 0x7f0905ee;

  public static final int ll_search = 0x7f0905ef;

  public static final int ll_search_bar = 0x7f0905f0;

  public static final int ll_search_result = 0x7f0905f1;

  public static final int ll_section_name = 0x7f0905f2;

  public static final int ll_seek_light = 0x7f0905f3;

  public static final int ll_seek_voice = 0x7f0905f4;

  public static final int ll_service = 0x7f0905f5;

  public static final int ll_shake = 0x7f0905f6;

  public static final int ll_share = 0x7f0905f7;

  public static final int ll_shop_window = 0x7f0905f8;

  public static final int ll_sign = 0x7f0905f9;

  public static final int ll_sign_days = 0x7f0905fa;

  public static final int ll_sort = 0x7f0905fb;

  public static final int ll_sort_bar = 0x7f0905fc;

  public static final int ll_speed = 0x7f0905fd;

  public static final int ll_stageInfo = 0x7f0905fe;

  public static final int ll_summary = 0x7f0905ff;

  /**
   * The index rolls over from 0x05ff (ll_summary) to 0x0600 (ll_tab) with no gap. The low 16 bits
   * are a plain counter, not grouped by screen or prefix.
   */
  public static final int ll_tab = 0x7f090600;

  public static final int ll_tab_page = 0x7f090601;

  public static final int ll_take = 0x7f090602;

  public static final int ll_tap = 0x7f090603;

  public static final int ll_task = 0x7f090604;

  public static final int ll_task_center = 0x7f090605;

  public static final int ll_thumb_bottom = 0x7f090606;

  public static final int ll_title = 0x7f090607;

  public static final int ll_title_desc = 0x7f090608;

  public static final int ll_tv = 0x7f090609;

  public static final int ll_txt = 0x7f09060a;

  public static final int ll_video = 0x7f09060b;

  public static final int ll_vip_center = 0x7f09060c;

  public static final int ll_web_view = 0x7f09060d;

  public static final int ll_wechat = 0x7f09060e;

  public static final int ll_weibo = 0x7f09060f;

  /**
   * The three load-more view IDs (end 0x0610, fail 0x0611, loading 0x0612) sort together by shared
   * prefix. Their order reflects their names, not the order of the loading states.
   */
  public static final int load_more_load_end_view = 0x7f090610;

  public static final int load_more_load_fail_view = 0x7f090611;

  public static final int load_more_loading_view = 0x7f090612;

  public static final int load_view = 0x7f090613;

  public static final int loading = 0x7f090614;

  public static final int loading_process_dialog_progressBar = 0x7f090615;

  public static final int loading_progress = 0x7f090616;

  public static final int loading_text = 0x7f090617;

  public static final int location_view = 0x7f090618;

  public static final int login_by_password = 0x7f090619;

  public static final int login_policy_text = 0x7f09061a;

  public static final int logo = 0x7f09061b;

  public static final int logo_rain = 0x7f09061c;

  public static final int longImg = 0x7f09061d;

  public static final int lv_landscape = 0x7f09061e;

  public static final int lv_portrait = 0x7f09061f;

  public static final int magic_indicator = 0x7f090620;

  public static final int maiji_balance = 0x7f090621;

  public static final int maiji_bean = 0x7f090622;

  public static final int maiji_bean_name = 0x7f090623;

  public static final int maiji_coin = 0x7f090624;

  public static final int maiji_coin_name = 0x7f090625;

  public static final int main_container = 0x7f090626;

  public static final int main_content = 0x7f090627;

  public static final int main_rlv = 0x7f090628;

  public static final int mall_web_view = 0x7f090629;

  /**
   * mapView and map_view are separate IDs, 0x062a and 0x062b. A view found with one will not be
   * found with the other. Which one a lookup must use depends on the layout that declares it.
   */
  public static final int mapView = 0x7f09062a;

  public static final int map_view = 0x7f09062b;

  public static final int marqueeTextView = 0x7f09062c;

  public static final int mask = 0x7f09062d;

  public static final int masked = 0x7f09062e;

  public static final int masking = 0x7f09062f;

  /**
   * match_constraint and match_parent are ordinary ID names in this class, with values 0x0630 and
   * 0x0631. Here they are identifiers, not the size flags of the same spelling used in layout
   * parameters.
   */
  public static final int match_constraint = 0x7f090630;

  public static final int match_parent = 0x7f090631;

  public static final int matrix = 0x7f090632;

  public static final int media_actions = 0x7f090633;

  public static final int menu_crop = 0x7f090634;

  public static final int menu_loader = 0x7f090635;

  public static final int menu_view = 0x7f090636;

  public static final int message = 0x7f090637;

  public static final int message1 = 0x7f090638;

  public static final int middle = 0x7f090639;

  public static final int min = 0x7f09063a;

  public static final int mine_order_view = 0x7f09063b;

  public static final int mine_service_view = 0x7f09063c;

  public static final int mini = 0x7f09063d;

  public static final int mixed = 0x7f09063e;

  public static final int month = 0x7f09063f;

  public static final int moretab_indicator = 0x7f090640;

  public static final int motion_base = 0x7f090641;

  public static final int mtrl_child_content_container = 0x7f090642;

  /**
   * mtrl_internal_children_alpha_tag is also just an int ID (0x0643). Its value moves with any
   * rename that changes sort order, like every other entry.
   */
  public static final int mtrl_internal_children_alpha_tag = 0x7f090643;

  public static final int multiply = 0x7f090644;

  public static final int musicSeekBar = 0x7f090645;

  public static final int music_weight = 0x7f090646;

  /**
   * The field name is spelled my_moudle_title_toolbar. The name must match the layout ID exactly
   * for lookups to resolve, so a renamed field will not compile against callers.
   */
  public static final int my_moudle_title_toolbar = 0x7f090647;

  public static final int name = 0x7f090648;

  public static final int native_ad_container = 0x7f090649;

  public static final int navi_main = 0x7f09064a;

  public static final int navigation_big = 0x7f09064b;

  public static final int navigation_header_container = 0x7f09064c;

  public static final int navigation_hot = 0x7f09064d;

  public static final int never = 0x7f09064e;

  public static final int neverCompleteToEnd = 0x7f09064f;

  public static final int neverCompleteToStart = 0x7f090650;

  public static final int noState = 0x7f090651;

  public static final int none = 0x7f090652;

  public static final int normal = 0x7f090653;

  public static final int north = 0x7f090654;

  public static final int notification_background = 0x7f090655;

  public static final int notification_main_column = 0x7f090656;

  public static final int notification_main_column_container = 0x7f090657;

  public static final int nowrap = 0x7f090658;

  public static final int nsv_main = 0x7f090659;

  public static final int nsv_vip_center = 0x7f09065a;

  public static final int num1 = 0x7f09065b;

  public static final int num2 = 0x7f09065c;

  public static final int numIndicator = 0x7f09065d;

  public static final int numIndicatorInside = 0x7f09065e;

  public static final int number = 0x7f09065f;

  public static final int off = 0x7f090660;

  public static final int ok = 0x7f090661;

  public static final int on = 0x7f090662;

  /**
   * onAttachStateChangeListener and onDateChanged are held as ID values (0x0663, 0x0664), not as
   * listener objects. Code that uses them passes an int key, for example to a tag lookup on a
   * view.
   */
  public static final int onAttachStateChangeListener = 0x7f090663;

  public static final int onDateChanged = 0x7f090664;

  public static final int onInterceptTouchReturnSwipe = 0x7f090665;

  public static final int one = 0x7f090666;

  public static final int one_status_name = 0x7f090667;

  /**
   * opration_view is spelled this way in the constant. A reference with any other spelling is a
   * different, undeclared name.
   */
  public static final int opration_view = 0x7f090668;

  public static final int options1 = 0x7f090669;

  public static final int options2 = 0x7f09066a;

  public static final int options3 = 0x7f09066b;

  public static final int optionspicker = 0x7f09066c;

  public static final int order_aftermarket = 0x7f09066d;

  public static final int order_no_comment = 0x7f09066e;

  public static final int order_no_payment_count = 0x7f09066f;

  public static final int order_no_receiving = 0x7f090670;

  public static final int order_no_send = 0x7f090671;

  public static final int outline = 0x7f090672;

  public static final int outmost_container = 0x7f090673;

  public static final int outsideInset = 0x7f090674;

  public static final int outsideOverlay = 0x7f090675;

  public static final int oval = 0x7f090676;

  public static final int overshoot = 0x7f090677;

  public static final int packed = 0x7f090678;

  public static final int pageImage = 0x7f090679;

  public static final int pageText = 0x7f09067a;

  public static final int page_bg = 0x7f09067b;

  public static final int page_title = 0x7f09067c;

  public static final int parallax = 0x7f09067d;

  public static final int parent = 0x7f09067e;

  public static final int parentPanel = 0x7f09067f;

  public static final int parentRelative = 0x7f090680;

  public static final int parent_matrix = 0x7f090681;

  public static final int pasterView = 0x7f090682;

  public static final int path = 0x7f090683;

  public static final int pathRelative = 0x7f090684;

  public static final int pattern = 0x7f090685;

  public static final int pay_back = 0x7f090686;

  public static final int pay_back_hot = 0x7f090687;

  public static final int pay_btn = 0x7f090688;

  public static final int pay_policy_text = 0x7f090689;

  public static final int pb_mall_seckill_rate = 0x7f09068a;

  public static final int pb_seckill_rate = 0x7f09068b;

  public static final int percent = 0x7f09068c;

  public static final int percentView = 0x7f09068d;

  public static final int phone_number_prefix = 0x7f09068e;

  public static final int photo_view = 0x7f09068f;

  public static final int pic = 0x7f090690;

  public static final int pic_card = 0x7f090691;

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

  public static final int play_icon_view = 0x7f09069c;

  public static final int play_view = 0x7f09069d;

  public static final int player_state = 0x7f09069e;

  public static final int player_view = 0x7f09069f;

  public static final int poetryExcerpts = 0x7f0906a0;

  public static final int poetryTemplate = 0x7f0906a1;

  public static final int point = 0x7f0906a2;

  public static final int popIn = 0x7f0906a3;

  public static final int portrait = 0x7f0906a4;

  public static final int position = 0x7f0906a5;

  public static final int postLayout = 0x7f0906a6;

  public static final int poster_view = 0x7f0906a7;

  public static final int preview_image = 0x7f0906a8;

  public static final int preview_pager = 0x7f0906a9;

  public static final int price = 0x7f0906aa;

  public static final int price_sort = 0x7f0906ab;

  public static final int price_title = 0x7f0906ac;

  public static final int profileView = 0x7f0906ad;

  public static final int progress = 0x7f0906ae;

  public static final int progressBar = 0x7f0906af;

  public static final int progressView = 0x7f0906b0;

  public static final int progress_bar = 0x7f0906b1;

  public static final int progress_circular = 0x7f0906b2;

  public static final int progress_horizontal = 0x7f0906b3;

  public static final int progress_text = 0x7f0906b4;

  public static final int ptr_comment = 0x7f0906b5;

  public static final int ptr_goods_cart = 0x7f0906b6;

  public static final int ptr_goods_list = 0x7f0906b7;

  public static final int ptr_layout = 0x7f0906b8;

  public static final int ptr_seckill_list = 0x7f0906b9;

  public static final int ptr_sort_goods_list = 0x7f0906ba;

  public static final int pull_out = 0x7f0906bb;

  public static final int pv_image = 0x7f0906bc;

  public static final int pvp_view = 0x7f0906bd;

  public static final int qc_code = 0x7f0906be;

  public static final int qrCode = 0x7f0906bf;

  public static final int quality_view = 0x7f0906c0;

  public static final int query_maijibean = 0x7f0906c1;

  public static final int radio = 0x7f0906c2;

  /**
   * radio_button_1 through radio_button_4 are consecutive (0x06c3 to 0x06c6) only because nothing
   * else sorts in between. A group handler should compare against each constant rather than
   * subtract the first one to get a position.
   */
  public static final int radio_button_1 = 0x7f0906c3;

  public static final int radio_button_2 = 0x7f0906c4;

  public static final int radio_button_3 = 0x7f0906c5;

  public static final int radio_button_4 = 0x7f0906c6;

  public static final int radio_button_error_type_1 = 0x7f0906c7;

  public static final int radio_button_error_type_2 = 0x7f0906c8;

  public static final int radio_button_error_type_3 = 0x7f0906c9;

  public static final int radio_button_error_type_4 = 0x7f0906ca;

  public static final int radio_group_detail_error_type = 0x7f0906cb;

  public static final int radio_group_error_type = 0x7f0906cc;

  public static final int radio_group_scale = 0x7f0906cd;

  public static final int rating_bar = 0x7f0906ce;

  public static final int ratio = 0x7f0906cf;

  public static final int rb_1 = 0x7f0906d0;

  public static final int rb_2 = 0x7f0906d1;

  public static final int rb_ali = 0x7f0906d2;

  /**
   * rb_class0 through rb_class9 run 0x06d3 to 0x06dc, one apart, because single-digit suffixes
   * sort in numeric order. A tenth entry named rb_class10 would land between rb_class1 and
   * rb_class2, as rb_type10 does.
   */
  public static final int rb_class0 = 0x7f0906d3;

  public static final int rb_class1 = 0x7f0906d4;

  public static final int rb_class2 = 0x7f0906d5;

  public static final int rb_class3 = 0x7f0906d6;

  public static final int rb_class4 = 0x7f0906d7;

  public static final int rb_class5 = 0x7f0906d8;

  public static final int rb_class6 = 0x7f0906d9;

  public static final int rb_class7 = 0x7f0906da;

  public static final int rb_class8 = 0x7f0906db;

  public static final int rb_class9 = 0x7f0906dc;

  public static final int rb_dcim = 0x7f0906dd;

  public static final int rb_downloads = 0x7f0906de;

  /**
   * rb_location1 through rb_location8 currently occupy 0x06df to 0x06e6 in order. Any new name
   * sorting between "rb_location" entries, or adding rb_location10, would break an offset-based
   * mapping, since rb_location10 would sort right after rb_location1.
   */
  public static final int rb_location1 = 0x7f0906df;

  public static final int rb_location2 = 0x7f0906e0;

  public static final int rb_location3 = 0x7f0906e1;

  public static final int rb_location4 = 0x7f0906e2;

  public static final int rb_location5 = 0x7f0906e3;

  public static final int rb_location6 = 0x7f0906e4;

  public static final int rb_location7 = 0x7f0906e5;

  public static final int rb_location8 = 0x7f0906e6;

  public static final int rb_pictures = 0x7f0906e7;

  public static final int rb_score = 0x7f0906e8;

  public static final int rb_speed_normal = 0x7f0906e9;

  public static final int rb_speed_onehalf = 0x7f0906ea;

  public static final int rb_speed_onequartern = 0x7f0906eb;

  public static final int rb_speed_threequarters = 0x7f0906ec;

  public static final int rb_speed_twice = 0x7f0906ed;

  public static final int rb_type0 = 0x7f0906ee;

  public static final int rb_type1 = 0x7f0906ef;

  /**
   * Names are ordered as strings, not as numbers. That is why rb_type10 (0x06f0) falls between
   * rb_type1 (0x06ef) and rb_type2 (0x06f1). Code that steps from one radio button to the next by
   * adding 1 to an ID would reach rb_type10 after rb_type1. It should look up each field by name
   * instead.
   */
  public static final int rb_type10 = 0x7f0906f0;

  public static final int rb_type2 = 0x7f0906f1;

  public static final int rb_type3 = 0x7f0906f2;

  public static final int rb_type4 = 0x7f0906f3;

  public static final int rb_type5 = 0x7f0906f4;

  public static final int rb_type6 = 0x7f0906f5;

  public static final int rb_type7 = 0x7f0906f6;

  public static final int rb_type8 = 0x7f0906f7;

  public static final int rb_type9 = 0x7f0906f8;

  public static final int rb_wx = 0x7f0906f9;

  public static final int recommend = 0x7f0906fa;

  public static final int recommend_tag = 0x7f0906fb;

  public static final int rect = 0x7f0906fc;

  public static final int rectangles = 0x7f0906fd;

  public static final int recycler = 0x7f0906fe;

  public static final int recyclerClassify = 0x7f0906ff;

  public static final int recyclerExcerpts = 0x7f090700;

  public static final int recyclerForm = 0x7f090701;

  /**
   * recyclerView, recycler_view (0x0712) and recyclerview (0x0713) are three distinct identifiers
   * despite the similar spelling. Each matches only the view that declares that exact name.
   */
  public static final int recyclerView = 0x7f090702;

  /**
   * The numbered variants _1, _2 and _3 happen to hold consecutive values here, 0x0703 to 0x0705.
   * That holds only while no other name sorts between them, so arithmetic across them is not a
   * stable rule.
   */
  public static final int recyclerView_1 = 0x7f090703;

  public static final int recyclerView_2 = 0x7f090704;

  public static final int recyclerView_3 = 0x7f090705;

  public static final int recyclerView_achievement = 0x7f090706;

  public static final int recyclerView_effect = 0x7f090707;

  public static final int recyclerView_filter = 0x7f090708;

  public static final int recyclerView_general = 0x7f090709;

  public static final int recyclerView_power = 0x7f09070a;

  public static final int recyclerView_special = 0x7f09070b;

  public static final int recyclerView_store_show = 0x7f09070c;

  public static final int recyclerView_video_comment = 0x7f09070d;

  public static final int recycler_act = 0x7f09070e;

  public static final int recycler_comment = 0x7f09070f;

  public static final int recycler_media = 0x7f090710;

  public static final int recycler_member = 0x7f090711;

  public static final int recycler_view = 0x7f090712;

  public static final int recyclerview = 0x7f090713;

  public static final int refresh = 0x7f090714;

  /**
   * refreshLayout (0x0715) and refresh_layout (0x0716) differ only in case style and underscore.
   * They are still different IDs and cannot stand in for each other.
   */
  public static final int refreshLayout = 0x7f090715;

  public static final int refresh_layout = 0x7f090716;

  public static final int refresh_view = 0x7f090717;

  public static final int replay_line = 0x7f090718;

  public static final int reportContactWay = 0x7f090719;

  public static final int reportContent = 0x7f09071a;

  public static final int reportDesc = 0x7f09071b;

  public static final int reportDescription = 0x7f09071c;

  public static final int result = 0x7f09071d;

  public static final int reverseSawtooth = 0x7f09071e;

  public static final int rg = 0x7f09071f;

  public static final int rg_class = 0x7f090720;

  public static final int rg_location = 0x7f090721;

  public static final int rg_main = 0x7f090722;

  public static final int rg_speed = 0x7f090723;

  public static final int rg_type = 0x7f090724;

  public static final int right = 0x7f090725;

  public static final int right_arrow = 0x7f090726;

  public static final int right_btn = 0x7f090727;

  public static final int right_icon = 0x7f090728;

  public static final int right_side = 0x7f090729;

  public static final int right_text_titlebar = 0x7f09072a;

  public static final int rlAlbum = 0x7f09072b;

  public static final int rlSeekBar = 0x7f09072c;

  public static final int rl_container = 0x7f09072d;

  public static final int rl_follow = 0x7f09072e;

  public static final int rl_inputdlg_view = 0x7f09072f;

  public static final int rl_like = 0x7f090730;

  public static final int rl_live = 0x7f090731;

  public static final int rl_logo = 0x7f090732;

  public static final int rl_order_aftermarket = 0x7f090733;

  public static final int rl_order_no_comment = 0x7f090734;

  public static final int rl_order_no_payment = 0x7f090735;

  public static final int rl_order_no_receiving = 0x7f090736;

  public static final int rl_order_no_send = 0x7f090737;

  public static final int rl_outside_view = 0x7f090738;

  public static final int rl_price = 0x7f090739;

  public static final int rl_sales = 0x7f09073a;

  public static final int rl_search_bar = 0x7f09073b;

  public static final int rl_sort_1 = 0x7f09073c;

  public static final int rl_sort_2 = 0x7f09073d;

  public static final int rl_tab1 = 0x7f09073e;

  public static final int rl_thumb = 0x7f09073f;

  public static final int rl_time = 0x7f090740;

  public static final int rl_title = 0x7f090741;

  public static final int rl_title_bar = 0x7f090742;

  public static final int rl_titlebar = 0x7f090743;

  public static final int rl_titlebar_cart = 0x7f090744;

  public static final int rl_titlebar_privacy = 0x7f090745;

  public static final int rl_works = 0x7f090746;

  public static final int rlv_activity_detail = 0x7f090747;

  public static final int rlv_agent_list = 0x7f090748;

  public static final int rlv_brand_list = 0x7f090749;

  public static final int rlv_cache_list = 0x7f09074a;

  public static final int rlv_campaign_detail = 0x7f09074b;

  public static final int rlv_category = 0x7f09074c;

  public static final int rlv_category_list = 0x7f09074d;

  public static final int rlv_challenge_list = 0x7f09074e;

  public static final int rlv_child_sort_list = 0x7f09074f;

  public static final int rlv_city_list = 0x7f090750;

  public static final int rlv_collect_list = 0x7f090751;

  public static final int rlv_comment = 0x7f090752;

  public static final int rlv_common_list = 0x7f090753;

  public static final int rlv_coupon = 0x7f090754;

  public static final int rlv_coupon_list = 0x7f090755;

  public static final int rlv_device_list = 0x7f090756;

  public static final int rlv_episode = 0x7f090757;

  public static final int rlv_episode_list = 0x7f090758;

  public static final int rlv_fans_list = 0x7f090759;

  public static final int rlv_filter = 0x7f09075a;

  public static final int rlv_function_magee = 0x7f09075b;

  public static final int rlv_goods_cart = 0x7f09075c;

  public static final int rlv_goods_list = 0x7f09075d;

  public static final int rlv_highlights_list = 0x7f09075e;

  public static final int rlv_history = 0x7f09075f;

  public static final int rlv_hot_list = 0x7f090760;

  public static final int rlv_image = 0x7f090761;

  /**
   * rlv_lable_child_list and rlv_lable_list (0x0762, 0x0763) use this exact spelling. Code and
   * layouts must use it unchanged to match these IDs.
   */
  public static final int rlv_lable_child_list = 0x7f090762;

  /**
   * This is the highest index in this class, 0x0763. The type byte has 16 bits of entry space, so
   * an entry index cannot go past 0xffff for this package and type.
   */
  public static final int rlv_lable_list = 0x7f090763;
}
