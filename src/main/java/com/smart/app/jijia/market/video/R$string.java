/*
 * Gives each string resource name a fixed int identifier. Other code refers to a string by this
 * number rather than by its text. The fields are compile-time constants, so every class that reads
 * one gets the number copied in when it is compiled. The class holds no state and needs no call
 * order. Its 259 identifiers run without gaps from 0x7f0a0000 to 0x7f0a0102, in ASCII order of
 * name.
 */
package com.smart.app.jijia.market.video;

/**
 * Marked final so no subclass can exist, which leaves this as a pure holder of static constants.
 */
public final class R$string {
  /**
   * This is the first identifier. Each later one is this value plus its position in the list. For
   * example, abc_action_mode_done is fourth, so it gets 0x7f0a0000 + 3 = 0x7f0a0003.
   */
  public static final int abc_action_bar_home_description = 0x7f0a0000;

  /**
   * No two constants share a value, since each is one more than the one before. A duplicate would
   * make two names resolve to the same resource.
   */
  public static final int abc_action_bar_up_description = 0x7f0a0001;

  public static final int abc_action_menu_overflow_description = 0x7f0a0002;

  public static final int abc_action_mode_done = 0x7f0a0003;

  public static final int abc_activity_chooser_view_see_all = 0x7f0a0004;

  public static final int abc_activitychooserview_choose_application = 0x7f0a0005;

  /**
   * Names are compared character by character, so abc_capital_off (0x06) comes before
   * abc_capital_on (0x07) because 'f' precedes 'n'.
   */
  public static final int abc_capital_off = 0x7f0a0006;

  public static final int abc_capital_on = 0x7f0a0007;

  /**
   * The twelve font_family entries take 0x7f0a0008 through 0x7f0a0013. body_1 precedes body_2
   * because the digit 1 sorts before 2.
   */
  public static final int abc_font_family_body_1_material = 0x7f0a0008;

  public static final int abc_font_family_body_2_material = 0x7f0a0009;

  public static final int abc_font_family_button_material = 0x7f0a000a;

  public static final int abc_font_family_caption_material = 0x7f0a000b;

  public static final int abc_font_family_display_1_material = 0x7f0a000c;

  public static final int abc_font_family_display_2_material = 0x7f0a000d;

  public static final int abc_font_family_display_3_material = 0x7f0a000e;

  public static final int abc_font_family_display_4_material = 0x7f0a000f;

  public static final int abc_font_family_headline_material = 0x7f0a0010;

  public static final int abc_font_family_menu_material = 0x7f0a0011;

  public static final int abc_font_family_subhead_material = 0x7f0a0012;

  public static final int abc_font_family_title_material = 0x7f0a0013;

  public static final int abc_menu_alt_shortcut_label = 0x7f0a0014;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0a0015;

  public static final int abc_menu_delete_shortcut_label = 0x7f0a0016;

  public static final int abc_menu_enter_shortcut_label = 0x7f0a0017;

  public static final int abc_menu_function_shortcut_label = 0x7f0a0018;

  public static final int abc_menu_meta_shortcut_label = 0x7f0a0019;

  public static final int abc_menu_shift_shortcut_label = 0x7f0a001a;

  public static final int abc_menu_space_shortcut_label = 0x7f0a001b;

  public static final int abc_menu_sym_shortcut_label = 0x7f0a001c;

  /**
   * The ordering uses the whole name and not a shared suffix. So abc_prepend_shortcut_label (0x1d)
   * follows the nine abc_menu_ shortcut labels at 0x14 through 0x1c, because "p" sorts after "m".
   */
  public static final int abc_prepend_shortcut_label = 0x7f0a001d;

  public static final int abc_search_hint = 0x7f0a001e;

  public static final int abc_searchview_description_clear = 0x7f0a001f;

  public static final int abc_searchview_description_query = 0x7f0a0020;

  public static final int abc_searchview_description_search = 0x7f0a0021;

  public static final int abc_searchview_description_submit = 0x7f0a0022;

  public static final int abc_searchview_description_voice = 0x7f0a0023;

  public static final int abc_shareactionprovider_share_with = 0x7f0a0024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0a0025;

  public static final int abc_toolbar_collapse_description = 0x7f0a0026;

  /**
   * The shorter name ad gets 0x7f0a0027, after every abc_ name because 'd' follows 'b'. It comes
   * before add_card because a name that is a prefix of another sorts first.
   */
  public static final int ad = 0x7f0a0027;

  public static final int add_card = 0x7f0a0028;

  public static final int app_activity_name = 0x7f0a0029;

  public static final int app_name = 0x7f0a002a;

  public static final int auth_message1 = 0x7f0a002b;

  public static final int auth_message2 = 0x7f0a002c;

  public static final int auth_message3 = 0x7f0a002d;

  public static final int bottom_area_card = 0x7f0a002e;

  public static final int bottom_loading = 0x7f0a002f;

  public static final int browser_error_failed = 0x7f0a0030;

  public static final int browser_error_reload = 0x7f0a0031;

  public static final int build_app_activity_name = 0x7f0a0032;

  public static final int build_app_name = 0x7f0a0033;

  public static final int cancel_download_apk = 0x7f0a0034;

  public static final int card_item_refresh_textView_text = 0x7f0a0035;

  public static final int check_channel = 0x7f0a0036;

  public static final int check_have_no_version = 0x7f0a0037;

  public static final int check_have_version = 0x7f0a0038;

  public static final int check_isIncUpgrade = 0x7f0a0039;

  public static final int check_newversion_info = 0x7f0a003a;

  public static final int check_result = 0x7f0a003b;

  public static final int check_result_def = 0x7f0a003c;

  public static final int check_version = 0x7f0a003d;

  public static final int click_to_skip = 0x7f0a003e;

  public static final int continue_download_apk = 0x7f0a003f;

  public static final int data_load_fail = 0x7f0a0040;

  public static final int download_apk = 0x7f0a0041;

  public static final int download_complete = 0x7f0a0042;

  public static final int download_continue = 0x7f0a0043;

  public static final int download_curlength = 0x7f0a0044;

  public static final int download_delete_error_file = 0x7f0a0045;

  public static final int download_event = 0x7f0a0046;

  public static final int download_filetotalSize = 0x7f0a0047;

  public static final int download_install = 0x7f0a0048;

  public static final int download_installing = 0x7f0a0049;

  public static final int download_localPath = 0x7f0a004a;

  /**
   * A name that extends another sorts right after it, so download_localPath is 0x4a and
   * download_localPath_def is 0x4b.
   */
  public static final int download_localPath_def = 0x7f0a004b;

  public static final int download_net_type = 0x7f0a004c;

  public static final int download_net_type_mobile = 0x7f0a004d;

  public static final int download_net_type_wifi = 0x7f0a004e;

  public static final int download_open = 0x7f0a004f;

  public static final int download_pause = 0x7f0a0050;

  public static final int download_progress = 0x7f0a0051;

  public static final int download_redownload = 0x7f0a0052;

  public static final int download_result = 0x7f0a0053;

  public static final int download_start = 0x7f0a0054;

  public static final int error_code = 0x7f0a0055;

  public static final int fail_load_text = 0x7f0a0056;

  public static final int hours_ago = 0x7f0a0057;

  /**
   * In ASCII, uppercase letters sort before lowercase ones. So info_DownloadFileSize through
   * info_TotalFileSize take 0x58 to 0x5c, ahead of info_haveNewVersion at 0x7f0a005d.
   */
  public static final int info_DownloadFileSize = 0x7f0a0058;

  public static final int info_NewVersionNum = 0x7f0a0059;

  public static final int info_ReleaseNote = 0x7f0a005a;

  public static final int info_ReleaseNoteForHtml = 0x7f0a005b;

  public static final int info_TotalFileSize = 0x7f0a005c;

  public static final int info_haveNewVersion = 0x7f0a005d;

  public static final int info_isForceMode = 0x7f0a005e;

  public static final int info_isPatchFile = 0x7f0a005f;

  public static final int info_stream_use_more_data_tip = 0x7f0a0060;

  public static final int install_apk = 0x7f0a0061;

  public static final int install_isShield = 0x7f0a0062;

  public static final int install_result = 0x7f0a0063;

  public static final int just_now = 0x7f0a0064;

  /**
   * The underscore (0x5f) sorts below the letter i (0x69). So load_again gets 0x65, ahead of
   * loading_fail at 0x66. The same rule places refresh_count_hint before refreshing.
   */
  public static final int load_again = 0x7f0a0065;

  public static final int loading_fail = 0x7f0a0066;

  public static final int minutes_ago = 0x7f0a0067;

  public static final int news_card_title = 0x7f0a0068;

  public static final int no_net = 0x7f0a0069;

  public static final int pause_download_apk = 0x7f0a006a;

  public static final int point_recharger = 0x7f0a006b;

  public static final int pull_to_refresh = 0x7f0a006c;

  public static final int refresh_count_hint = 0x7f0a006d;

  public static final int refreshing = 0x7f0a006e;

  public static final int release_to_refresh = 0x7f0a006f;

  public static final int sdk_version = 0x7f0a0070;

  public static final int search_menu_title = 0x7f0a0071;

  /**
   * Only the identifier lives here. Any text for these entries sits in the resource table and must
   * be looked up by this number at run time, so these constants alone do not reveal their content.
   */
  public static final int smart_ads_api_api_path = 0x7f0a0072;

  public static final int smart_ads_api_log_path = 0x7f0a0073;

  public static final int smart_ads_api_spot_path = 0x7f0a0074;

  public static final int smart_ads_host_domain = 0x7f0a0075;

  /**
   * Each _test name directly follows its base name: 0x75 then 0x76 for the ads host pair, and 0x78
   * then 0x79 for the stats pair.
   */
  public static final int smart_ads_host_domain_test = 0x7f0a0076;

  public static final int smart_stats_api_log_path = 0x7f0a0077;

  public static final int smart_stats_host_domain = 0x7f0a0078;

  public static final int smart_stats_host_domain_test = 0x7f0a0079;

  public static final int status_bar_notification_info_overflow = 0x7f0a007a;

  public static final int system_default_channel = 0x7f0a007b;

  public static final int tab_discover = 0x7f0a007c;

  public static final int tab_mine = 0x7f0a007d;

  public static final int tab_rec = 0x7f0a007e;

  public static final int touch_tip = 0x7f0a007f;

  /**
   * Name ordering keeps entries with a shared prefix together. This prefix runs from 0x7f0a0080 to
   * 0x7f0a00b0, which is 176 - 128 + 1 = 49 identifiers.
   */
  public static final int tt_appdownloader_button_cancel_download = 0x7f0a0080;

  public static final int tt_appdownloader_button_queue_for_wifi = 0x7f0a0081;

  public static final int tt_appdownloader_button_start_now = 0x7f0a0082;

  public static final int tt_appdownloader_download_percent = 0x7f0a0083;

  public static final int tt_appdownloader_download_remaining = 0x7f0a0084;

  public static final int tt_appdownloader_download_unknown_title = 0x7f0a0085;

  public static final int tt_appdownloader_duration_hours = 0x7f0a0086;

  public static final int tt_appdownloader_duration_minutes = 0x7f0a0087;

  public static final int tt_appdownloader_duration_seconds = 0x7f0a0088;

  public static final int tt_appdownloader_jump_unknown_source = 0x7f0a0089;

  public static final int tt_appdownloader_label_cancel = 0x7f0a008a;

  public static final int tt_appdownloader_label_cancel_directly = 0x7f0a008b;

  public static final int tt_appdownloader_label_ok = 0x7f0a008c;

  public static final int tt_appdownloader_label_reserve_wifi = 0x7f0a008d;

  public static final int tt_appdownloader_notification_download = 0x7f0a008e;

  public static final int tt_appdownloader_notification_download_complete_open = 0x7f0a008f;

  public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f0a0090;

  /**
   * The declaration wraps onto two lines but still holds one identifier. 0x7f0a0091 follows
   * 0x7f0a0090 on the line before with no skip.
   */
  public static final int tt_appdownloader_notification_download_complete_without_install =
      0x7f0a0091;

  public static final int tt_appdownloader_notification_download_continue = 0x7f0a0092;

  public static final int tt_appdownloader_notification_download_delete = 0x7f0a0093;

  public static final int tt_appdownloader_notification_download_failed = 0x7f0a0094;

  public static final int tt_appdownloader_notification_download_install = 0x7f0a0095;

  public static final int tt_appdownloader_notification_download_open = 0x7f0a0096;

  public static final int tt_appdownloader_notification_download_pause = 0x7f0a0097;

  public static final int tt_appdownloader_notification_download_restart = 0x7f0a0098;

  public static final int tt_appdownloader_notification_download_resume = 0x7f0a0099;

  public static final int tt_appdownloader_notification_download_space_failed = 0x7f0a009a;

  public static final int tt_appdownloader_notification_download_waiting_net = 0x7f0a009b;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f0a009c;

  public static final int tt_appdownloader_notification_downloading = 0x7f0a009d;

  public static final int tt_appdownloader_notification_install_finished_open = 0x7f0a009e;

  public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f0a009f;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f0a00a0;

  public static final int tt_appdownloader_notification_no_internet_error = 0x7f0a00a1;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f0a00a2;

  public static final int tt_appdownloader_notification_paused_in_background = 0x7f0a00a3;

  public static final int tt_appdownloader_notification_pausing = 0x7f0a00a4;

  public static final int tt_appdownloader_notification_prepare = 0x7f0a00a5;

  public static final int tt_appdownloader_notification_request_btn_no = 0x7f0a00a6;

  public static final int tt_appdownloader_notification_request_btn_yes = 0x7f0a00a7;

  public static final int tt_appdownloader_notification_request_message = 0x7f0a00a8;

  public static final int tt_appdownloader_notification_request_title = 0x7f0a00a9;

  /**
   * The wrapped line holds 0x7f0a00aa, one more than the request_title entry above it. Numbering
   * continues at 0x7f0a00ab on the next field.
   */
  public static final int tt_appdownloader_notification_waiting_download_complete_handler =
      0x7f0a00aa;

  public static final int tt_appdownloader_resume_in_wifi = 0x7f0a00ab;

  public static final int tt_appdownloader_tip = 0x7f0a00ac;

  public static final int tt_appdownloader_wifi_recommended_body = 0x7f0a00ad;

  public static final int tt_appdownloader_wifi_recommended_title = 0x7f0a00ae;

  public static final int tt_appdownloader_wifi_required_body = 0x7f0a00af;

  public static final int tt_appdownloader_wifi_required_title = 0x7f0a00b0;

  /**
   * tt_ sorts before ttdp_ because '_' (0x5f) is lower than 'd' (0x64). This block therefore
   * starts at 0x7f0a00b1 and runs to 0x7f0a00f5, covering 69 entries.
   */
  public static final int ttdp_back_tip = 0x7f0a00b1;

  public static final int ttdp_complete = 0x7f0a00b2;

  public static final int ttdp_dislike_index_dislike_hint = 0x7f0a00b3;

  public static final int ttdp_dislike_index_dislike_text = 0x7f0a00b4;

  public static final int ttdp_dislike_toast = 0x7f0a00b5;

  public static final int ttdp_dislike_video = 0x7f0a00b6;

  public static final int ttdp_draw_item_native_ad_click_retry_text = 0x7f0a00b7;

  public static final int ttdp_news_draw_video_text = 0x7f0a00b8;

  public static final int ttdp_news_error_toast_text = 0x7f0a00b9;

  public static final int ttdp_news_favor_cancel_text = 0x7f0a00ba;

  public static final int ttdp_news_favor_success_text = 0x7f0a00bb;

  public static final int ttdp_news_favor_text = 0x7f0a00bc;

  public static final int ttdp_news_has_favor_text = 0x7f0a00bd;

  public static final int ttdp_news_has_like_text = 0x7f0a00be;

  public static final int ttdp_news_like_text = 0x7f0a00bf;

  public static final int ttdp_news_loading_text = 0x7f0a00c0;

  public static final int ttdp_news_no_data = 0x7f0a00c1;

  public static final int ttdp_news_no_network_tip = 0x7f0a00c2;

  public static final int ttdp_news_no_update_toast_text = 0x7f0a00c3;

  public static final int ttdp_news_share_text = 0x7f0a00c4;

  public static final int ttdp_news_stick_text = 0x7f0a00c5;

  public static final int ttdp_news_update_toast_text = 0x7f0a00c6;

  public static final int ttdp_news_update_toast_text_for_recommendation = 0x7f0a00c7;

  public static final int ttdp_no_more_data_tip = 0x7f0a00c8;

  public static final int ttdp_open_live_from_micro_video_failed_hint = 0x7f0a00c9;

  public static final int ttdp_privacy_desc = 0x7f0a00ca;

  public static final int ttdp_red_first_tip = 0x7f0a00cb;

  public static final int ttdp_report_fail_tip = 0x7f0a00cc;

  public static final int ttdp_report_item_select_tip = 0x7f0a00cd;

  public static final int ttdp_report_no_network_tip = 0x7f0a00ce;

  public static final int ttdp_report_original_correct_link_tip = 0x7f0a00cf;

  public static final int ttdp_report_original_link_tip = 0x7f0a00d0;

  public static final int ttdp_report_success_tip = 0x7f0a00d1;

  public static final int ttdp_request_fail_tip = 0x7f0a00d2;

  public static final int ttdp_search_related = 0x7f0a00d3;

  public static final int ttdp_str_author_page_error = 0x7f0a00d4;

  public static final int ttdp_str_back = 0x7f0a00d5;

  public static final int ttdp_str_cancel = 0x7f0a00d6;

  public static final int ttdp_str_choose = 0x7f0a00d7;

  /**
   * ttdp_str_comment_count2 (0xd9) follows ttdp_str_comment_count (0xd8) because the shorter name
   * is a prefix of the longer one.
   */
  public static final int ttdp_str_comment_count = 0x7f0a00d8;

  public static final int ttdp_str_comment_count2 = 0x7f0a00d9;

  public static final int ttdp_str_comment_tag1 = 0x7f0a00da;

  public static final int ttdp_str_comment_tag2 = 0x7f0a00db;

  public static final int ttdp_str_copy_success = 0x7f0a00dc;

  public static final int ttdp_str_copylink = 0x7f0a00dd;

  public static final int ttdp_str_draw_comment_error = 0x7f0a00de;

  public static final int ttdp_str_draw_guide = 0x7f0a00df;

  public static final int ttdp_str_draw_more = 0x7f0a00e0;

  public static final int ttdp_str_draw_ringtone = 0x7f0a00e1;

  public static final int ttdp_str_error_tip1 = 0x7f0a00e2;

  public static final int ttdp_str_look_more = 0x7f0a00e3;

  public static final int ttdp_str_network_error = 0x7f0a00e4;

  public static final int ttdp_str_network_error_retry = 0x7f0a00e5;

  public static final int ttdp_str_no_comment_tip = 0x7f0a00e6;

  public static final int ttdp_str_no_network_tip = 0x7f0a00e7;

  public static final int ttdp_str_no_wifi_tip = 0x7f0a00e8;

  public static final int ttdp_str_privacy_setting = 0x7f0a00e9;

  public static final int ttdp_str_report = 0x7f0a00ea;

  public static final int ttdp_str_retry = 0x7f0a00eb;

  public static final int ttdp_str_seek_net_tip = 0x7f0a00ec;

  public static final int ttdp_str_settle = 0x7f0a00ed;

  public static final int ttdp_str_share_tag1 = 0x7f0a00ee;

  public static final int ttdp_str_video_error = 0x7f0a00ef;

  public static final int ttdp_str_video_replay = 0x7f0a00f0;

  public static final int ttdp_title_personalized_recommendation = 0x7f0a00f1;

  public static final int ttdp_today_hot = 0x7f0a00f2;

  public static final int ttdp_video_card_load_text = 0x7f0a00f3;

  public static final int ttdp_video_card_refresh_text = 0x7f0a00f4;

  public static final int ttdp_video_card_text = 0x7f0a00f5;

  /**
   * The thirteen update_ entries close the list, taking 0x7f0a00f6 through 0x7f0a0102.
   */
  public static final int update_cancel = 0x7f0a00f6;

  public static final int update_check_net = 0x7f0a00f7;

  public static final int update_continue = 0x7f0a00f8;

  public static final int update_download_error = 0x7f0a00f9;

  public static final int update_find_new = 0x7f0a00fa;

  public static final int update_install = 0x7f0a00fb;

  public static final int update_install_space = 0x7f0a00fc;

  public static final int update_install_txt = 0x7f0a00fd;

  public static final int update_installing = 0x7f0a00fe;

  public static final int update_later = 0x7f0a00ff;

  public static final int update_now = 0x7f0a0100;

  public static final int update_please_wait = 0x7f0a0101;

  /**
   * This is the last identifier, base + 258. Adding a string whose name sorts earlier would
   * renumber this entry and every entry after it. That is harmless only if every class using these
   * constants is rebuilt, because the old values are copied into each reader at compile time.
   */
  public static final int update_restart = 0x7f0a0102;

  /**
   * Private so no instance can be made. The class is used only through its static fields.
   */
  private R$string() {}
}
