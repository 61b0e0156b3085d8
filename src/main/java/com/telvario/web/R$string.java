/*
 * Maps each string name to a fixed int identifier, so code can refer to a text resource through a
 * compile-time constant instead of by its name. The class holds no state beyond these constants.
 * Every field is a static final int with a literal value, so the Java compiler copies each value
 * into any class that reads it. A caller therefore keeps the values it was compiled against until
 * it is itself recompiled, which matters whenever an ID here changes.
 */
package com.telvario.web;

/**
 * Final, with only static members and a private constructor: nothing can subclass it, and no call
 * order or shared mutable state is involved.
 */
public final class R$string {
    /**
     * Fields are listed in the order their names sort by character code, and the IDs rise in that
     * same order. RMB starts with an upper-case letter, which sorts before every lower-case one,
     * so it takes the lowest value, 0x7f100001.
     */
    public static final int RMB = 0x7f100001;
    /**
     * Each value follows the Android resource ID layout of a package byte, a type byte and a
     * 16-bit entry index. Every constant in this class starts with 0x7f10, so only the low 16 bits
     * tell them apart; here 0x7f100002 is entry 2.
     */
    public static final int abc_action_bar_home_description = 0x7f100002;
    public static final int abc_action_bar_up_description = 0x7f100003;
    public static final int abc_action_menu_overflow_description = 0x7f100004;
    public static final int abc_action_mode_done = 0x7f100005;
    public static final int abc_activity_chooser_view_see_all = 0x7f100006;
    public static final int abc_activitychooserview_choose_application = 0x7f100007;
    public static final int abc_capital_off = 0x7f100008;
    public static final int abc_capital_on = 0x7f100009;
    public static final int abc_menu_alt_shortcut_label = 0x7f10000a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000b;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000c;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000d;
    public static final int abc_menu_function_shortcut_label = 0x7f10000e;
    public static final int abc_menu_meta_shortcut_label = 0x7f10000f;
    public static final int abc_menu_shift_shortcut_label = 0x7f100010;
    public static final int abc_menu_space_shortcut_label = 0x7f100011;
    public static final int abc_menu_sym_shortcut_label = 0x7f100012;
    public static final int abc_prepend_shortcut_label = 0x7f100013;
    public static final int abc_search_hint = 0x7f100014;
    public static final int abc_searchview_description_clear = 0x7f100015;
    public static final int abc_searchview_description_query = 0x7f100016;
    public static final int abc_searchview_description_search = 0x7f100017;
    public static final int abc_searchview_description_submit = 0x7f100018;
    public static final int abc_searchview_description_voice = 0x7f100019;
    public static final int abc_shareactionprovider_share_with = 0x7f10001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
    public static final int abc_toolbar_collapse_description = 0x7f10001c;
    /**
     * The step from 0x7f10001c on the line above to 0x7f100020 here shows that entry indexes skip
     * values. No code may derive one ID by adding an offset to another, or assume that
     * neighbouring names hold neighbouring numbers.
     */
    public static final int alipay_standard_sdk_loading = 0x7f100020;
    public static final int alipay_standard_sdk_loading_go_auth = 0x7f100021;
    public static final int alipay_standard_sdk_loading_go_pay = 0x7f100022;
    public static final int androidx_startup = 0x7f100026;
    public static final int app_name = 0x7f100028;
    public static final int appbar_scrolling_view_behavior = 0x7f100029;
    public static final int base_state_empty_text = 0x7f100033;
    public static final int bottom_sheet_behavior = 0x7f100034;
    public static final int brvah_app_name = 0x7f100035;
    public static final int brvah_load_end = 0x7f100036;
    public static final int brvah_load_failed = 0x7f100037;
    public static final int brvah_loading = 0x7f100038;
    public static final int button_title_cancel = 0x7f100039;
    /**
     * Another skip: button_title_cancel is 0x7f100039 and this one is 0x7f10003c, three apart even
     * though the two names are adjacent in the listing.
     */
    public static final int button_title_ok = 0x7f10003c;
    public static final int character_counter_content_description = 0x7f10004a;
    /**
     * Only the identifier lives here; the text itself, and any placeholders a pattern may contain,
     * sit in the resource table the ID points to. Nothing in this class tells how many format
     * arguments a string expects.
     */
    public static final int character_counter_pattern = 0x7f10004b;
    /**
     * Like every field in the class, this is the ID of a string resource, not the value that the
     * string holds.
     */
    public static final int clientType = 0x7f10004c;
    public static final int comment_title = 0x7f100059;
    public static final int common_cancel = 0x7f10005a;
    public static final int common_comment_def_hint = 0x7f10005b;
    public static final int common_load_end = 0x7f10005c;
    public static final int common_load_failed = 0x7f10005d;
    public static final int common_load_more = 0x7f10005e;
    public static final int common_loading = 0x7f10005f;
    public static final int common_submit = 0x7f100060;
    public static final int fab_transformation_scrim_behavior = 0x7f10007b;
    public static final int fab_transformation_sheet_behavior = 0x7f10007c;
    public static final int fragmentation_stack_help = 0x7f100080;
    public static final int fragmentation_stack_view = 0x7f100081;
    public static final int game_reward_message = 0x7f100083;
    public static final int game_target_message = 0x7f100084;
    public static final int go_to_open_float_ask = 0x7f100087;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f100093;
    public static final int hint_operating_retry = 0x7f100094;
    public static final int loading_message = 0x7f10009c;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1000a6;
    public static final int no_float_permission = 0x7f1000a9;
    public static final int no_more_text = 0x7f1000ab;
    public static final int password_toggle_content_description = 0x7f1000b0;
    public static final int path_password_eye = 0x7f1000b1;
    public static final int path_password_eye_mask_strike_through = 0x7f1000b2;
    public static final int path_password_eye_mask_visible = 0x7f1000b3;
    public static final int path_password_strike_through = 0x7f1000b4;
    public static final int pickerview_cancel = 0x7f1000c0;
    public static final int pickerview_day = 0x7f1000c1;
    public static final int pickerview_hours = 0x7f1000c2;
    public static final int pickerview_minutes = 0x7f1000c3;
    public static final int pickerview_month = 0x7f1000c4;
    public static final int pickerview_seconds = 0x7f1000c5;
    public static final int pickerview_submit = 0x7f1000c6;
    public static final int pickerview_year = 0x7f1000c7;
    /**
     * From picture_all_audio at 0x7f1000c8 to picture_warning at 0x7f100104 the entries run
     * without a gap: 0x104 - 0xc8 + 1 = 0x3d, which is 61 consecutive constants.
     */
    public static final int picture_all_audio = 0x7f1000c8;
    public static final int picture_audio = 0x7f1000c9;
    public static final int picture_audio_empty = 0x7f1000ca;
    public static final int picture_audio_error = 0x7f1000cb;
    public static final int picture_camera = 0x7f1000cc;
    public static final int picture_camera_roll = 0x7f1000cd;
    public static final int picture_camera_roll_num = 0x7f1000ce;
    public static final int picture_cancel = 0x7f1000cf;
    public static final int picture_choose_limit_seconds = 0x7f1000d0;
    public static final int picture_choose_max_seconds = 0x7f1000d1;
    public static final int picture_choose_min_seconds = 0x7f1000d2;
    public static final int picture_completed = 0x7f1000d3;
    public static final int picture_confirm = 0x7f1000d4;
    public static final int picture_data_exception = 0x7f1000d5;
    public static final int picture_data_null = 0x7f1000d6;
    public static final int picture_done = 0x7f1000d7;
    public static final int picture_done_front_num = 0x7f1000d8;
    public static final int picture_empty = 0x7f1000d9;
    public static final int picture_empty_audio_title = 0x7f1000da;
    public static final int picture_empty_title = 0x7f1000db;
    public static final int picture_error = 0x7f1000dc;
    public static final int picture_gif_tag = 0x7f1000dd;
    public static final int picture_go_setting = 0x7f1000de;
    public static final int picture_jurisdiction = 0x7f1000df;
    public static final int picture_know = 0x7f1000e0;
    public static final int picture_long_chart = 0x7f1000e1;
    public static final int picture_message_audio_max_num = 0x7f1000e2;
    public static final int picture_message_max_num = 0x7f1000e3;
    public static final int picture_message_video_max_num = 0x7f1000e4;
    public static final int picture_min_img_num = 0x7f1000e5;
    public static final int picture_min_video_num = 0x7f1000e6;
    public static final int picture_not_crop_data = 0x7f1000e7;
    public static final int picture_original_image = 0x7f1000e8;
    public static final int picture_pause_audio = 0x7f1000e9;
    public static final int picture_photo_camera = 0x7f1000ea;
    public static final int picture_photo_pictures = 0x7f1000eb;
    public static final int picture_photo_recording = 0x7f1000ec;
    public static final int picture_photograph = 0x7f1000ed;
    public static final int picture_play_audio = 0x7f1000ee;
    public static final int picture_please = 0x7f1000ef;
    public static final int picture_please_select = 0x7f1000f0;
    public static final int picture_preview = 0x7f1000f1;
    public static final int picture_preview_image_num = 0x7f1000f2;
    public static final int picture_preview_num = 0x7f1000f3;
    public static final int picture_prompt = 0x7f1000f4;
    public static final int picture_prompt_content = 0x7f1000f5;
    public static final int picture_quit_audio = 0x7f1000f6;
    public static final int picture_record_video = 0x7f1000f7;
    public static final int picture_recording_time_is_short = 0x7f1000f8;
    public static final int picture_rule = 0x7f1000f9;
    public static final int picture_save_error = 0x7f1000fa;
    public static final int picture_save_success = 0x7f1000fb;
    public static final int picture_select = 0x7f1000fc;
    public static final int picture_send = 0x7f1000fd;
    public static final int picture_send_num = 0x7f1000fe;
    public static final int picture_stop_audio = 0x7f1000ff;
    public static final int picture_take_picture = 0x7f100100;
    public static final int picture_tape = 0x7f100101;
    public static final int picture_video_error = 0x7f100102;
    public static final int picture_video_toast = 0x7f100103;
    public static final int picture_warning = 0x7f100104;
    /**
     * After the consecutive picture_ block, the values jump again, from 0x7f100104 to 0x7f100108.
     */
    public static final int privacy_title = 0x7f100108;
    public static final int search_menu_title = 0x7f100118;
    /**
     * Entries 0x122 through 0x132 are consecutive as well: 0x132 - 0x122 + 1 = 17 constants, all
     * sharing the srl_ prefix.
     */
    public static final int srl_component_falsify = 0x7f100122;
    public static final int srl_content_empty = 0x7f100123;
    public static final int srl_footer_failed = 0x7f100124;
    public static final int srl_footer_finish = 0x7f100125;
    public static final int srl_footer_loading = 0x7f100126;
    public static final int srl_footer_nothing = 0x7f100127;
    public static final int srl_footer_pulling = 0x7f100128;
    public static final int srl_footer_refreshing = 0x7f100129;
    public static final int srl_footer_release = 0x7f10012a;
    public static final int srl_header_failed = 0x7f10012b;
    public static final int srl_header_finish = 0x7f10012c;
    public static final int srl_header_loading = 0x7f10012d;
    public static final int srl_header_pulling = 0x7f10012e;
    public static final int srl_header_refreshing = 0x7f10012f;
    public static final int srl_header_release = 0x7f100130;
    public static final int srl_header_secondary = 0x7f100131;
    public static final int srl_header_update = 0x7f100132;
    public static final int status_bar_notification_info_overflow = 0x7f100133;
    /**
     * Mixed-case names such as this one still sort by character code: "sta" comes before "stf"
     * because 'a' precedes 'f', so status_bar_notification_info_overflow takes the lower ID.
     */
    public static final int stfErrorMessage = 0x7f100136;
    /**
     * This is three entries above stfErrorMessage, 0x7f100139 against 0x7f100136.
     */
    public static final int stfOfflineMessage = 0x7f100139;
    public static final int ucrop_crop = 0x7f100145;
    public static final int ucrop_gif_tag = 0x7f100146;
    public static final int ucrop_label_edit_photo = 0x7f100147;
    public static final int ucrop_label_original = 0x7f100148;
    public static final int ucrop_menu_crop = 0x7f100149;
    public static final int ucrop_rotate = 0x7f10014a;
    /**
     * This is the highest value in the class, 0x7f10014b, which is entry index 0x14b, or 331.
     */
    public static final int ucrop_scale = 0x7f10014b;

    /**
     * Being private and empty, the constructor cannot be called from outside the class, so the
     * class only groups the constants above.
     */
    private R$string() {
    }
}
