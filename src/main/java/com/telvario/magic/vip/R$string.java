/*
 * Maps string resource names to int ids, while the text itself stays in the app resources. Calls
 * such as Context.getString or TextView.setText look up the text at run time by id, for the
 * device's current locale and configuration. Every field but one is a compile-time constant that
 * javac inlines into the classes that refer to it. movie_ticket_num is set in the static
 * initializer instead, so reading it goes through this class at run time and triggers its
 * initialization.
 */
package com.telvario.magic.vip;

public final class R$string {
    /**
     * Fields run in character-code order of their names, which is why RMB, in capitals, comes
     * before abc_. Through video_vip_tip the values rise in that same order, from 2131755009 here
     * to 2131755346.
     */
    public static final int RMB = 2131755009;
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off = 2131755016;
    public static final int abc_capital_on = 2131755017;
    public static final int abc_menu_alt_shortcut_label = 2131755018;
    public static final int abc_menu_ctrl_shortcut_label = 2131755019;
    public static final int abc_menu_delete_shortcut_label = 2131755020;
    public static final int abc_menu_enter_shortcut_label = 2131755021;
    public static final int abc_menu_function_shortcut_label = 2131755022;
    public static final int abc_menu_meta_shortcut_label = 2131755023;
    public static final int abc_menu_shift_shortcut_label = 2131755024;
    public static final int abc_menu_space_shortcut_label = 2131755025;
    public static final int abc_menu_sym_shortcut_label = 2131755026;
    public static final int abc_prepend_shortcut_label = 2131755027;
    public static final int abc_search_hint = 2131755028;
    public static final int abc_searchview_description_clear = 2131755029;
    public static final int abc_searchview_description_query = 2131755030;
    public static final int abc_searchview_description_search = 2131755031;
    public static final int abc_searchview_description_submit = 2131755032;
    public static final int abc_searchview_description_voice = 2131755033;
    public static final int abc_shareactionprovider_share_with = 2131755034;
    public static final int abc_shareactionprovider_share_with_application = 2131755035;
    public static final int abc_toolbar_collapse_description = 2131755036;
    public static final int alipay_standard_sdk_loading = 2131755040;
    public static final int alipay_standard_sdk_loading_go_auth = 2131755041;
    public static final int alipay_standard_sdk_loading_go_pay = 2131755042;
    /**
     * An id is only an int, so nothing at compile time stops a string id from being passed where a
     * drawable or other resource type is expected. Such a mismatch shows up only at run time, when
     * the lookup fails.
     */
    public static final int app_name = 2131755048;
    public static final int appbar_scrolling_view_behavior = 2131755049;
    public static final int base_state_empty_text = 2131755059;
    public static final int bottom_sheet_behavior = 2131755060;
    public static final int brvah_app_name = 2131755061;
    public static final int brvah_load_end = 2131755062;
    public static final int brvah_load_failed = 2131755063;
    public static final int brvah_loading = 2131755064;
    public static final int button_title_cancel = 2131755065;
    public static final int button_title_ok = 2131755068;
    public static final int cancel = 2131755070;
    public static final int character_counter_content_description = 2131755082;
    public static final int character_counter_pattern = 2131755083;
    public static final int clientType = 2131755084;
    public static final int comment_title = 2131755097;
    public static final int common_cancel = 2131755098;
    public static final int common_comment_def_hint = 2131755099;
    public static final int common_load_end = 2131755100;
    public static final int common_load_failed = 2131755101;
    public static final int common_load_more = 2131755102;
    public static final int common_loading = 2131755103;
    public static final int common_submit = 2131755104;
    public static final int education_pay_text = 2131755127;
    public static final int education_select_title = 2131755128;
    public static final int fab_transformation_scrim_behavior = 2131755131;
    public static final int fab_transformation_sheet_behavior = 2131755132;
    public static final int fragmentation_stack_help = 2131755136;
    public static final int fragmentation_stack_view = 2131755137;
    public static final int guide_brightness = 2131755147;
    public static final int guide_center = 2131755148;
    public static final int guide_control = 2131755149;
    public static final int guide_left_side = 2131755150;
    public static final int guide_progress = 2131755151;
    public static final int guide_right_side = 2131755152;
    public static final int guide_speed = 2131755153;
    public static final int guide_volume = 2131755154;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755155;
    public static final int hint_operating_retry = 2131755156;
    public static final int loading_message = 2131755164;
    public static final int mtrl_chip_close_icon_content_description = 2131755174;
    public static final int no_more_text = 2131755179;
    public static final int ok = 2131755181;
    public static final int open = 2131755182;
    public static final int password_toggle_content_description = 2131755184;
    public static final int path_password_eye = 2131755185;
    public static final int path_password_eye_mask_strike_through = 2131755186;
    public static final int path_password_eye_mask_visible = 2131755187;
    public static final int path_password_strike_through = 2131755188;
    public static final int pickerview_cancel = 2131755200;
    public static final int pickerview_day = 2131755201;
    public static final int pickerview_hours = 2131755202;
    public static final int pickerview_minutes = 2131755203;
    public static final int pickerview_month = 2131755204;
    public static final int pickerview_seconds = 2131755205;
    public static final int pickerview_submit = 2131755206;
    public static final int pickerview_year = 2131755207;
    public static final int picture_all_audio = 2131755208;
    public static final int picture_audio = 2131755209;
    public static final int picture_audio_empty = 2131755210;
    public static final int picture_audio_error = 2131755211;
    public static final int picture_camera = 2131755212;
    public static final int picture_camera_roll = 2131755213;
    public static final int picture_camera_roll_num = 2131755214;
    public static final int picture_cancel = 2131755215;
    public static final int picture_choose_limit_seconds = 2131755216;
    public static final int picture_choose_max_seconds = 2131755217;
    public static final int picture_choose_min_seconds = 2131755218;
    public static final int picture_completed = 2131755219;
    public static final int picture_confirm = 2131755220;
    public static final int picture_data_exception = 2131755221;
    public static final int picture_data_null = 2131755222;
    public static final int picture_done = 2131755223;
    public static final int picture_done_front_num = 2131755224;
    public static final int picture_empty = 2131755225;
    public static final int picture_empty_audio_title = 2131755226;
    public static final int picture_empty_title = 2131755227;
    public static final int picture_error = 2131755228;
    public static final int picture_gif_tag = 2131755229;
    public static final int picture_go_setting = 2131755230;
    public static final int picture_jurisdiction = 2131755231;
    public static final int picture_know = 2131755232;
    public static final int picture_long_chart = 2131755233;
    public static final int picture_message_audio_max_num = 2131755234;
    public static final int picture_message_max_num = 2131755235;
    public static final int picture_message_video_max_num = 2131755236;
    public static final int picture_min_img_num = 2131755237;
    public static final int picture_min_video_num = 2131755238;
    public static final int picture_not_crop_data = 2131755239;
    public static final int picture_original_image = 2131755240;
    public static final int picture_pause_audio = 2131755241;
    public static final int picture_photo_camera = 2131755242;
    public static final int picture_photo_pictures = 2131755243;
    public static final int picture_photo_recording = 2131755244;
    public static final int picture_photograph = 2131755245;
    public static final int picture_play_audio = 2131755246;
    public static final int picture_please = 2131755247;
    public static final int picture_please_select = 2131755248;
    public static final int picture_preview = 2131755249;
    public static final int picture_preview_image_num = 2131755250;
    public static final int picture_preview_num = 2131755251;
    public static final int picture_prompt = 2131755252;
    public static final int picture_prompt_content = 2131755253;
    public static final int picture_quit_audio = 2131755254;
    public static final int picture_record_video = 2131755255;
    public static final int picture_recording_time_is_short = 2131755256;
    public static final int picture_rule = 2131755257;
    public static final int picture_save_error = 2131755258;
    public static final int picture_save_success = 2131755259;
    public static final int picture_select = 2131755260;
    public static final int picture_send = 2131755261;
    public static final int picture_send_num = 2131755262;
    public static final int picture_stop_audio = 2131755263;
    public static final int picture_take_picture = 2131755264;
    public static final int picture_tape = 2131755265;
    public static final int picture_video_error = 2131755266;
    public static final int picture_video_toast = 2131755267;
    public static final int picture_warning = 2131755268;
    public static final int privacy_title = 2131755272;
    public static final int search_menu_title = 2131755288;
    public static final int see_adv_get_thirty_min_vip_tip = 2131755296;
    public static final int srl_component_falsify = 2131755298;
    public static final int srl_content_empty = 2131755299;
    public static final int srl_footer_failed = 2131755300;
    public static final int srl_footer_finish = 2131755301;
    public static final int srl_footer_loading = 2131755302;
    public static final int srl_footer_nothing = 2131755303;
    public static final int srl_footer_pulling = 2131755304;
    public static final int srl_footer_refreshing = 2131755305;
    public static final int srl_footer_release = 2131755306;
    public static final int srl_header_failed = 2131755307;
    public static final int srl_header_finish = 2131755308;
    public static final int srl_header_loading = 2131755309;
    public static final int srl_header_pulling = 2131755310;
    public static final int srl_header_refreshing = 2131755311;
    public static final int srl_header_release = 2131755312;
    public static final int srl_header_secondary = 2131755313;
    public static final int srl_header_update = 2131755314;
    public static final int status_bar_notification_info_overflow = 2131755315;
    /**
     * Names such as this one and clientType keep their capital letters, and Java code must spell
     * them with exactly that case.
     */
    public static final int stfErrorMessage = 2131755318;
    public static final int stfOfflineMessage = 2131755321;
    public static final int topic_title = 2131755331;
    public static final int ucrop_crop = 2131755333;
    public static final int ucrop_gif_tag = 2131755334;
    public static final int ucrop_label_edit_photo = 2131755335;
    public static final int ucrop_label_original = 2131755336;
    public static final int ucrop_menu_crop = 2131755337;
    public static final int ucrop_rotate = 2131755338;
    public static final int ucrop_scale = 2131755339;
    public static final int video_danmu_vip_adv_tip = 2131755341;
    public static final int video_danmu_vip_tip = 2131755342;
    public static final int video_limit_tip = 2131755343;
    public static final int video_no_more = 2131755344;
    public static final int video_vip_adv_tip = 2131755345;
    public static final int video_vip_tip = 2131755346;
    /**
     * This is a blank final assigned in the static block below, so it is not a constant
     * expression. It cannot appear as a switch case label or as an annotation value, and callers
     * read it from this class instead of inlining it. Its value 2131755173 falls between
     * loading_message (2131755164) and mtrl_chip_close_icon_content_description (2131755174), even
     * though the field is declared last.
     */
    public static final int movie_ticket_num;

    static {
        // This is the only assignment to movie_ticket_num, and it runs once, when the class is
        // first initialized. A blank final must be assigned exactly once on every path, or
        // compilation fails.
        movie_ticket_num = 2131755173;
    }

    /**
     * The constructor is private so the class is never instantiated, and its ids are reached only
     * as static fields.
     */
    private R$string() {
    }
}
