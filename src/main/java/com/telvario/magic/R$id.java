/*
 * Gives each name in one final class a fixed int value through a public static final field set to
 * a hexadecimal literal. There are no methods, no mutable state and no required call order: a
 * caller reads a value by naming it, as in R$id.tv_cancel. The values rise as the names advance in
 * character-code order. In that order digits come before uppercase letters, uppercase letters
 * before the underscore, and the underscore before lowercase letters, so a name's sorted position
 * shows where its number falls. Each field is a compile-time constant, so javac copies the number
 * into every class that uses it, and a changed value reaches those classes only when they are
 * compiled again.
 */
package com.telvario.magic;

/**
 * The class is final, so no subclass can add fields under these names. No constructor is written,
 * so Java supplies a public no-argument one, but an instance has no fields of its own and every
 * value is read statically through the class name. The dollar sign is an ordinary identifier
 * character, so R$id is a plain top-level class name.
 */
public final class R$id {

        /**
         * Every literal in the class starts with 0x7f09 and stays below 0x7fffffff
         * (Integer.MAX_VALUE), so each one is a positive int with no sign flip. This first value
         * is 0x7f090000 (2131296256) plus 0x1e8 (488), which gives 2131296744. That decimal form
         * is what a printed or logged value shows.
         */
        public static final int et_area_name = 0x7f0901e8;
        /**
         * The value is exactly one above et_area_name: 0x7f0901e9 against 0x7f0901e8. Names that
         * sit next to each other in sorted order get neighbouring numbers, as here, so comparing
         * two such constants with < or > gives the same result as comparing their names.
         */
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
        /**
         * et_phone_no and et_phone_num differ by one letter but are separate fields with separate
         * values, 0x7f0901f4 and 0x7f0901f5. Code that means one and writes the other still
         * compiles, so the spelling is the only thing telling them apart. "no" sorts before "nu"
         * because 'o' comes before 'u'.
         */
        public static final int et_phone_no = 0x7f0901f4;
        public static final int et_phone_num = 0x7f0901f5;
        public static final int et_search = 0x7f0901f6;
        public static final int et_topic_content = 0x7f0901f7;
        public static final int et_topic_title = 0x7f0901f8;
        /**
         * etv_content comes after every et_ name because '_' (0x5F) sorts before 'v' (0x76). That
         * is why its value, 0x7f0901f9, follows et_topic_title at 0x7f0901f8 rather than sitting
         * among names that begin with a lowercase letter after 't'.
         */
        public static final int etv_content = 0x7f0901f9;
        /**
         * Camel-case and underscore names share one sequence. exitUntilCollapsed follows
         * etv_content because 'x' comes after 't', and its value 0x7f0901fa equals 2131296762 in
         * decimal (base 2131296256 plus 506).
         */
        public static final int exitUntilCollapsed = 0x7f0901fa;
        public static final int expand_activities_button = 0x7f0901fb;
        public static final int expanded_menu = 0x7f0901fc;
        /**
         * A name that is a prefix of a longer name sorts first. fast therefore takes 0x7f0901fd
         * and fastest takes 0x7f0901fe.
         */
        public static final int fast = 0x7f0901fd;
        public static final int fastest = 0x7f0901fe;
        /**
         * 0x7f0901ff is 2131296767 in decimal. The next constant moves the last three hex digits
         * from 1ff to 200, which is still a step of exactly one.
         */
        public static final int fbl_tag = 0x7f0901ff;
        /**
         * fbl_tag2 is 0x7f090200, or 2131296768. The suffix digit only places the name just after
         * its prefix fbl_tag; it is not an offset from that value.
         */
        public static final int fbl_tag2 = 0x7f090200;
        /**
         * fill, fill_horizontal and fill_vertical take 0x7f090201 through 0x7f090203 in that
         * order. The bare prefix comes first, then its underscore extensions.
         */
        public static final int fill = 0x7f090201;
        public static final int fill_horizontal = 0x7f090202;
        public static final int fill_vertical = 0x7f090203;
        /**
         * filled sorts after fill_vertical, not straight after fill, because '_' (0x5F) comes
         * before 'e' (0x65). Its value, 0x7f090204, is therefore the fourth in the fill group.
         */
        public static final int filled = 0x7f090204;
        public static final int filter_bar = 0x7f090205;
        public static final int first_image = 0x7f090206;
        public static final int fit_center = 0x7f090207;
        public static final int fit_end = 0x7f090208;
        public static final int fit_start = 0x7f090209;
        public static final int fit_xy = 0x7f09020a;
        /**
         * five (0x7f09020b) and fixed (0x7f09020c) follow plain letter order ('v' before 'x'). A
         * word that spells a number gets no numeric placement.
         */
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
        /**
         * fl_tag (0x7f090221) and fbl_tag (0x7f0901ff) are different fields with different values.
         * Both can appear as case labels in one switch, because each is a constant expression and
         * duplicate case values would be a compile error.
         */
        public static final int fl_tag = 0x7f090221;
        /**
         * fl_tag_main is one above fl_tag because it extends that name with an underscore part.
         * Its value is 0x7f090222.
         */
        public static final int fl_tag_main = 0x7f090222;
        public static final int fl_title = 0x7f090223;
        public static final int fl_top = 0x7f090224;
        public static final int fl_user_bg = 0x7f090225;
        public static final int fl_user_header = 0x7f090226;
        /**
         * flb_comment (0x7f090227) comes after the whole run of fl_ names, ending with
         * fl_user_header at 0x7f090226, because '_' sorts before 'b'.
         */
        public static final int flb_comment = 0x7f090227;
        public static final int flex_end = 0x7f090228;
        public static final int flex_start = 0x7f090229;
        public static final int flip = 0x7f09022a;
        /**
         * flowlayout (0x7f09022b) and id_flowlayout (0x7f090275) share a stem but are unrelated
         * constants. Changing one never affects the other.
         */
        public static final int flowlayout = 0x7f09022b;
        public static final int folder_list = 0x7f09022c;
        public static final int forever = 0x7f09022d;
        public static final int four = 0x7f09022e;
        public static final int fragment_add_video_comment = 0x7f09022f;
        public static final int fragment_container = 0x7f090230;
        public static final int fragment_container_view_tag = 0x7f090231;
        public static final int fragment_content = 0x7f090232;
        public static final int fragment_toolbar = 0x7f090233;
        /**
         * frameLayout and its two underscore variants take 0x7f090234 through 0x7f090236 before
         * frame_check takes 0x7f090237. The uppercase 'L' (0x4C) sorts ahead of '_' (0x5F).
         */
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
        /**
         * glSurfaceView (0x7f090242) and glsurface_view (0x7f09024a) are separate fields because
         * Java identifiers are case-sensitive. 'S' sorts before '_', so glSurfaceView comes ahead
         * of gl_bottom.
         */
        public static final int glSurfaceView = 0x7f090242;
        public static final int gl_bottom = 0x7f090243;
        public static final int gl_left = 0x7f090244;
        public static final int gl_num_anchor = 0x7f090245;
        public static final int gl_right = 0x7f090246;
        public static final int gl_top = 0x7f090247;
        /**
         * glide_custom_view_target_tag follows gl_top because, after "gl", '_' comes before 'i'.
         * Its value is 0x7f090248, one above gl_top's 0x7f090247.
         */
        public static final int glide_custom_view_target_tag = 0x7f090248;
        public static final int glide_tag = 0x7f090249;
        /**
         * glsurface_view lands after glide_tag because 'i' comes before 's', which puts it eight
         * places past glSurfaceView even though the two names read the same aloud.
         */
        public static final int glsurface_view = 0x7f09024a;
        public static final int gone = 0x7f09024b;
        public static final int goods_history_container = 0x7f09024c;
        public static final int goods_history_layout = 0x7f09024d;
        public static final int goods_history_more = 0x7f09024e;
        public static final int goods_recommend_container = 0x7f09024f;
        public static final int goods_recommend_layout = 0x7f090250;
        public static final int graph = 0x7f090251;
        public static final int graph_wrap = 0x7f090252;
        /**
         * grid_1 through grid_9 are consecutive, so grid_N equals 0x7f090252 + N. For example,
         * grid_1 = 0x7f090252 + 1 = 0x7f090253.
         */
        public static final int grid_1 = 0x7f090253;
        public static final int grid_2 = 0x7f090254;
        public static final int grid_3 = 0x7f090255;
        public static final int grid_4 = 0x7f090256;
        public static final int grid_5 = 0x7f090257;
        public static final int grid_6 = 0x7f090258;
        public static final int grid_7 = 0x7f090259;
        public static final int grid_8 = 0x7f09025a;
        /**
         * Checking the formula at the other end: 0x7f090252 + 9 = 0x7f09025b, which matches
         * grid_9. A single decimal digit is the only case where the suffix and the offset agree.
         */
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
        /**
         * hintForm and hintTitle follow hint in the order 'F' then 'T', at 0x7f090267 and
         * 0x7f090268.
         */
        public static final int hintForm = 0x7f090267;
        public static final int hintTitle = 0x7f090268;
        public static final int home = 0x7f090269;
        /**
         * homeAsUp is one above home (0x7f09026a against 0x7f090269) because a longer name with
         * the same prefix sorts after it.
         */
        public static final int homeAsUp = 0x7f09026a;
        public static final int honorRequest = 0x7f09026b;
        public static final int horizontal = 0x7f09026c;
        public static final int horizontal_only = 0x7f09026d;
        public static final int hour = 0x7f09026e;
        public static final int ib_back = 0x7f09026f;
        public static final int ib_delete = 0x7f090270;
        public static final int ib_publish = 0x7f090271;
        public static final int icon = 0x7f090272;
        public static final int icon_back = 0x7f090273;
        public static final int icon_group = 0x7f090274;
        /**
         * id_flowlayout, id_recycler and id_recycler_view run 0x7f090275 to 0x7f090277. In each
         * pair the shorter prefix comes first.
         */
        public static final int id_flowlayout = 0x7f090275;
        public static final int id_recycler = 0x7f090276;
        public static final int id_recycler_view = 0x7f090277;
        public static final int ifRoom = 0x7f090278;
        public static final int ignore = 0x7f090279;
        public static final int ignoreRequest = 0x7f09027a;
        /**
         * image, image1 and image2 take 0x7f09027b through 0x7f09027d. The bare word sorts first,
         * then the digit suffixes.
         */
        public static final int image = 0x7f09027b;
        public static final int image1 = 0x7f09027c;
        public static final int image2 = 0x7f09027d;
        /**
         * imageButton_audio comes after image2 because '2' (0x32) sorts below 'B' (0x42). It opens
         * the imageButton_ group at 0x7f09027e.
         */
        public static final int imageButton_audio = 0x7f09027e;
        public static final int imageButton_back = 0x7f09027f;
        public static final int imageButton_camera = 0x7f090280;
        public static final int imageButton_management = 0x7f090281;
        public static final int imageButton_message = 0x7f090282;
        public static final int imageButton_send = 0x7f090283;
        public static final int imageButton_set = 0x7f090284;
        public static final int imageButton_video_comment = 0x7f090285;
        /**
         * imageView (0x7f090286) comes before imageView1 and imageView_1. A name sorts ahead of
         * any longer name that begins with it.
         */
        public static final int imageView = 0x7f090286;
        public static final int imageView1 = 0x7f090287;
        /**
         * imageView_1 (0x7f090288) follows imageView1 (0x7f090287) because '1' (0x31) sorts before
         * '_' (0x5F). The two names differ only by that underscore.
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
        public static final int imageView_shooting_click_1 = 0x7f0902a3;
        public static final int imageView_shooting_click_2 = 0x7f0902a4;
        public static final int imageView_shop = 0x7f0902a5;
        public static final int imageView_vip = 0x7f0902a6;
        public static final int imageView_work = 0x7f0902a7;
        public static final int imageView_xin = 0x7f0902a8;
        /**
         * image_view (0x7f0902a9) follows the last imageView_ name, imageView_xin at 0x7f0902a8,
         * because 'V' (0x56) sorts before '_' (0x5F).
         */
        public static final int image_view = 0x7f0902a9;
        public static final int image_view_crop = 0x7f0902aa;
        public static final int image_view_logo = 0x7f0902ab;
        public static final int image_view_state_aspect_ratio = 0x7f0902ac;
        public static final int image_view_state_rotate = 0x7f0902ad;
        public static final int image_view_state_scale = 0x7f0902ae;
        /**
         * img_action (0x7f0902af) follows image_view_state_scale (0x7f0902ae) because the third
         * letters compare 'a' below 'g'.
         */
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
        /**
         * insideInset and insideOverlay are ordered by their uppercase fifth letter, 'I' before
         * 'O', and take 0x7f0902ce and 0x7f0902cf.
         */
        public static final int insideInset = 0x7f0902ce;
        public static final int insideOverlay = 0x7f0902cf;
        public static final int invisible = 0x7f0902d0;
        public static final int is_scale_font_tag = 0x7f0902d1;
        public static final int is_scale_size_tag = 0x7f0902d2;
        /**
         * isexpand (0x7f0902d3) comes after both is_scale_ names because '_' sorts before 'e'.
         */
        public static final int isexpand = 0x7f0902d3;
        public static final int italic = 0x7f0902d4;
        public static final int item = 0x7f0902d5;
        /**
         * item1 through item4 are consecutive after item (0x7f0902d5), so itemN equals 0x7f0902d5
         * + N. For example, item4 = 0x7f0902d9.
         */
        public static final int item1 = 0x7f0902d6;
        public static final int item2 = 0x7f0902d7;
        public static final int item3 = 0x7f0902d8;
        public static final int item4 = 0x7f0902d9;
        public static final int item_click_container = 0x7f0902da;
        public static final int item_container = 0x7f0902db;
        /**
         * Java sets no practical length limit on identifiers, so this long name costs nothing at
         * run time. Like every other field, it is stored as a single int constant.
         */
        public static final int item_regularevaluation_evaluationchoiceimageview = 0x7f0902dc;
        public static final int item_regularevaluation_img_addimage = 0x7f0902dd;
        public static final int item_regularevaluation_img_deleteimage = 0x7f0902de;
        public static final int item_regularevaluation_video = 0x7f0902df;
        public static final int item_rv_tv_word = 0x7f0902e0;
        public static final int item_touch_helper_previous_elevation = 0x7f0902e1;
        /**
         * iv (0x7f0902e2) is the shortest iv name, so it comes before every longer one.
         */
        public static final int iv = 0x7f0902e2;
        /**
         * Names with a digit right after "iv" (iv1_ through iv9_) come before ivArrow and iv_1,
         * because digits sort below both uppercase letters and '_'.
         */
        public static final int iv1_icon = 0x7f0902e3;
        public static final int iv1_mask = 0x7f0902e4;
        public static final int iv1_more = 0x7f0902e5;
        public static final int iv1_tips = 0x7f0902e6;
        public static final int iv2_icon = 0x7f0902e7;
        public static final int iv2_more = 0x7f0902e8;
        public static final int iv3_more = 0x7f0902e9;
        public static final int iv4_more = 0x7f0902ea;
        public static final int iv5_more = 0x7f0902eb;
        public static final int iv6_more = 0x7f0902ec;
        public static final int iv7_more = 0x7f0902ed;
        public static final int iv8_more = 0x7f0902ee;
        public static final int iv9_more = 0x7f0902ef;
        /**
         * ivArrow (0x7f0902f0) opens the uppercase group, which runs to ivSelected at 0x7f0902f6
         * and comes before any iv_ name.
         */
        public static final int ivArrow = 0x7f0902f0;
        public static final int ivBg = 0x7f0902f1;
        public static final int ivImage = 0x7f0902f2;
        public static final int ivNext = 0x7f0902f3;
        public static final int ivPicture = 0x7f0902f4;
        public static final int ivPlay = 0x7f0902f5;
        public static final int ivSelected = 0x7f0902f6;
        /**
         * iv_1 through iv_4 follow ivSelected, so iv_N equals 0x7f0902f6 + N. For example, iv_1 =
         * 0x7f0902f7 and iv_4 = 0x7f0902fa.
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
         * iv_agent_iamge (0x7f090306) and iv_agent_image (0x7f090308) are distinct fields, with
         * iv_agent_icon between them because "ia" < "ic" < "im". Referring to the wrong one
         * compiles without error.
         */
        public static final int iv_agent_iamge = 0x7f090306;
        public static final int iv_agent_icon = 0x7f090307;
        public static final int iv_agent_image = 0x7f090308;
        public static final int iv_all = 0x7f090309;
        public static final int iv_app_icon = 0x7f09030a;
        public static final int iv_app_name = 0x7f09030b;
        /**
         * iv_arrow1 and iv_arrow2 come before iv_arrow_icon because '1' and '2' sort below '_'.
         * They take 0x7f09030c and 0x7f09030d.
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
         * iv_challenge_iconN equals 0x7f090334 + N for N from 1 to 4. The unsuffixed
         * iv_challenge_icon sits at 0x7f090334 itself.
         */
        public static final int iv_challenge_icon1 = 0x7f090335;
        public static final int iv_challenge_icon2 = 0x7f090336;
        public static final int iv_challenge_icon3 = 0x7f090337;
        public static final int iv_challenge_icon4 = 0x7f090338;
        /**
         * iv_challenge_imageN equals 0x7f090338 + N. For example, image1 = 0x7f090339 comes
         * straight after icon4 = 0x7f090338.
         */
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
         * iv_classrom_comment1 through 3 run 0x7f090349 to 0x7f09034b, one apart, in suffix order.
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
         * iv_goodsN equals 0x7f09037a + N for N from 1 to 3, so iv_goods3 = 0x7f09037d. The next
         * name, iv_goods_buy, sorts after them because '_' follows the digits.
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
        /**
         * iv_isRenew (0x7f090396) sits between iv_ins_img and iv_jian. After "iv_i", 'n' sorts
         * before 's', and the uppercase 'R' does not change that.
         */
        public static final int iv_isRenew = 0x7f090396;
        public static final int iv_jian = 0x7f090397;
        public static final int iv_join = 0x7f090398;
        /**
         * The back, share and shopcar pairs run 0x7f090399 to 0x7f09039e. Each 1 and 2 of a pair
         * are adjacent, and the pairs themselves are in stem order.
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
         * iv_main_show_icon1 through 3 take 0x7f0903bd to 0x7f0903bf, and iv_main_show_logo
         * follows at 0x7f0903c0 because the digits sort before 'l'.
         */
        public static final int iv_main_show_icon1 = 0x7f0903bd;
        public static final int iv_main_show_icon2 = 0x7f0903be;
        public static final int iv_main_show_icon3 = 0x7f0903bf;
        public static final int iv_main_show_logo = 0x7f0903c0;
        public static final int iv_main_show_submit = 0x7f0903c1;
        public static final int iv_mall_back = 0x7f0903c2;
        /**
         * 0x7f0903c3 is 2131296256 + 963 = 2131297219. This is the largest value among the iv_
         * constants in the class.
         */
        public static final int iv_mall_bargain_1 = 0x7f0903c3;

    // View identifier constants.
  public static final int layout_wxpay = 0x7f090575;

  /**
   * left (0x7f090576) sorts before left_back and left_back_titlebar, which in turn take 0x7f090577
   * and 0x7f090578.
   */
  public static final int left = 0x7f090576;

  public static final int left_back = 0x7f090577;

  public static final int left_back_titlebar = 0x7f090578;

  public static final int left_btn = 0x7f090579;

  public static final int left_imageview1 = 0x7f09057a;

  public static final int left_imageview2 = 0x7f09057b;

  /**
   * legacy (0x7f09057c) follows left_imageview2 (0x7f09057b) because the third letters compare 'f'
   * below 'g'.
   */
  public static final int legacy = 0x7f09057c;

  public static final int line = 0x7f09057d;

  /**
   * line1 through line4 equal 0x7f09057d + N, where 0x7f09057d is line itself. For example, line3
   * = 0x7f090580.
   */
  public static final int line1 = 0x7f09057e;

  public static final int line2 = 0x7f09057f;

  public static final int line3 = 0x7f090580;

  public static final int line4 = 0x7f090581;

  /**
   * line_comment (0x7f090582) comes after line4 because '4' (0x34) sorts below '_' (0x5F).
   */
  public static final int line_comment = 0x7f090582;

  public static final int line_hot = 0x7f090583;

  public static final int line_new = 0x7f090584;

  public static final int line_video = 0x7f090585;

  /**
   * linear, linearLayout, linearLayout1 and linearLayout_collection take 0x7f090586 through
   * 0x7f090589. Each longer name follows its prefix, and '1' sorts before '_'.
   */
  public static final int linear = 0x7f090586;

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

  /**
   * listMode (0x7f09059b) precedes every list_ name because 'M' (0x4D) sorts below '_' (0x5F).
   */
  public static final int listMode = 0x7f09059b;

  /**
   * The ordinal names sort as words, not by rank: list_fifth = 0x7f09059c, list_fourth =
   * 0x7f09059d, list_second = 0x7f0905a0, list_third = 0x7f0905a1. The value of list_second is
   * therefore larger than that of list_fifth.
   */
  public static final int list_fifth = 0x7f09059c;

  public static final int list_fourth = 0x7f09059d;

  public static final int list_item = 0x7f09059e;

  public static final int list_option = 0x7f09059f;

  public static final int list_second = 0x7f0905a0;

  public static final int list_third = 0x7f0905a1;

  /**
   * llTime (0x7f0905a2) precedes ll_action (0x7f0905a3). 'T' sorts before '_', so the camel-case
   * name comes ahead of the whole ll_ run.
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

  public static final int ll_count_down = 0x7f0905bf;

  public static final int ll_counter = 0x7f0905c0;

  public static final int ll_current_play = 0x7f0905c1;

  public static final int ll_cursor = 0x7f0905c2;

  /**
   * ll_cursor1 and ll_cursor2 are one and two above ll_cursor (0x7f0905c2), at 0x7f0905c3 and
   * 0x7f0905c4.
   */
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
   * The three load_more_ names take 0x7f090610 to 0x7f090612 in letter order: end, fail, loading.
   * Their values carry no sequence beyond that order.
   */
  public static final int load_more_load_end_view = 0x7f090610;

  public static final int load_more_load_fail_view = 0x7f090611;

  public static final int load_more_loading_view = 0x7f090612;

  /**
   * load_view (0x7f090613) follows load_more_loading_view because, after "load_", 'm' sorts before
   * 'v'.
   */
  public static final int load_view = 0x7f090613;

  /**
   * loading (0x7f090614) comes after every load_ name because '_' sorts below 'i'.
   */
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
   * mapView (0x7f09062a) and map_view (0x7f09062b) are adjacent but separate fields. 'V' sorts
   * before '_', which gives mapView the lower value.
   */
  public static final int mapView = 0x7f09062a;

  public static final int map_view = 0x7f09062b;

  public static final int marqueeTextView = 0x7f09062c;

  public static final int mask = 0x7f09062d;

  public static final int masked = 0x7f09062e;

  public static final int masking = 0x7f09062f;

  /**
   * match_constraint (0x7f090630) and match_parent (0x7f090631) share the prefix match_ and split
   * on 'c' against 'p'.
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

  public static final int mtrl_internal_children_alpha_tag = 0x7f090643;

  public static final int multiply = 0x7f090644;

  public static final int musicSeekBar = 0x7f090645;

  public static final int music_weight = 0x7f090646;

  public static final int my_moudle_title_toolbar = 0x7f090647;

  public static final int name = 0x7f090648;

  public static final int native_ad_container = 0x7f090649;

  public static final int navi_main = 0x7f09064a;

  public static final int navigation_big = 0x7f09064b;

  public static final int navigation_header_container = 0x7f09064c;

  public static final int navigation_hot = 0x7f09064d;

  /**
   * never, neverCompleteToEnd and neverCompleteToStart run 0x7f09064e to 0x7f090650. End comes
   * before Start by letter.
   */
  public static final int never = 0x7f09064e;

  public static final int neverCompleteToEnd = 0x7f09064f;

  public static final int neverCompleteToStart = 0x7f090650;

  /**
   * noState (0x7f090651) comes before none (0x7f090652) because the uppercase 'S' (0x53) sorts
   * below the lowercase 'n' (0x6E).
   */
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

  /**
   * num1 and num2 (0x7f09065b, 0x7f09065c) come before numIndicator because digits sort below
   * uppercase letters.
   */
  public static final int num1 = 0x7f09065b;

  public static final int num2 = 0x7f09065c;

  /**
   * numIndicator and numIndicatorInside take 0x7f09065d and 0x7f09065e. number follows at
   * 0x7f09065f because 'I' sorts below 'b'.
   */
  public static final int numIndicator = 0x7f09065d;

  public static final int numIndicatorInside = 0x7f09065e;

  public static final int number = 0x7f09065f;

  /**
   * off, ok and on take 0x7f090660 to 0x7f090662 in plain letter order: f, k, n.
   */
  public static final int off = 0x7f090660;

  public static final int ok = 0x7f090661;

  public static final int on = 0x7f090662;

  /**
   * The onX names (0x7f090663 to 0x7f090665) come before one (0x7f090666) because their uppercase
   * third letters sort below the lowercase 'e'.
   */
  public static final int onAttachStateChangeListener = 0x7f090663;

  public static final int onDateChanged = 0x7f090664;

  public static final int onInterceptTouchReturnSwipe = 0x7f090665;

  /**
   * one is a prefix of one_status_name, so it takes the lower value: 0x7f090666 against
   * 0x7f090667.
   */
  public static final int one = 0x7f090666;

  public static final int one_status_name = 0x7f090667;

  /**
   * opration_view (0x7f090668) comes before options1 because the third letters compare 'r' below
   * 't'.
   */
  public static final int opration_view = 0x7f090668;

  /**
   * options1 through options3 equal 0x7f090668 + N. For example, options2 = 0x7f09066a.
   */
  public static final int options1 = 0x7f090669;

  public static final int options2 = 0x7f09066a;

  public static final int options3 = 0x7f09066b;

  /**
   * optionspicker (0x7f09066c) follows options3 because the digit '3' sorts below 'p'.
   */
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

  /**
   * pageImage and pageText (0x7f090679, 0x7f09067a) come before page_bg and page_title because
   * uppercase letters sort below '_'.
   */
  public static final int pageImage = 0x7f090679;

  public static final int pageText = 0x7f09067a;

  public static final int page_bg = 0x7f09067b;

  public static final int page_title = 0x7f09067c;

  public static final int parallax = 0x7f09067d;

  /**
   * parent, parentPanel and parentRelative take 0x7f09067e to 0x7f090680 before the underscore
   * form.
   */
  public static final int parent = 0x7f09067e;

  public static final int parentPanel = 0x7f09067f;

  public static final int parentRelative = 0x7f090680;

  /**
   * parent_matrix (0x7f090681) comes after both camel-case parent names because '_' follows every
   * uppercase letter.
   */
  public static final int parent_matrix = 0x7f090681;

  public static final int pasterView = 0x7f090682;

  /**
   * path (0x7f090683) and pathRelative (0x7f090684) follow the prefix-first rule.
   */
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

  /**
   * progress, progressBar and progressView take 0x7f0906ae to 0x7f0906b0, and then progress_bar,
   * progress_circular and the other underscore forms follow.
   */
  public static final int progress = 0x7f0906ae;

  public static final int progressBar = 0x7f0906af;

  public static final int progressView = 0x7f0906b0;

  /**
   * progress_bar (0x7f0906b1) and progressBar (0x7f0906af) are different constants even though the
   * names read alike. They are two apart, with progressView between them.
   */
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
   * radio_button_N equals radio (0x7f0906c2) + N for N from 1 to 4. For example, radio_button_3 =
   * 0x7f0906c5.
   */
  public static final int radio_button_1 = 0x7f0906c3;

  public static final int radio_button_2 = 0x7f0906c4;

  public static final int radio_button_3 = 0x7f0906c5;

  public static final int radio_button_4 = 0x7f0906c6;

  /**
   * radio_button_error_type_N equals 0x7f0906c6 + N. For example, type_1 = 0x7f0906c7 follows
   * radio_button_4 directly.
   */
  public static final int radio_button_error_type_1 = 0x7f0906c7;

  public static final int radio_button_error_type_2 = 0x7f0906c8;

  public static final int radio_button_error_type_3 = 0x7f0906c9;

  public static final int radio_button_error_type_4 = 0x7f0906ca;

  /**
   * radio_group_detail_error_type (0x7f0906cb) comes before radio_group_error_type (0x7f0906cc)
   * because 'd' sorts below 'e'.
   */
  public static final int radio_group_detail_error_type = 0x7f0906cb;

  public static final int radio_group_error_type = 0x7f0906cc;

  public static final int radio_group_scale = 0x7f0906cd;

  public static final int rating_bar = 0x7f0906ce;

  public static final int ratio = 0x7f0906cf;

  /**
   * rb_1 and rb_2 (0x7f0906d0, 0x7f0906d1) come before rb_ali because digits sort below lowercase
   * letters.
   */
  public static final int rb_1 = 0x7f0906d0;

  public static final int rb_2 = 0x7f0906d1;

  public static final int rb_ali = 0x7f0906d2;

  /**
   * rb_classN equals 0x7f0906d3 + N for N from 0 to 9. For example, rb_class0 = 0x7f0906d3 and
   * rb_class5 = 0x7f0906d8.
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

  /**
   * Checking the top of the run: 0x7f0906d3 + 9 = 0x7f0906dc, which matches rb_class9. The formula
   * holds because only single digits are used.
   */
  public static final int rb_class9 = 0x7f0906dc;

  public static final int rb_dcim = 0x7f0906dd;

  public static final int rb_downloads = 0x7f0906de;

  /**
   * rb_locationN equals 0x7f0906de + N for N from 1 to 8. For example, rb_location1 = 0x7f0906df,
   * one above rb_downloads.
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

  /**
   * The speed names sort alphabetically (normal, onehalf, onequartern, threequarters, twice) at
   * 0x7f0906e9 to 0x7f0906ed. Their values do not follow the size of the speed each name suggests.
   */
  public static final int rb_speed_normal = 0x7f0906e9;

  public static final int rb_speed_onehalf = 0x7f0906ea;

  public static final int rb_speed_onequartern = 0x7f0906eb;

  public static final int rb_speed_threequarters = 0x7f0906ec;

  public static final int rb_speed_twice = 0x7f0906ed;

  /**
   * rb_type0 is 0x7f0906ee. An offset formula works only for 0 and 1, because rb_type10 sorts
   * between rb_type1 and rb_type2.
   */
  public static final int rb_type0 = 0x7f0906ee;

  public static final int rb_type1 = 0x7f0906ef;

  /**
   * rb_type10 takes 0x7f0906f0 because "10" compares as '1' then '0', which places it after "1"
   * and before "2".
   */
  public static final int rb_type10 = 0x7f0906f0;

  /**
   * rb_type2 is 0x7f0906f1, not 0x7f0906ee + 2 = 0x7f0906f0. Code that computes a type constant by
   * adding the digit would pick rb_type10 here instead.
   */
  public static final int rb_type2 = 0x7f0906f1;

  public static final int rb_type3 = 0x7f0906f2;

  public static final int rb_type4 = 0x7f0906f3;

  public static final int rb_type5 = 0x7f0906f4;

  public static final int rb_type6 = 0x7f0906f5;

  public static final int rb_type7 = 0x7f0906f6;

  public static final int rb_type8 = 0x7f0906f7;

  /**
   * rb_type9 is 0x7f0906f8, which is 0x7f0906ee + 10, one more than its digit because rb_type10
   * sits earlier in the run.
   */
  public static final int rb_type9 = 0x7f0906f8;

  /**
   * rb_wx (0x7f0906f9) closes the rb_ group. 'w' sorts after every earlier second-part letter used
   * here.
   */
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
   * recyclerView (0x7f090702) comes after recyclerClassify, recyclerExcerpts and recyclerForm in
   * uppercase letter order: C, E, F, V.
   */
  public static final int recyclerView = 0x7f090702;

  /**
   * recyclerView_1 through recyclerView_3 equal 0x7f090702 + N. For example, recyclerView_3 =
   * 0x7f090705.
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

  /**
   * recycler_act (0x7f09070e) comes after recyclerView_video_comment (0x7f09070d) because 'V'
   * sorts before '_'.
   */
  public static final int recycler_act = 0x7f09070e;

  public static final int recycler_comment = 0x7f09070f;

  public static final int recycler_media = 0x7f090710;

  public static final int recycler_member = 0x7f090711;

  /**
   * recycler_view is 0x7f090712, or 2131298066. The name differs from recyclerView (2131298050)
   * only in case and an underscore, yet the two values are 16 apart.
   */
  public static final int recycler_view = 0x7f090712;

  /**
   * recyclerview (0x7f090713, 2131298067) is a third separate field. It follows recycler_view
   * because '_' sorts below 'v'.
   */
  public static final int recyclerview = 0x7f090713;

  public static final int refresh = 0x7f090714;

  /**
   * refreshLayout (0x7f090715) and refresh_layout (0x7f090716) are adjacent but unrelated. The
   * camel-case form sorts first.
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

  /**
   * rlAlbum and rlSeekBar (0x7f09072b, 0x7f09072c) come before rl_container because uppercase
   * letters sort below '_'.
   */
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

  /**
   * rl_sort_1 and rl_sort_2 are one apart, at 0x7f09073c and 0x7f09073d, and rl_tab1 follows at
   * 0x7f09073e.
   */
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

  /**
   * rlv_activity_detail (0x7f090747) follows rl_works (0x7f090746) because '_' sorts below 'v'.
   */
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
   * rlv_lable_child_list (0x7f090762) comes before rlv_lable_list (0x7f090763) because 'c' sorts
   * below 'l'.
   */
  public static final int rlv_lable_child_list = 0x7f090762;

  public static final int rlv_lable_list = 0x7f090763;

    /**
     * Upper- and lowercase hex digits mean the same in Java, so 0x7f09094C equals 0x7f09094c. In
     * decimal it is 2131296256 + 2380 = 2131298636.
     */
    public static final int tv_cancel = 0x7f09094C;
    /**
     * tv_cancelActionSheet (0x7f09094D) comes before tv_cancel_doublebtn_dialog (0x7f09094E)
     * because 'A' sorts below '_'.
     */
    public static final int tv_cancelActionSheet = 0x7f09094D;
    /**
     * The matching confirm name, tv_confirm_doublebtn_dialog, is a separate constant at
     * 0x7f090976. The two are 0x28 (40) apart because their position depends on the whole name.
     */
    public static final int tv_cancel_doublebtn_dialog = 0x7f09094E;
    public static final int tv_category = 0x7f09094F;
    public static final int tv_category_item = 0x7f090950;
    public static final int tv_category_name = 0x7f090951;
    public static final int tv_challenge_title = 0x7f090952;
    public static final int tv_change = 0x7f090953;
    public static final int tv_change_device = 0x7f090954;
    public static final int tv_check_all = 0x7f090955;
    public static final int tv_check_more = 0x7f090956;
    public static final int tv_city = 0x7f090957;
    public static final int tv_city_name = 0x7f090958;
    /**
     * tv_class, tv_class_name and tv_class_title run 0x7f090959 to 0x7f09095B, with the bare
     * prefix first.
     */
    public static final int tv_class = 0x7f090959;
    public static final int tv_class_name = 0x7f09095A;
    public static final int tv_class_title = 0x7f09095B;
    public static final int tv_classrom_comment = 0x7f09095C;
    public static final int tv_classrom_pop_buy = 0x7f09095D;
    public static final int tv_classrom_pop_count = 0x7f09095E;
    public static final int tv_classrom_pop_price = 0x7f09095F;
    public static final int tv_classrom_pop_submit = 0x7f090960;
    public static final int tv_clear = 0x7f090961;
    public static final int tv_close = 0x7f090962;
    public static final int tv_close_account = 0x7f090963;
    public static final int tv_club_title = 0x7f090964;
    public static final int tv_code = 0x7f090965;
    public static final int tv_coin_num = 0x7f090966;
    public static final int tv_collect = 0x7f090967;
    public static final int tv_collect_count = 0x7f090968;
    public static final int tv_collect_num = 0x7f090969;
    public static final int tv_comment = 0x7f09096A;
    public static final int tv_comment_num = 0x7f09096B;
    public static final int tv_comment_tag = 0x7f09096C;
    public static final int tv_comment_text_bottom = 0x7f09096D;
    public static final int tv_company_name = 0x7f09096E;
    public static final int tv_complete_coupon = 0x7f09096F;
    public static final int tv_compose_text = 0x7f090970;
    public static final int tv_concern_label = 0x7f090971;
    public static final int tv_concern_num = 0x7f090972;
    public static final int tv_condition = 0x7f090973;
    public static final int tv_condition_title = 0x7f090974;
    public static final int tv_confirm = 0x7f090975;
    public static final int tv_confirm_doublebtn_dialog = 0x7f090976;
    public static final int tv_contact = 0x7f090977;
    public static final int tv_contact_ins = 0x7f090978;
    public static final int tv_content = 0x7f090979;
    public static final int tv_content_title = 0x7f09097A;
    public static final int tv_context = 0x7f09097B;
    public static final int tv_continue = 0x7f09097C;
    public static final int tv_copy = 0x7f09097D;
    public static final int tv_count_down = 0x7f09097E;
    public static final int tv_coupon = 0x7f09097F;
    public static final int tv_coupon_date = 0x7f090980;
    public static final int tv_coupon_deadline = 0x7f090981;
    public static final int tv_coupon_expireTime = 0x7f090982;
    public static final int tv_coupon_get = 0x7f090983;
    public static final int tv_coupon_give = 0x7f090984;
    public static final int tv_coupon_info = 0x7f090985;
    public static final int tv_coupon_name = 0x7f090986;
    public static final int tv_coupon_no = 0x7f090987;
    public static final int tv_coupon_notice = 0x7f090988;
    public static final int tv_coupon_num = 0x7f090989;
    public static final int tv_coupon_status = 0x7f09098A;
    public static final int tv_coupon_text = 0x7f09098B;
    public static final int tv_coupon_title = 0x7f09098C;
    public static final int tv_coupon_type = 0x7f09098D;
    public static final int tv_coupon_unit = 0x7f09098E;
    public static final int tv_coupon_use = 0x7f09098F;
    public static final int tv_courier_fees = 0x7f090990;
    public static final int tv_courier_fees_text = 0x7f090991;
    public static final int tv_course_detail = 0x7f090992;
    public static final int tv_course_name = 0x7f090993;
    public static final int tv_course_num = 0x7f090994;
    public static final int tv_course_num_label = 0x7f090995;
    public static final int tv_course_old_price = 0x7f090996;
    public static final int tv_course_price = 0x7f090997;
    public static final int tv_course_tag = 0x7f090998;
    public static final int tv_course_teacher = 0x7f090999;
    public static final int tv_course_teacher_label = 0x7f09099A;
    public static final int tv_course_time = 0x7f09099B;
    public static final int tv_course_time_label = 0x7f09099C;
    public static final int tv_course_title = 0x7f09099D;
    /**
     * tv_curTime (0x7f09099E) precedes tv_current_city_text (0x7f09099F) because 'T' (0x54) sorts
     * below 'r' (0x72).
     */
    public static final int tv_curTime = 0x7f09099E;
    public static final int tv_current_city_text = 0x7f09099F;
    public static final int tv_current_level = 0x7f0909A0;
    public static final int tv_current_value = 0x7f0909A1;
    /**
     * tv_cursor1 and tv_cursor2 (0x7f0909A2, 0x7f0909A3) are different constants from tv_cusor1
     * and tv_cusor2, which follow because "cur" sorts before "cus".
     */
    public static final int tv_cursor1 = 0x7f0909A2;
    public static final int tv_cursor2 = 0x7f0909A3;
    /**
     * tv_cusor1 is 0x7f0909A4, two above tv_cursor1. A reference to either spelling compiles, and
     * each resolves to its own value.
     */
    public static final int tv_cusor1 = 0x7f0909A4;
    public static final int tv_cusor2 = 0x7f0909A5;
    public static final int tv_danmu = 0x7f0909A6;
    public static final int tv_danmu_btn = 0x7f0909A7;
    public static final int tv_danmu_num = 0x7f0909A8;
    public static final int tv_date = 0x7f0909A9;
    public static final int tv_date_title = 0x7f0909AA;
    public static final int tv_days = 0x7f0909AB;
    public static final int tv_delete = 0x7f0909AC;
    public static final int tv_delete_cart = 0x7f0909AD;
    public static final int tv_des = 0x7f0909AE;
    public static final int tv_desc = 0x7f0909AF;
    public static final int tv_description = 0x7f0909B0;
    public static final int tv_detail_btn = 0x7f0909B1;
    public static final int tv_detail_title = 0x7f0909B2;
    public static final int tv_device_name = 0x7f0909B3;
    public static final int tv_device_state = 0x7f0909B4;
    public static final int tv_dialog = 0x7f0909B5;
    public static final int tv_dialog_msg = 0x7f0909B6;
    public static final int tv_dialog_title = 0x7f0909B7;
    public static final int tv_direction = 0x7f0909B8;
    public static final int tv_disagree = 0x7f0909B9;
    public static final int tv_discount_coupon = 0x7f0909BA;
    public static final int tv_discount_coupon_num = 0x7f0909BB;
    public static final int tv_discount_name = 0x7f0909BC;
    public static final int tv_discount_price = 0x7f0909BD;
    public static final int tv_discount_price_signal = 0x7f0909BE;
    public static final int tv_discount_price_unit = 0x7f0909BF;
    public static final int tv_distance = 0x7f0909C0;
    public static final int tv_download_speed = 0x7f0909C1;
    public static final int tv_download_status = 0x7f0909C2;
    public static final int tv_duration = 0x7f0909C3;
    public static final int tv_edit = 0x7f0909C4;
    public static final int tv_edit_cart = 0x7f0909C5;
    public static final int tv_edit_data = 0x7f0909C6;
    public static final int tv_elective = 0x7f0909C7;
    public static final int tv_empty = 0x7f0909C8;
    /**
     * tv_episode2 (0x7f0909CA) falls between tv_episode and tv_episode_count_filter because '2'
     * sorts below '_'.
     */
    public static final int tv_episode = 0x7f0909C9;
    public static final int tv_episode2 = 0x7f0909CA;
    public static final int tv_episode_count_filter = 0x7f0909CB;
    public static final int tv_episode_info = 0x7f0909CC;
    public static final int tv_episode_name = 0x7f0909CD;
    public static final int tv_error_detail_type_title = 0x7f0909CE;
    public static final int tv_error_type_title = 0x7f0909CF;
    public static final int tv_exchange_magee = 0x7f0909D0;
    public static final int tv_exp_diff = 0x7f0909D1;
    public static final int tv_expand = 0x7f0909D2;
    public static final int tv_expand_close = 0x7f0909D3;
    public static final int tv_expiration_date = 0x7f0909D4;
    public static final int tv_ext = 0x7f0909D5;
    public static final int tv_fans = 0x7f0909D6;
    public static final int tv_fans_label = 0x7f0909D7;
    public static final int tv_fans_num = 0x7f0909D8;
    public static final int tv_fans_num_text = 0x7f0909D9;
    public static final int tv_filter_name = 0x7f0909DA;
    public static final int tv_folder_name = 0x7f0909DB;
    public static final int tv_follow = 0x7f0909DC;
    public static final int tv_follow_num = 0x7f0909DD;
    public static final int tv_follow_text = 0x7f0909DE;
    public static final int tv_forbid_time = 0x7f0909DF;
    public static final int tv_forbid_time_label = 0x7f0909E0;
    public static final int tv_fuli_coupon = 0x7f0909E1;
    public static final int tv_fuli_coupon_num = 0x7f0909E2;
    public static final int tv_gif = 0x7f0909E3;
    public static final int tv_gift_coupon = 0x7f0909E4;
    public static final int tv_gift_coupon_num = 0x7f0909E5;
    public static final int tv_gold = 0x7f0909E6;
    public static final int tv_goods_count = 0x7f0909E7;
    public static final int tv_goods_coupon_type = 0x7f0909E8;
    public static final int tv_goods_desc = 0x7f0909E9;
    public static final int tv_goods_detail = 0x7f0909EA;
    public static final int tv_goods_label = 0x7f0909EB;
    public static final int tv_goods_like = 0x7f0909EC;
    public static final int tv_goods_main = 0x7f0909ED;
    public static final int tv_goods_name = 0x7f0909EE;
    public static final int tv_goods_title = 0x7f0909EF;
    public static final int tv_headline = 0x7f0909F0;
    public static final int tv_high_quality = 0x7f0909F1;
    public static final int tv_highlights_text = 0x7f0909F2;
    public static final int tv_highlights_title = 0x7f0909F3;
    public static final int tv_hint = 0x7f0909F4;
    public static final int tv_history_more = 0x7f0909F5;
    public static final int tv_history_title = 0x7f0909F6;
    public static final int tv_hot = 0x7f0909F7;
    public static final int tv_hot_num = 0x7f0909F8;
    public static final int tv_hot_text = 0x7f0909F9;
    public static final int tv_im = 0x7f0909FA;
    public static final int tv_income = 0x7f0909FB;
    public static final int tv_info = 0x7f0909FC;
    public static final int tv_ins_address = 0x7f0909FD;
    public static final int tv_ins_claim = 0x7f0909FE;
    /**
     * 0x7f0909FF is 2131298815. The next value carries from 9FF to A00, which is still a step of
     * one.
     */
    public static final int tv_ins_course = 0x7f0909FF;
    /**
     * 0x7f090A00 is 2131298816, one above tv_ins_course. 'c' sorts before 'd' in the fourth letter
     * after "tv_ins_".
     */
    public static final int tv_ins_distance = 0x7f090A00;
    public static final int tv_ins_name = 0x7f090A01;
    public static final int tv_interests = 0x7f090A02;
    public static final int tv_intro = 0x7f090A03;
    public static final int tv_inventory = 0x7f090A04;
    /**
     * tv_isGif (0x7f090A05) comes after tv_inventory because, after "tv_i", 'n' sorts below 's'.
     */
    public static final int tv_isGif = 0x7f090A05;
    public static final int tv_item_name = 0x7f090A06;
    public static final int tv_item_tab_desc = 0x7f090A07;
    public static final int tv_item_tab_time = 0x7f090A08;
    public static final int tv_jian = 0x7f090A09;
    public static final int tv_jump_icon = 0x7f090A0A;
    public static final int tv_jumpto_store = 0x7f090A0B;
    public static final int tv_know = 0x7f090A0C;
    public static final int tv_label = 0x7f090A0D;
    public static final int tv_lable_name_item = 0x7f090A0E;
    public static final int tv_letter = 0x7f090A0F;
    public static final int tv_level = 0x7f090A10;
    public static final int tv_license_text = 0x7f090A11;
    public static final int tv_like = 0x7f090A12;
    public static final int tv_like_label = 0x7f090A13;
    public static final int tv_like_num = 0x7f090A14;
    public static final int tv_like_recommend = 0x7f090A15;
    public static final int tv_like_text = 0x7f090A16;
    public static final int tv_likes = 0x7f090A17;
    public static final int tv_likes_num = 0x7f090A18;
    public static final int tv_likes_text = 0x7f090A19;
    public static final int tv_limit_time = 0x7f090A1A;
    public static final int tv_list_title = 0x7f090A1B;
    public static final int tv_live = 0x7f090A1C;
    public static final int tv_live_status = 0x7f090A1D;
    public static final int tv_live_title = 0x7f090A1E;
    /**
     * tv_loaction_city (0x7f090A1F) sorts before tv_load_more because "loac" compares below
     * "load". tv_load_more (0x7f090A20) and tv_loadmore (0x7f090A21) differ only by an underscore.
     */
    public static final int tv_loaction_city = 0x7f090A1F;
    public static final int tv_load_more = 0x7f090A20;
    public static final int tv_loadmore = 0x7f090A21;
    public static final int tv_location = 0x7f090A22;
    /**
     * tv_locationN equals 0x7f090A22 + N for N from 1 to 8, where 0x7f090A22 is tv_location. For
     * example, tv_location1 = 0x7f090A23.
     */
    public static final int tv_location1 = 0x7f090A23;
    public static final int tv_location2 = 0x7f090A24;
    public static final int tv_location3 = 0x7f090A25;
    public static final int tv_location4 = 0x7f090A26;
    public static final int tv_location5 = 0x7f090A27;
    public static final int tv_location6 = 0x7f090A28;
    public static final int tv_location7 = 0x7f090A29;
    /**
     * Checking the last of the run: 0x7f090A22 + 8 = 0x7f090A2A. tv_location_desc follows because
     * '8' sorts below '_'.
     */
    public static final int tv_location8 = 0x7f090A2A;
    public static final int tv_location_desc = 0x7f090A2B;
    public static final int tv_location_setting = 0x7f090A2C;
    public static final int tv_location_text = 0x7f090A2D;
    public static final int tv_login = 0x7f090A2E;
    public static final int tv_long_chart = 0x7f090A2F;
    public static final int tv_look = 0x7f090A30;
    public static final int tv_magee_id = 0x7f090A31;
    public static final int tv_mageecoin_num = 0x7f090A32;
    public static final int tv_main_education_descript = 0x7f090A33;
    public static final int tv_main_education_title = 0x7f090A34;
    public static final int tv_main_feature_time = 0x7f090A35;
    public static final int tv_main_feature_title = 0x7f090A36;
    public static final int tv_main_interaction_title = 0x7f090A37;
    public static final int tv_main_mall_price = 0x7f090A38;
    public static final int tv_main_mall_title = 0x7f090A39;
    public static final int tv_main_positive_descript = 0x7f090A3A;
    public static final int tv_main_positive_tag = 0x7f090A3B;
    public static final int tv_main_positive_title = 0x7f090A3C;
    public static final int tv_main_secend_item_des = 0x7f090A3D;
    public static final int tv_main_secend_item_num = 0x7f090A3E;
    public static final int tv_main_secend_item_play = 0x7f090A3F;
    public static final int tv_main_secend_item_title = 0x7f090A40;
    public static final int tv_main_show_descript = 0x7f090A41;
    public static final int tv_main_show_title = 0x7f090A42;
    public static final int tv_mall_activity_des = 0x7f090A43;
    public static final int tv_mall_activity_title = 0x7f090A44;
    public static final int tv_mall_bargain_1 = 0x7f090A45;
    public static final int tv_mall_car_add = 0x7f090A46;
    public static final int tv_mall_car_descript = 0x7f090A47;
    public static final int tv_mall_car_nprice = 0x7f090A48;
    public static final int tv_mall_car_num = 0x7f090A49;
    public static final int tv_mall_car_nums = 0x7f090A4A;
    public static final int tv_mall_car_sub = 0x7f090A4B;
    public static final int tv_mall_car_title = 0x7f090A4C;
    public static final int tv_mall_choice_goods_des = 0x7f090A4D;
    public static final int tv_mall_choice_goods_force = 0x7f090A4E;
    public static final int tv_mall_choice_goods_name = 0x7f090A4F;
    public static final int tv_mall_choice_goods_title = 0x7f090A50;
    public static final int tv_mall_choice_name = 0x7f090A51;
    public static final int tv_mall_detail_comment_descript = 0x7f090A52;
    public static final int tv_mall_detail_comment_like_num = 0x7f090A53;
    public static final int tv_mall_detail_comment_message_num = 0x7f090A54;
    public static final int tv_mall_detail_comment_time = 0x7f090A55;
    public static final int tv_mall_detail_comment_title = 0x7f090A56;
    public static final int tv_mall_fragment_title = 0x7f090A57;
    public static final int tv_mall_goods_chant_enter = 0x7f090A58;
    public static final int tv_mall_goods_chant_name = 0x7f090A59;
    public static final int tv_mall_goods_chant_tag = 0x7f090A5A;
    public static final int tv_mall_goods_detail_category = 0x7f090A5B;
    public static final int tv_mall_goods_detail_comment_count = 0x7f090A5C;
    public static final int tv_mall_goods_detail_hint = 0x7f090A5D;
    public static final int tv_mall_goods_detail_nbean = 0x7f090A5E;
    public static final int tv_mall_goods_detail_nprice = 0x7f090A5F;
    public static final int tv_mall_goods_detail_oprice = 0x7f090A60;
    public static final int tv_mall_goods_detail_pop_close = 0x7f090A61;
    public static final int tv_mall_goods_detail_pop_des = 0x7f090A62;
    public static final int tv_mall_goods_detail_pop_price = 0x7f090A63;
    public static final int tv_mall_goods_detail_pop_server = 0x7f090A64;
    public static final int tv_mall_goods_detail_pop_submit = 0x7f090A65;
    public static final int tv_mall_goods_detail_pop_time = 0x7f090A66;
    public static final int tv_mall_goods_detail_quick_descript = 0x7f090A67;
    public static final int tv_mall_goods_detail_quick_nbean = 0x7f090A68;
    public static final int tv_mall_goods_detail_quick_nprice = 0x7f090A69;
    public static final int tv_mall_goods_detail_quick_num = 0x7f090A6A;
    public static final int tv_mall_goods_detail_quick_nums = 0x7f090A6B;
    public static final int tv_mall_goods_detail_quick_submit = 0x7f090A6C;
    public static final int tv_mall_goods_detail_quick_title = 0x7f090A6D;
    public static final int tv_mall_goods_detail_send = 0x7f090A6E;
    public static final int tv_mall_goods_detail_sole = 0x7f090A6F;
    public static final int tv_mall_goods_detail_title = 0x7f090A70;
    /**
     * The three oprice constants (0x7f090A71 to A73) come before the three price constants (A74 to
     * A76) because 'o' sorts below 'p'. A numbered price is therefore three above the oprice with
     * the same suffix.
     */
    public static final int tv_mall_goods_oprice1 = 0x7f090A71;
    public static final int tv_mall_goods_oprice2 = 0x7f090A72;
    public static final int tv_mall_goods_oprice3 = 0x7f090A73;
    public static final int tv_mall_goods_price1 = 0x7f090A74;
    public static final int tv_mall_goods_price2 = 0x7f090A75;
    public static final int tv_mall_goods_price3 = 0x7f090A76;
    public static final int tv_mall_hot_bprice = 0x7f090A77;
    public static final int tv_mall_hot_descript = 0x7f090A78;
    public static final int tv_mall_hot_nprice = 0x7f090A79;
    public static final int tv_mall_hot_oprice = 0x7f090A7A;
    public static final int tv_mall_hot_title = 0x7f090A7B;
    public static final int tv_mall_new_price = 0x7f090A7C;
    public static final int tv_mall_new_tag = 0x7f090A7D;
    public static final int tv_mall_new_title = 0x7f090A7E;
    public static final int tv_mall_order_detail_address = 0x7f090A7F;
    public static final int tv_mall_order_detail_copy = 0x7f090A80;
    public static final int tv_mall_order_detail_count = 0x7f090A81;
    public static final int tv_mall_order_detail_coupon = 0x7f090A82;
    public static final int tv_mall_order_detail_coupon_name = 0x7f090A83;
    public static final int tv_mall_order_detail_create = 0x7f090A84;
    public static final int tv_mall_order_detail_express = 0x7f090A85;
    public static final int tv_mall_order_detail_express_detail = 0x7f090A86;
    public static final int tv_mall_order_detail_express_name = 0x7f090A87;
    public static final int tv_mall_order_detail_express_num = 0x7f090A88;
    public static final int tv_mall_order_detail_express_time = 0x7f090A89;
    public static final int tv_mall_order_detail_final = 0x7f090A8A;
    public static final int tv_mall_order_detail_id = 0x7f090A8B;
    public static final int tv_mall_order_detail_pay = 0x7f090A8C;
    public static final int tv_mall_order_detail_phone = 0x7f090A8D;
    public static final int tv_mall_order_detail_price = 0x7f090A8E;
    public static final int tv_mall_order_detail_status = 0x7f090A8F;
    public static final int tv_mall_order_detail_total = 0x7f090A90;
    public static final int tv_mall_order_express_copy = 0x7f090A91;
    public static final int tv_mall_order_good_descript = 0x7f090A92;
    public static final int tv_mall_order_good_nprice = 0x7f090A93;
    public static final int tv_mall_order_good_num = 0x7f090A94;
    public static final int tv_mall_order_good_title = 0x7f090A95;
    public static final int tv_mall_order_item_cancel = 0x7f090A96;
    public static final int tv_mall_order_item_goods = 0x7f090A97;
    public static final int tv_mall_order_item_more = 0x7f090A98;
    public static final int tv_mall_order_item_nums = 0x7f090A99;
    public static final int tv_mall_order_item_statu = 0x7f090A9A;
    public static final int tv_mall_order_item_submit = 0x7f090A9B;
    public static final int tv_mall_order_item_time = 0x7f090A9C;
    public static final int tv_mall_order_item_total = 0x7f090A9D;
    public static final int tv_mall_place_address = 0x7f090A9E;
    public static final int tv_mall_place_id = 0x7f090A9F;
    public static final int tv_mall_place_item_bean = 0x7f090AA0;
    public static final int tv_mall_place_item_bprice = 0x7f090AA1;
    public static final int tv_mall_place_item_cash = 0x7f090AA2;
    public static final int tv_mall_place_item_count = 0x7f090AA3;
    public static final int tv_mall_place_item_coupon = 0x7f090AA4;
    public static final int tv_mall_place_item_coupon_other = 0x7f090AA5;
    public static final int tv_mall_place_item_descript = 0x7f090AA6;
    public static final int tv_mall_place_item_express = 0x7f090AA7;
    public static final int tv_mall_place_item_kucun = 0x7f090AA8;
    public static final int tv_mall_place_item_nprice = 0x7f090AA9;
    public static final int tv_mall_place_item_num = 0x7f090AAA;
    /**
     * tv_mall_place_item_nums1 and nums2 are adjacent, at 0x7f090AAB and 0x7f090AAC, and come
     * after tv_mall_place_item_num because the shorter name sorts first.
     */
    public static final int tv_mall_place_item_nums1 = 0x7f090AAB;
    public static final int tv_mall_place_item_nums2 = 0x7f090AAC;
    public static final int tv_mall_place_item_sku = 0x7f090AAD;
    public static final int tv_mall_place_item_title = 0x7f090AAE;
    public static final int tv_mall_place_item_total = 0x7f090AAF;
    public static final int tv_mall_place_item_warning = 0x7f090AB0;
    public static final int tv_mall_place_name = 0x7f090AB1;
    public static final int tv_mall_place_num = 0x7f090AB2;
    public static final int tv_mall_place_pop_coupon_name = 0x7f090AB3;
    public static final int tv_mall_place_pop_submit = 0x7f090AB4;
    public static final int tv_mall_place_price = 0x7f090AB5;
    public static final int tv_mall_place_price_foot = 0x7f090AB6;
    public static final int tv_mall_place_price_head = 0x7f090AB7;
    public static final int tv_mall_place_submit = 0x7f090AB8;
    public static final int tv_mall_search = 0x7f090AB9;
    public static final int tv_mall_search_tag_name = 0x7f090ABA;
    public static final int tv_mall_seckill_descript = 0x7f090ABB;
    public static final int tv_mall_seckill_detail = 0x7f090ABC;
    public static final int tv_mall_seckill_hint = 0x7f090ABD;
    public static final int tv_mall_seckill_nprice = 0x7f090ABE;
    public static final int tv_mall_seckill_title = 0x7f090ABF;
    public static final int tv_mall_welfare_bprice = 0x7f090AC0;
    public static final int tv_mall_welfare_descript = 0x7f090AC1;
    public static final int tv_mall_welfare_nprice = 0x7f090AC2;
    public static final int tv_mall_welfare_title = 0x7f090AC3;
    public static final int tv_marketing = 0x7f090AC4;
    public static final int tv_media_num = 0x7f090AC5;
    public static final int tv_member_name = 0x7f090AC6;
    public static final int tv_message = 0x7f090AC7;
    public static final int tv_message1 = 0x7f090AC8;
    public static final int tv_message2 = 0x7f090AC9;
    public static final int tv_message_count = 0x7f090ACA;
    public static final int tv_message_duration = 0x7f090ACB;
    public static final int tv_message_duration_reply = 0x7f090ACC;
    public static final int tv_message_name = 0x7f090ACD;
    public static final int tv_message_num = 0x7f090ACE;
    public static final int tv_message_text = 0x7f090ACF;
    public static final int tv_message_time = 0x7f090AD0;
    public static final int tv_message_zan = 0x7f090AD1;
    public static final int tv_might_be_like = 0x7f090AD2;
    public static final int tv_mj_vip = 0x7f090AD3;
    public static final int tv_more = 0x7f090AD4;
    public static final int tv_more_ins_title = 0x7f090AD5;
    public static final int tv_more_magee_item = 0x7f090AD6;
    public static final int tv_more_text = 0x7f090AD7;
    public static final int tv_more_topic = 0x7f090AD8;
    public static final int tv_msg = 0x7f090AD9;
    /**
     * tv_musicStatus, tv_musicTime and tv_musicTotal take 0x7f090ADA to ADC. 'S' sorts before 'T',
     * and "Ti" sorts before "To".
     */
    public static final int tv_musicStatus = 0x7f090ADA;
    public static final int tv_musicTime = 0x7f090ADB;
    public static final int tv_musicTotal = 0x7f090ADC;
    public static final int tv_name = 0x7f090ADD;
    public static final int tv_native1 = 0x7f090ADE;
    public static final int tv_native2 = 0x7f090ADF;
    public static final int tv_navi_name = 0x7f090AE0;
    public static final int tv_navigation = 0x7f090AE1;
    /**
     * tv_navigation_1 is 0x7f090AE2, one above tv_navigation, and tv_navigation_2 follows at
     * 0x7f090AE3.
     */
    public static final int tv_navigation_1 = 0x7f090AE2;
    public static final int tv_navigation_2 = 0x7f090AE3;
    /**
     * The suffix here is not an offset: tv_navigation_4 is 0x7f090AE4, just one above
     * tv_navigation_2.
     */
    public static final int tv_navigation_4 = 0x7f090AE4;
    public static final int tv_navigation_5 = 0x7f090AE5;
    public static final int tv_neighbor = 0x7f090AE6;
    public static final int tv_new = 0x7f090AE7;
    public static final int tv_new_tag = 0x7f090AE8;
    public static final int tv_no_data = 0x7f090AE9;
    public static final int tv_no_goods = 0x7f090AEA;
    public static final int tv_no_pay_num = 0x7f090AEB;
    public static final int tv_no_recive_num = 0x7f090AEC;
    public static final int tv_no_send_num = 0x7f090AED;
    public static final int tv_no_sign = 0x7f090AEE;
    public static final int tv_notice = 0x7f090AEF;
    public static final int tv_notify_content = 0x7f090AF0;
    public static final int tv_notify_time = 0x7f090AF1;
    /**
     * tv_notiice (0x7f090AF2) follows tv_notify_time because 'f' sorts below 'i' after "tv_noti".
     * It is a different constant from tv_notice at 0x7f090AEF.
     */
    public static final int tv_notiice = 0x7f090AF2;
    /**
     * tv_num, tv_num0 and tv_num1 take 0x7f090AF3 to AF5, with the bare name first and then the
     * digits in order.
     */
    public static final int tv_num = 0x7f090AF3;
    public static final int tv_num0 = 0x7f090AF4;
    /**
     * The last and largest value in the class is 0x7f090AF5, or 2131296256 + 2805 = 2131299061. It
     * is still below 2147483647, so it stays positive.
     */
    public static final int tv_num1 = 0x7f090AF5;
}
