package com.telvario.magic;

/**
 * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x09, and an entry index in the
 * low 16 bits. For example, 0x7f0901e8 is package 0x7f, type 0x09, entry 0x01e8 (488). Every field
 * is a static final int with a constant initializer, so javac copies the number into each class
 * that reads it, and any switch case on it compiles to that literal. A class compiled against one
 * set of values keeps them until it is rebuilt. The top bit is clear, so every value is a positive
 * int and compares and sorts as expected.
 */
public final class R$id {

        /**
         * This is the lowest value in the class. The entries run from 0x01e8 (488) to 0x03c3
         * (963), one per field with no gaps, so 963 − 488 + 1 = 476 constants.
         */
        public static final int et_area_name = 0x7f0901e8;
        public static final int et_code = 0x7f0901e9;
        public static final int et_company_name = 0x7f0901ea;
        public static final int et_contact = 0x7f0901eb;
        public static final int et_content = 0x7f0901ec;
        public static final int et_input = 0x7f0901ed;
        public static final int et_input_message = 0x7f0901ee;
        public static final int et_mall_search_context = 0x7f0901ef;
        public static final int et_message_search = 0x7f0901f0;
        public static final int et_order_comment_send_context = 0x7f0901f1;
        public static final int et_password = 0x7f0901f2;
        public static final int et_pay_phone = 0x7f0901f3;
        public static final int et_phone_no = 0x7f0901f4;
        public static final int et_phone_num = 0x7f0901f5;
        public static final int et_search = 0x7f0901f6;
        public static final int et_topic_content = 0x7f0901f7;
        public static final int et_topic_title = 0x7f0901f8;
        public static final int etv_content = 0x7f0901f9;
        public static final int exitUntilCollapsed = 0x7f0901fa;
        public static final int expand_activities_button = 0x7f0901fb;
        public static final int expanded_menu = 0x7f0901fc;
        public static final int fast = 0x7f0901fd;
        public static final int fastest = 0x7f0901fe;
        /**
         * fbl_tag and fbl_tag2 differ by one (0x01ff and 0x0200), and the step crosses a 0x100
         * boundary in the entry index without any gap.
         */
        public static final int fbl_tag = 0x7f0901ff;
        public static final int fbl_tag2 = 0x7f090200;
        public static final int fill = 0x7f090201;
        public static final int fill_horizontal = 0x7f090202;
        public static final int fill_vertical = 0x7f090203;
        public static final int filled = 0x7f090204;
        public static final int filter_bar = 0x7f090205;
        public static final int first_image = 0x7f090206;
        public static final int fit_center = 0x7f090207;
        public static final int fit_end = 0x7f090208;
        public static final int fit_start = 0x7f090209;
        public static final int fit_xy = 0x7f09020a;
        public static final int five = 0x7f09020b;
        public static final int fixed = 0x7f09020c;
        public static final int fl_back_area = 0x7f09020d;
        public static final int fl_checkbox = 0x7f09020e;
        public static final int fl_checkbox_all_cart = 0x7f09020f;
        public static final int fl_checkbox_cart_item_group = 0x7f090210;
        public static final int fl_comment_list = 0x7f090211;
        public static final int fl_container = 0x7f090212;
        public static final int fl_container_main = 0x7f090213;
        public static final int fl_content = 0x7f090214;
        public static final int fl_cover = 0x7f090215;
        public static final int fl_fragment = 0x7f090216;
        public static final int fl_goods_detail = 0x7f090217;
        public static final int fl_live_player = 0x7f090218;
        public static final int fl_mall_goods_detail_category_des = 0x7f090219;
        public static final int fl_mall_goods_detail_coupon_des = 0x7f09021a;
        public static final int fl_name = 0x7f09021b;
        public static final int fl_operate = 0x7f09021c;
        public static final int fl_pay = 0x7f09021d;
        public static final int fl_price = 0x7f09021e;
        public static final int fl_program_name = 0x7f09021f;
        public static final int fl_sort_page = 0x7f090220;
        public static final int fl_tag = 0x7f090221;
        public static final int fl_tag_main = 0x7f090222;
        public static final int fl_title = 0x7f090223;
        public static final int fl_top = 0x7f090224;
        public static final int fl_user_bg = 0x7f090225;
        public static final int fl_user_header = 0x7f090226;
        public static final int flb_comment = 0x7f090227;
        public static final int flex_end = 0x7f090228;
        public static final int flex_start = 0x7f090229;
        public static final int flip = 0x7f09022a;
        public static final int flowlayout = 0x7f09022b;
        public static final int folder_list = 0x7f09022c;
        public static final int forever = 0x7f09022d;
        public static final int four = 0x7f09022e;
        public static final int fragment_add_video_comment = 0x7f09022f;
        public static final int fragment_container = 0x7f090230;
        public static final int fragment_container_view_tag = 0x7f090231;
        public static final int fragment_content = 0x7f090232;
        public static final int fragment_toolbar = 0x7f090233;
        public static final int frameLayout = 0x7f090234;
        public static final int frameLayout_confirm = 0x7f090235;
        public static final int frameLayout_record = 0x7f090236;
        public static final int frame_check = 0x7f090237;
        public static final int fromBottom = 0x7f090238;
        public static final int front = 0x7f090239;
        public static final int frost = 0x7f09023a;
        public static final int ftl_mall_search_history_tags = 0x7f09023b;
        public static final int ftl_mall_search_hot_tags = 0x7f09023c;
        public static final int gesture_image = 0x7f09023d;
        public static final int gesture_text = 0x7f09023e;
        public static final int get_maiji_bean = 0x7f09023f;
        public static final int get_validate_code = 0x7f090240;
        public static final int ghost_view = 0x7f090241;
        public static final int glSurfaceView = 0x7f090242;
        /**
         * The five gl ids are ordered by name (bottom, left, num_anchor, right, top). Their values
         * do not follow any edge order.
         */
        public static final int gl_bottom = 0x7f090243;
        public static final int gl_left = 0x7f090244;
        public static final int gl_num_anchor = 0x7f090245;
        public static final int gl_right = 0x7f090246;
        public static final int gl_top = 0x7f090247;
        /**
         * Because the top byte 0x7f is at least 2, this value is accepted as a key by
         * View.setTag(int, Object), which rejects keys from a lower package byte. The same holds
         * for every constant in this class.
         */
        public static final int glide_custom_view_target_tag = 0x7f090248;
        public static final int glide_tag = 0x7f090249;
        public static final int glsurface_view = 0x7f09024a;
        /**
         * This is a resource id, not View.GONE (8). It must never be passed where a visibility
         * flag is expected.
         */
        public static final int gone = 0x7f09024b;
        public static final int goods_history_container = 0x7f09024c;
        public static final int goods_history_layout = 0x7f09024d;
        public static final int goods_history_more = 0x7f09024e;
        public static final int goods_recommend_container = 0x7f09024f;
        public static final int goods_recommend_layout = 0x7f090250;
        public static final int graph = 0x7f090251;
        public static final int graph_wrap = 0x7f090252;
        /**
         * grid_1 through grid_9 run without gaps: 0x0253 + 8 = 0x025b is grid_9. Adding an offset
         * to grid_1 holds only while no other name sorts inside that run. A grid_10 would fall
         * between grid_1 and grid_2 and shift every value after it.
         */
        public static final int grid_1 = 0x7f090253;
        public static final int grid_2 = 0x7f090254;
        public static final int grid_3 = 0x7f090255;
        public static final int grid_4 = 0x7f090256;
        public static final int grid_5 = 0x7f090257;
        public static final int grid_6 = 0x7f090258;
        public static final int grid_7 = 0x7f090259;
        public static final int grid_8 = 0x7f09025a;
        public static final int grid_9 = 0x7f09025b;
        public static final int grid_image = 0x7f09025c;
        public static final int group_divider = 0x7f09025d;
        public static final int grouping = 0x7f09025e;
        public static final int groups = 0x7f09025f;
        public static final int guide = 0x7f090260;
        public static final int gv_comment_send_main = 0x7f090261;
        public static final int have_login_layout = 0x7f090262;
        public static final int hbanner = 0x7f090263;
        public static final int height = 0x7f090264;
        public static final int hierarchy = 0x7f090265;
        public static final int hint = 0x7f090266;
        public static final int hintForm = 0x7f090267;
        public static final int hintTitle = 0x7f090268;
        public static final int home = 0x7f090269;
        public static final int homeAsUp = 0x7f09026a;
        public static final int honorRequest = 0x7f09026b;
        /**
         * This is a resource id, not LinearLayout.HORIZONTAL (0). Any code that needs an
         * orientation constant must not use it.
         */
        public static final int horizontal = 0x7f09026c;
        public static final int horizontal_only = 0x7f09026d;
        public static final int hour = 0x7f09026e;
        public static final int ib_back = 0x7f09026f;
        public static final int ib_delete = 0x7f090270;
        public static final int ib_publish = 0x7f090271;
        public static final int icon = 0x7f090272;
        public static final int icon_back = 0x7f090273;
        public static final int icon_group = 0x7f090274;
        public static final int id_flowlayout = 0x7f090275;
        public static final int id_recycler = 0x7f090276;
        public static final int id_recycler_view = 0x7f090277;
        public static final int ifRoom = 0x7f090278;
        public static final int ignore = 0x7f090279;
        public static final int ignoreRequest = 0x7f09027a;
        public static final int image = 0x7f09027b;
        /**
         * image1 and image2 differ by one (0x027c and 0x027d). The bare image id precedes them at
         * 0x027b.
         */
        public static final int image1 = 0x7f09027c;
        public static final int image2 = 0x7f09027d;
        public static final int imageButton_audio = 0x7f09027e;
        public static final int imageButton_back = 0x7f09027f;
        public static final int imageButton_camera = 0x7f090280;
        public static final int imageButton_management = 0x7f090281;
        public static final int imageButton_message = 0x7f090282;
        public static final int imageButton_send = 0x7f090283;
        public static final int imageButton_set = 0x7f090284;
        public static final int imageButton_video_comment = 0x7f090285;
        public static final int imageView = 0x7f090286;
        public static final int imageView1 = 0x7f090287;
        /**
         * imageView_1 through imageView_3 are consecutive (0x0288 to 0x028a). imageView1 (0x0287)
         * is a different id, because the digit sorts before the underscore.
         */
        public static final int imageView_1 = 0x7f090288;
        public static final int imageView_2 = 0x7f090289;
        public static final int imageView_3 = 0x7f09028a;
        public static final int imageView_all = 0x7f09028b;
        public static final int imageView_back = 0x7f09028c;
        public static final int imageView_check = 0x7f09028d;
        public static final int imageView_collection = 0x7f09028e;
        public static final int imageView_del = 0x7f09028f;
        public static final int imageView_dou = 0x7f090290;
        public static final int imageView_follow = 0x7f090291;
        public static final int imageView_goods_price = 0x7f090292;
        public static final int imageView_head = 0x7f090293;
        public static final int imageView_label = 0x7f090294;
        /**
         * imageView_login_qq and iv_login_qq (0x03a8) hold different values. Each view is found
         * only through the exact name its id was declared with.
         */
        public static final int imageView_login_qq = 0x7f090295;
        public static final int imageView_login_wechat = 0x7f090296;
        public static final int imageView_login_weibo = 0x7f090297;
        public static final int imageView_logo = 0x7f090298;
        public static final int imageView_money = 0x7f090299;
        public static final int imageView_more = 0x7f09029a;
        public static final int imageView_music = 0x7f09029b;
        public static final int imageView_ok = 0x7f09029c;
        public static final int imageView_participate_in = 0x7f09029d;
        public static final int imageView_pause = 0x7f09029e;
        public static final int imageView_pay_price = 0x7f09029f;
        public static final int imageView_play = 0x7f0902a0;
        public static final int imageView_price = 0x7f0902a1;
        public static final int imageView_shooting = 0x7f0902a2;
        /**
         * The two shooting_click ids sit side by side: 0x02a3 + 1 = 0x02a4. That holds only while
         * no name sorts between them.
         */
        public static final int imageView_shooting_click_1 = 0x7f0902a3;
        public static final int imageView_shooting_click_2 = 0x7f0902a4;
        public static final int imageView_shop = 0x7f0902a5;
        public static final int imageView_vip = 0x7f0902a6;
        public static final int imageView_work = 0x7f0902a7;
        public static final int imageView_xin = 0x7f0902a8;
        public static final int image_view = 0x7f0902a9;
        public static final int image_view_crop = 0x7f0902aa;
        public static final int image_view_logo = 0x7f0902ab;
        public static final int image_view_state_aspect_ratio = 0x7f0902ac;
        public static final int image_view_state_rotate = 0x7f0902ad;
        public static final int image_view_state_scale = 0x7f0902ae;
        public static final int img_action = 0x7f0902af;
        public static final int img_back = 0x7f0902b0;
        public static final int img_cancel = 0x7f0902b1;
        public static final int img_check = 0x7f0902b2;
        public static final int img_child = 0x7f0902b3;
        public static final int img_close = 0x7f0902b4;
        public static final int img_content = 0x7f0902b5;
        public static final int img_label = 0x7f0902b6;
        public static final int img_line = 0x7f0902b7;
        public static final int img_logo = 0x7f0902b8;
        public static final int img_question = 0x7f0902b9;
        public static final int img_share = 0x7f0902ba;
        public static final int img_top = 0x7f0902bb;
        public static final int img_top_logo = 0x7f0902bc;
        public static final int img_top_recommend = 0x7f0902bd;
        public static final int img_top_recommend_bg = 0x7f0902be;
        public static final int img_top_recommend_icon = 0x7f0902bf;
        public static final int img_top_recommend_pause = 0x7f0902c0;
        public static final int img_tv_msg = 0x7f0902c1;
        public static final int immediateStop = 0x7f0902c2;
        public static final int immersion_fits_layout_overlap = 0x7f0902c3;
        public static final int immersion_navigation_bar_view = 0x7f0902c4;
        public static final int immersion_status_bar_view = 0x7f0902c5;
        public static final int included = 0x7f0902c6;
        public static final int indicatorInside = 0x7f0902c7;
        public static final int indicator_container = 0x7f0902c8;
        public static final int info = 0x7f0902c9;
        public static final int info_duration = 0x7f0902ca;
        public static final int info_position = 0x7f0902cb;
        public static final int info_rate_btn = 0x7f0902cc;
        public static final int info_seekbar = 0x7f0902cd;
        public static final int insideInset = 0x7f0902ce;
        public static final int insideOverlay = 0x7f0902cf;
        /**
         * This is a resource id, not View.INVISIBLE (4). It must not be used as a visibility
         * value.
         */
        public static final int invisible = 0x7f0902d0;
        public static final int is_scale_font_tag = 0x7f0902d1;
        public static final int is_scale_size_tag = 0x7f0902d2;
        public static final int isexpand = 0x7f0902d3;
        public static final int italic = 0x7f0902d4;
        public static final int item = 0x7f0902d5;
        /**
         * item1 through item4 are consecutive (0x02d6 to 0x02d9). The bare item id sits just
         * before them at 0x02d5.
         */
        public static final int item1 = 0x7f0902d6;
        public static final int item2 = 0x7f0902d7;
        public static final int item3 = 0x7f0902d8;
        public static final int item4 = 0x7f0902d9;
        public static final int item_click_container = 0x7f0902da;
        public static final int item_container = 0x7f0902db;
        public static final int item_regularevaluation_evaluationchoiceimageview = 0x7f0902dc;
        public static final int item_regularevaluation_img_addimage = 0x7f0902dd;
        public static final int item_regularevaluation_img_deleteimage = 0x7f0902de;
        public static final int item_regularevaluation_video = 0x7f0902df;
        public static final int item_rv_tv_word = 0x7f0902e0;
        /**
         * Like the other ids here, this one is unique within type 0x09. A tag stored under it
         * cannot collide with a tag stored under any other constant in this class.
         */
        public static final int item_touch_helper_previous_elevation = 0x7f0902e1;
        public static final int iv = 0x7f0902e2;
        public static final int iv1_icon = 0x7f0902e3;
        public static final int iv1_mask = 0x7f0902e4;
        public static final int iv1_more = 0x7f0902e5;
        public static final int iv1_tips = 0x7f0902e6;
        public static final int iv2_icon = 0x7f0902e7;
        /**
         * Stepping by one works from iv2_more through iv9_more, since 0x02e8 + 7 = 0x02ef. It does
         * not work from iv1_more (0x02e5) to iv2_more, because iv1_tips and iv2_icon sort between
         * them.
         */
        public static final int iv2_more = 0x7f0902e8;
        public static final int iv3_more = 0x7f0902e9;
        public static final int iv4_more = 0x7f0902ea;
        public static final int iv5_more = 0x7f0902eb;
        public static final int iv6_more = 0x7f0902ec;
        public static final int iv7_more = 0x7f0902ed;
        public static final int iv8_more = 0x7f0902ee;
        public static final int iv9_more = 0x7f0902ef;
        /**
         * The entries are ordered by the byte value of their names, not case-blind and not by
         * number. Digits come before capitals, and capitals come before the underscore. So
         * iv9_more (0x02ef) comes just before ivArrow (0x02f0), and ivSelected (0x02f6) comes just
         * before iv_1 (0x02f7).
         */
        public static final int ivArrow = 0x7f0902f0;
        public static final int ivBg = 0x7f0902f1;
        public static final int ivImage = 0x7f0902f2;
        public static final int ivNext = 0x7f0902f3;
        public static final int ivPicture = 0x7f0902f4;
        public static final int ivPlay = 0x7f0902f5;
        public static final int ivSelected = 0x7f0902f6;
        /**
         * iv_1 through iv_4 are consecutive: 0x02f7 + 3 = 0x02fa. This stays true only while no
         * name sorts between iv_1 and iv_4.
         */
        public static final int iv_1 = 0x7f0902f7;
        public static final int iv_2 = 0x7f0902f8;
        public static final int iv_3 = 0x7f0902f9;
        public static final int iv_4 = 0x7f0902fa;
        public static final int iv_acd_back = 0x7f0902fb;
        public static final int iv_acd_collect = 0x7f0902fc;
        public static final int iv_acd_share = 0x7f0902fd;
        public static final int iv_activity = 0x7f0902fe;
        public static final int iv_activity_image = 0x7f0902ff;
        public static final int iv_actor_icon = 0x7f090300;
        public static final int iv_ad_container = 0x7f090301;
        public static final int iv_ad_lunbo = 0x7f090302;
        public static final int iv_add = 0x7f090303;
        public static final int iv_add_magee = 0x7f090304;
        public static final int iv_adv_text = 0x7f090305;
        /**
         * iv_agent_iamge and iv_agent_image, two entries below, are separate ids (0x0306 and
         * 0x0308). A lookup by one never finds a view registered under the other.
         */
        public static final int iv_agent_iamge = 0x7f090306;
        public static final int iv_agent_icon = 0x7f090307;
        public static final int iv_agent_image = 0x7f090308;
        public static final int iv_all = 0x7f090309;
        public static final int iv_app_icon = 0x7f09030a;
        public static final int iv_app_name = 0x7f09030b;
        /**
         * iv_arrow1 and iv_arrow2 differ by one (0x030c and 0x030d). iv_arrow_icon follows at
         * 0x030e because the underscore sorts after the digits.
         */
        public static final int iv_arrow1 = 0x7f09030c;
        public static final int iv_arrow2 = 0x7f09030d;
        public static final int iv_arrow_icon = 0x7f09030e;
        public static final int iv_audio_back = 0x7f09030f;
        public static final int iv_audio_play = 0x7f090310;
        public static final int iv_audio_share = 0x7f090311;
        public static final int iv_auth = 0x7f090312;
        public static final int iv_author = 0x7f090313;
        public static final int iv_avatar = 0x7f090314;
        public static final int iv_back = 0x7f090315;
        public static final int iv_back_comment = 0x7f090316;
        public static final int iv_back_icon = 0x7f090317;
        public static final int iv_badge = 0x7f090318;
        public static final int iv_badge_bg = 0x7f090319;
        public static final int iv_badge_icon = 0x7f09031a;
        public static final int iv_baoyou = 0x7f09031b;
        public static final int iv_benefit = 0x7f09031c;
        public static final int iv_benefit_name = 0x7f09031d;
        public static final int iv_bg = 0x7f09031e;
        public static final int iv_bg_main = 0x7f09031f;
        public static final int iv_bg_welcome = 0x7f090320;
        public static final int iv_bottom_image = 0x7f090321;
        public static final int iv_browse_icon = 0x7f090322;
        public static final int iv_btn = 0x7f090323;
        public static final int iv_business_license = 0x7f090324;
        public static final int iv_button = 0x7f090325;
        public static final int iv_buy = 0x7f090326;
        /**
         * The five iv_c ids are in name order, not in any rating order: bad, normal, not_bad,
         * recommend, satisfy, at 0x0327 to 0x032b.
         */
        public static final int iv_c_bad = 0x7f090327;
        public static final int iv_c_normal = 0x7f090328;
        public static final int iv_c_not_bad = 0x7f090329;
        public static final int iv_c_recommend = 0x7f09032a;
        public static final int iv_c_satisfy = 0x7f09032b;
        public static final int iv_cache_icon = 0x7f09032c;
        public static final int iv_call_phone = 0x7f09032d;
        public static final int iv_campaign_image = 0x7f09032e;
        public static final int iv_cancel = 0x7f09032f;
        public static final int iv_cancel_dialog = 0x7f090330;
        public static final int iv_cart_icon = 0x7f090331;
        public static final int iv_category = 0x7f090332;
        public static final int iv_category_triangle_icon = 0x7f090333;
        public static final int iv_challenge_icon = 0x7f090334;
        /**
         * The challenge icons and images form two runs of four: icon1 through icon4 is 0x0335 to
         * 0x0338, and image1 through image4 is 0x0339 to 0x033c. Stepping four from
         * iv_challenge_icon1 lands on iv_challenge_image1, not on an icon.
         */
        public static final int iv_challenge_icon1 = 0x7f090335;
        public static final int iv_challenge_icon2 = 0x7f090336;
        public static final int iv_challenge_icon3 = 0x7f090337;
        public static final int iv_challenge_icon4 = 0x7f090338;
        public static final int iv_challenge_image1 = 0x7f090339;
        public static final int iv_challenge_image2 = 0x7f09033a;
        public static final int iv_challenge_image3 = 0x7f09033b;
        public static final int iv_challenge_image4 = 0x7f09033c;
        public static final int iv_challenge_tag = 0x7f09033d;
        public static final int iv_change_skin = 0x7f09033e;
        public static final int iv_character = 0x7f09033f;
        public static final int iv_check_alipay = 0x7f090340;
        public static final int iv_check_all = 0x7f090341;
        public static final int iv_check_icon = 0x7f090342;
        public static final int iv_check_wxpay = 0x7f090343;
        public static final int iv_choice_top_icon = 0x7f090344;
        public static final int iv_choose = 0x7f090345;
        public static final int iv_choose_wx = 0x7f090346;
        public static final int iv_choose_zfb = 0x7f090347;
        public static final int iv_class_image = 0x7f090348;
        /**
         * The three classrom_comment ids are consecutive (0x0349 to 0x034b). The pop_close id
         * directly follows them.
         */
        public static final int iv_classrom_comment1 = 0x7f090349;
        public static final int iv_classrom_comment2 = 0x7f09034a;
        public static final int iv_classrom_comment3 = 0x7f09034b;
        public static final int iv_classrom_pop_close = 0x7f09034c;
        public static final int iv_clear_icon = 0x7f09034d;
        public static final int iv_close = 0x7f09034e;
        public static final int iv_close_badge = 0x7f09034f;
        public static final int iv_close_icon = 0x7f090350;
        public static final int iv_coins = 0x7f090351;
        public static final int iv_collect_icon = 0x7f090352;
        public static final int iv_color_select = 0x7f090353;
        public static final int iv_comment = 0x7f090354;
        public static final int iv_comment_control = 0x7f090355;
        public static final int iv_comment_icon = 0x7f090356;
        public static final int iv_comment_icon_bottom = 0x7f090357;
        public static final int iv_comment_item_icon = 0x7f090358;
        public static final int iv_comment_item_play = 0x7f090359;
        public static final int iv_confirm_dialog = 0x7f09035a;
        public static final int iv_consult = 0x7f09035b;
        public static final int iv_countdown = 0x7f09035c;
        public static final int iv_coupon = 0x7f09035d;
        public static final int iv_course_img = 0x7f09035e;
        public static final int iv_course_num = 0x7f09035f;
        public static final int iv_course_teacher = 0x7f090360;
        public static final int iv_course_time = 0x7f090361;
        public static final int iv_cover = 0x7f090362;
        public static final int iv_creation_flag = 0x7f090363;
        public static final int iv_crown_icon = 0x7f090364;
        public static final int iv_current_color = 0x7f090365;
        public static final int iv_current_play_icon = 0x7f090366;
        public static final int iv_danmu = 0x7f090367;
        public static final int iv_danmu_icon = 0x7f090368;
        public static final int iv_danmu_num = 0x7f090369;
        public static final int iv_delete = 0x7f09036a;
        public static final int iv_detail_icon = 0x7f09036b;
        public static final int iv_divider = 0x7f09036c;
        public static final int iv_dot = 0x7f09036d;
        public static final int iv_download_state_icon = 0x7f09036e;
        public static final int iv_download_status = 0x7f09036f;
        public static final int iv_enroll = 0x7f090370;
        public static final int iv_exchange = 0x7f090371;
        public static final int iv_expand_icon = 0x7f090372;
        public static final int iv_fire_icon = 0x7f090373;
        public static final int iv_flag = 0x7f090374;
        public static final int iv_flow = 0x7f090375;
        public static final int iv_flow_close = 0x7f090376;
        public static final int iv_follow_triangle_icon = 0x7f090377;
        public static final int iv_full_screen_icon = 0x7f090378;
        public static final int iv_func_icon = 0x7f090379;
        public static final int iv_func_title = 0x7f09037a;
        /**
         * iv_goods1 through iv_goods3 are consecutive (0x037b to 0x037d). iv_goods_buy follows at
         * 0x037e, so a loop that steps past three reads a different view.
         */
        public static final int iv_goods1 = 0x7f09037b;
        public static final int iv_goods2 = 0x7f09037c;
        public static final int iv_goods3 = 0x7f09037d;
        public static final int iv_goods_buy = 0x7f09037e;
        public static final int iv_goods_image = 0x7f09037f;
        public static final int iv_goods_photo = 0x7f090380;
        public static final int iv_gou = 0x7f090381;
        public static final int iv_guide = 0x7f090382;
        public static final int iv_have_sign = 0x7f090383;
        public static final int iv_head = 0x7f090384;
        public static final int iv_heart_icon = 0x7f090385;
        public static final int iv_highlight = 0x7f090386;
        public static final int iv_history_arrow = 0x7f090387;
        public static final int iv_history_magee = 0x7f090388;
        public static final int iv_hot = 0x7f090389;
        public static final int iv_hot_image = 0x7f09038a;
        public static final int iv_icon = 0x7f09038b;
        public static final int iv_icon_alipay = 0x7f09038c;
        public static final int iv_icon_tag = 0x7f09038d;
        public static final int iv_icon_wxpay = 0x7f09038e;
        public static final int iv_im = 0x7f09038f;
        public static final int iv_image = 0x7f090390;
        public static final int iv_img = 0x7f090391;
        public static final int iv_info = 0x7f090392;
        public static final int iv_info_icon = 0x7f090393;
        public static final int iv_ins_icon = 0x7f090394;
        public static final int iv_ins_img = 0x7f090395;
        public static final int iv_isRenew = 0x7f090396;
        public static final int iv_jian = 0x7f090397;
        public static final int iv_join = 0x7f090398;
        /**
         * The back, share and shopcar pairs interleave: back1 and back2 are 0x0399 and 0x039a, and
         * share1 starts at 0x039b. Each pair differs by one, but the pairs are not a single run
         * per suffix.
         */
        public static final int iv_layout_back1 = 0x7f090399;
        public static final int iv_layout_back2 = 0x7f09039a;
        public static final int iv_layout_share1 = 0x7f09039b;
        public static final int iv_layout_share2 = 0x7f09039c;
        public static final int iv_layout_shopcar1 = 0x7f09039d;
        public static final int iv_layout_shopcar2 = 0x7f09039e;
        public static final int iv_left_btn = 0x7f09039f;
        public static final int iv_license_image = 0x7f0903a0;
        public static final int iv_like = 0x7f0903a1;
        public static final int iv_list_btn = 0x7f0903a2;
        public static final int iv_live = 0x7f0903a3;
        public static final int iv_loading = 0x7f0903a4;
        public static final int iv_location = 0x7f0903a5;
        public static final int iv_location_icon = 0x7f0903a6;
        public static final int iv_lock = 0x7f0903a7;
        /**
         * This is separate from imageView_login_qq (0x0295). A lookup with either name finds only
         * views declared with that same name.
         */
        public static final int iv_login_qq = 0x7f0903a8;
        public static final int iv_login_wechat = 0x7f0903a9;
        public static final int iv_login_weibo = 0x7f0903aa;
        public static final int iv_logo = 0x7f0903ab;
        public static final int iv_logo_lunbo = 0x7f0903ac;
        public static final int iv_magee_coin = 0x7f0903ad;
        public static final int iv_magee_nnt = 0x7f0903ae;
        public static final int iv_main = 0x7f0903af;
        public static final int iv_main_education_icon = 0x7f0903b0;
        public static final int iv_main_feature_icon = 0x7f0903b1;
        public static final int iv_main_func_icon = 0x7f0903b2;
        public static final int iv_main_func_title = 0x7f0903b3;
        public static final int iv_main_hot_icon = 0x7f0903b4;
        public static final int iv_main_interaction_icon = 0x7f0903b5;
        public static final int iv_main_mall_icon = 0x7f0903b6;
        public static final int iv_main_mall_submit = 0x7f0903b7;
        public static final int iv_main_pop_close = 0x7f0903b8;
        public static final int iv_main_pop_icon = 0x7f0903b9;
        public static final int iv_main_popular_icon = 0x7f0903ba;
        public static final int iv_main_positive_img = 0x7f0903bb;
        public static final int iv_main_secend_item_icon = 0x7f0903bc;
        /**
         * The three main_show icons are consecutive (0x03bd to 0x03bf). iv_main_show_logo comes
         * right after them at 0x03c0.
         */
        public static final int iv_main_show_icon1 = 0x7f0903bd;
        public static final int iv_main_show_icon2 = 0x7f0903be;
        public static final int iv_main_show_icon3 = 0x7f0903bf;
        public static final int iv_main_show_logo = 0x7f0903c0;
        public static final int iv_main_show_submit = 0x7f0903c1;
        public static final int iv_mall_back = 0x7f0903c2;
        /**
         * This is the highest value in the class, entry 0x03c3 (963). Any entry added to the type
         * would take an index from the name order, not simply the next number after this one.
         */
        public static final int iv_mall_bargain_1 = 0x7f0903c3;
}
