package com.telvario.magic;

/**
 * Holds one int constant per view id in this package, as Android resource ids of the form
 * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every constant here has package
 * 0x7f and type 0x09, so they all come from one resource type and differ only in the low 16 bits.
 * Values must match the resource table packaged with the app, or view lookups by id return null or
 * the wrong view. Each value must also be unique, because callers may use these constants as
 * switch case labels.
 */
public final class R$id {
    /**
     * These are compile-time constants, so Java copies their values into every class that reads
     * them. If a value changes here, callers must be recompiled too, or they keep the old number.
     * The entry index here is 0x094C, which is 2380 in decimal.
     */
    public static final int tv_cancel = 0x7f09094C;
    /**
     * Entries follow strict byte order of the names, not dictionary order. 'A' (0x41) sorts before
     * '_' (0x5F), so tv_cancelActionSheet (0x7f09094D) comes right after tv_cancel and before
     * tv_cancel_doublebtn_dialog (0x7f09094E).
     */
    public static final int tv_cancelActionSheet = 0x7f09094D;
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
     * tv_curTime gets 0x7f09099E, ahead of tv_current_city_text (0x7f09099F), because the
     * uppercase 'T' sorts before the lowercase 'r'.
     */
    public static final int tv_curTime = 0x7f09099E;
    /**
     * The ids rise by exactly one per name with no gaps. A name added ahead of this point would
     * move every later value by one. The values are therefore only valid within one build, and
     * should not be stored on disk or sent elsewhere for use by another build.
     */
    public static final int tv_current_city_text = 0x7f09099F;
    public static final int tv_current_level = 0x7f0909A0;
    public static final int tv_current_value = 0x7f0909A1;
    /**
     * tv_cursor1, tv_cursor2, tv_cusor1 and tv_cusor2 are four separate entries with four
     * different values, 0x7f0909A2 through 0x7f0909A5. Using one in place of another targets a
     * different view.
     */
    public static final int tv_cursor1 = 0x7f0909A2;
    public static final int tv_cursor2 = 0x7f0909A3;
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
     * The entry index runs straight past the byte boundary: 0x7f0909FF here, then 0x7f090A00 on
     * the next line. The values are plain ints, so code that compares or masks them must treat the
     * whole low 16 bits as a single index.
     */
    public static final int tv_ins_course = 0x7f0909FF;
    /**
     * The type byte stays 0x09 after the low byte wraps, which leaves the id type unchanged. Entry
     * 0x0A00 is 2560.
     */
    public static final int tv_ins_distance = 0x7f090A00;
    public static final int tv_ins_name = 0x7f090A01;
    public static final int tv_interests = 0x7f090A02;
    public static final int tv_intro = 0x7f090A03;
    public static final int tv_inventory = 0x7f090A04;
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
    public static final int tv_loaction_city = 0x7f090A1F;
    /**
     * tv_load_more (0x7f090A20) and tv_loadmore (0x7f090A21) are not aliases. Each layout refers
     * to one of them, and swapping them breaks the lookup in that layout.
     */
    public static final int tv_load_more = 0x7f090A20;
    public static final int tv_loadmore = 0x7f090A21;
    public static final int tv_location = 0x7f090A22;
    /**
     * Worked example: tv_location1 through tv_location8 take 0x7f090A23 through 0x7f090A2A. The
     * eighth entry's index is 0x0A2A, which is 2602.
     */
    public static final int tv_location1 = 0x7f090A23;
    public static final int tv_location2 = 0x7f090A24;
    public static final int tv_location3 = 0x7f090A25;
    public static final int tv_location4 = 0x7f090A26;
    public static final int tv_location5 = 0x7f090A27;
    public static final int tv_location6 = 0x7f090A28;
    public static final int tv_location7 = 0x7f090A29;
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
    public static final int tv_musicStatus = 0x7f090ADA;
    public static final int tv_musicTime = 0x7f090ADB;
    public static final int tv_musicTotal = 0x7f090ADC;
    public static final int tv_name = 0x7f090ADD;
    public static final int tv_native1 = 0x7f090ADE;
    public static final int tv_native2 = 0x7f090ADF;
    public static final int tv_navi_name = 0x7f090AE0;
    public static final int tv_navigation = 0x7f090AE1;
    public static final int tv_navigation_1 = 0x7f090AE2;
    public static final int tv_navigation_2 = 0x7f090AE3;
    /**
     * There is no tv_navigation_3, and the numbering does not skip a slot for it. tv_navigation_2
     * is 0x7f090AE3 and tv_navigation_4 is 0x7f090AE4, because values follow the names that exist,
     * not the digits in them.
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
     * tv_notiice (0x7f090AF2) is its own entry, separate from tv_notice (0x7f090AEF). Code must
     * use the name exactly as written here.
     */
    public static final int tv_notiice = 0x7f090AF2;
    public static final int tv_num = 0x7f090AF3;
    public static final int tv_num0 = 0x7f090AF4;
    /**
     * This is the last entry: index 0x0AF5 is 2805. With the first index at 2380, the range holds
     * 2805 - 2380 + 1 = 426 constants. That matches the 426 fields declared, confirming that no
     * index in the span is skipped.
     */
    public static final int tv_num1 = 0x7f090AF5;
}
