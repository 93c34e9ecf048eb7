/*
 * Maps each layout resource name of the app to the int identifier that Android uses to find that
 * layout in the packaged resource table. Callers pass these values to platform methods such as
 * LayoutInflater.inflate or Activity.setContentView, which look up the id at run time and build or
 * install the matching view tree. The class holds no state beyond its constants and cannot be
 * instantiated or subclassed. Every value has the same high 16 bits, 0x7f09. The low 16 bits count
 * up by one from 0x0000 to 0x00d4 as the names go down in sorted order.
 */
package com.smart.app.jijia.market.video;

/**
 * All members are static final int fields with constant initializers, so each is a compile-time
 * constant that javac copies into every class that reads it. If a value here changes, those
 * readers keep the old number until they are recompiled too.
 */
public final class R$layout {
    /**
     * An id splits into bytes. For 0x7f090000, the top byte is 0x7f, the platform's package byte
     * for an app's own resources. The next byte, 0x09, is the type index that all entries here
     * share, and the low 16 bits, 0x0000, give this layout's index within that type, so this first
     * entry is index 0.
     */
    public static final int abc_action_bar_title_item = 0x7f090000;
    public static final int abc_action_bar_up_container = 0x7f090001;
    public static final int abc_action_menu_item_layout = 0x7f090002;
    public static final int abc_action_menu_layout = 0x7f090003;
    public static final int abc_action_mode_bar = 0x7f090004;
    public static final int abc_action_mode_close_item_material = 0x7f090005;
    public static final int abc_activity_chooser_view = 0x7f090006;
    public static final int abc_activity_chooser_view_list_item = 0x7f090007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f090008;
    public static final int abc_alert_dialog_material = 0x7f090009;
    public static final int abc_alert_dialog_title_material = 0x7f09000a;
    public static final int abc_cascading_menu_item_layout = 0x7f09000b;
    public static final int abc_dialog_title_material = 0x7f09000c;
    public static final int abc_expanded_menu_layout = 0x7f09000d;
    public static final int abc_list_menu_item_checkbox = 0x7f09000e;
    public static final int abc_list_menu_item_icon = 0x7f09000f;
    public static final int abc_list_menu_item_layout = 0x7f090010;
    public static final int abc_list_menu_item_radio = 0x7f090011;
    public static final int abc_popup_menu_header_item_layout = 0x7f090012;
    public static final int abc_popup_menu_item_layout = 0x7f090013;
    public static final int abc_screen_content_include = 0x7f090014;
    public static final int abc_screen_simple = 0x7f090015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f090016;
    public static final int abc_screen_toolbar = 0x7f090017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f090018;
    public static final int abc_search_view = 0x7f090019;
    public static final int abc_select_dialog_material = 0x7f09001a;
    /**
     * The low half 0x001b is 27, so with counting from 0 this is the 28th layout in the list.
     */
    public static final int abc_tooltip = 0x7f09001b;
    /**
     * An id by itself loads nothing. A lookup with a value that the installed resource table lacks
     * throws Resources.NotFoundException, and a value that belongs to another entry quietly
     * inflates the wrong layout. Names and numbers here must therefore stay in step with the
     * layouts packaged alongside this class.
     */
    public static final int activity_browser = 0x7f09001c;
    public static final int activity_browser_error_page = 0x7f09001d;
    public static final int activity_home_page = 0x7f09001e;
    public static final int activity_main = 0x7f09001f;
    public static final int activity_simulate = 0x7f090020;
    public static final int activity_splash = 0x7f090021;
    public static final int api_banner_ad_view = 0x7f090022;
    public static final int authorize_dialog_content_view = 0x7f090023;
    public static final int bd_banner_ad = 0x7f090024;
    public static final int bd_feed_ad = 0x7f090025;
    public static final int bmob_banner_ad = 0x7f090026;
    public static final int bmob_feed_ad = 0x7f090027;
    public static final int bmob_native_inter_ad = 0x7f090028;
    public static final int dialog_debug = 0x7f090029;
    public static final int dialog_font_size = 0x7f09002a;
    public static final int dialog_normal_layout = 0x7f09002b;
    public static final int dialog_notification_settings = 0x7f09002c;
    public static final int dlg_dislike_custom = 0x7f09002d;
    public static final int dn_feed_ad = 0x7f09002e;
    public static final int dn_inter_ad = 0x7f09002f;
    public static final int error_page_view = 0x7f090030;
    public static final int float_layout = 0x7f090031;
    public static final int fontscale_setting_suspended = 0x7f090032;
    /**
     * These ids name layouts in the same way as the activity entries above. Whatever inflates
     * them, such as an inflate call with a parent and attachToRoot set to false, receives the view
     * tree that the id points to.
     */
    public static final int fragment_discover = 0x7f090033;
    public static final int fragment_draw = 0x7f090034;
    public static final int fragment_mine = 0x7f090035;
    public static final int fragment_tt_draw = 0x7f090036;
    public static final int gdt_native_express = 0x7f090037;
    public static final int gdt_native_feed_ad = 0x7f090038;
    public static final int gdt_native_inter_ad = 0x7f090039;
    public static final int jd_banner_ad = 0x7f09003a;
    public static final int jd_feed_ad = 0x7f09003b;
    public static final int jd_native_inter_ad = 0x7f09003c;
    public static final int jj_express_banner_ad_view = 0x7f09003d;
    public static final int listitem_ad_download_btn_layout = 0x7f09003e;
    public static final int listitem_ad_group_pic = 0x7f09003f;
    public static final int listitem_ad_icon_source_layout = 0x7f090040;
    public static final int listitem_ad_large_pic = 0x7f090041;
    public static final int listitem_ad_large_video = 0x7f090042;
    public static final int listitem_ad_native_express = 0x7f090043;
    public static final int listitem_ad_small_pic = 0x7f090044;
    public static final int listitem_ad_title_creative_btn_layout = 0x7f090045;
    public static final int listitem_ad_vertical_pic = 0x7f090046;
    public static final int mob_banner_ad = 0x7f090047;
    public static final int mob_exp_native_inter_ad = 0x7f090048;
    public static final int mob_feed_ad = 0x7f090049;
    public static final int mob_fixed_native_ad = 0x7f09004a;
    public static final int mobads_cutom_notification_layout = 0x7f09004b;
    public static final int my_dialog = 0x7f09004c;
    public static final int native_banner_ad = 0x7f09004d;
    public static final int native_pre_ad = 0x7f09004e;
    /**
     * A name that is a prefix of a longer one sorts first. So notification_action gets 0x4f and
     * notification_action_tombstone gets 0x50, the next index.
     */
    public static final int notification_action = 0x7f09004f;
    public static final int notification_action_tombstone = 0x7f090050;
    public static final int notification_media_action = 0x7f090051;
    public static final int notification_media_cancel_action = 0x7f090052;
    public static final int notification_template_big_media = 0x7f090053;
    public static final int notification_template_big_media_custom = 0x7f090054;
    public static final int notification_template_big_media_narrow = 0x7f090055;
    public static final int notification_template_big_media_narrow_custom = 0x7f090056;
    public static final int notification_template_custom_big = 0x7f090057;
    public static final int notification_template_icon_group = 0x7f090058;
    public static final int notification_template_lines_media = 0x7f090059;
    public static final int notification_template_media = 0x7f09005a;
    public static final int notification_template_media_custom = 0x7f09005b;
    public static final int notification_template_part_chronometer = 0x7f09005c;
    public static final int notification_template_part_time = 0x7f09005d;
    public static final int play_banner_view_layout = 0x7f09005e;
    public static final int play_feed_view_layout = 0x7f09005f;
    public static final int plb_banner_ad = 0x7f090060;
    public static final int plb_feed_ad = 0x7f090061;
    public static final int plb_inter_ad = 0x7f090062;
    public static final int select_dialog_item_material = 0x7f090063;
    public static final int select_dialog_multichoice_material = 0x7f090064;
    public static final int select_dialog_singlechoice_material = 0x7f090065;
    /**
     * The digits 101, 102 and 103 are only text in the names. The ids 0x66, 0x67 and 0x68 come
     * from sorted position, and a name placed between these would push the later ones up by one.
     */
    public static final int sg_item_tpl_101 = 0x7f090066;
    public static final int sg_item_tpl_102 = 0x7f090067;
    public static final int sg_item_tpl_103 = 0x7f090068;
    public static final int small_video_hover = 0x7f090069;
    public static final int smart_umad_banner_item_righttext_leftimage = 0x7f09006a;
    public static final int smart_umad_card_item_title_bigimage = 0x7f09006b;
    public static final int smart_umad_cards_item_bottom = 0x7f09006c;
    public static final int smart_umad_cards_item_lefttext_rightimage = 0x7f09006d;
    public static final int splash_view = 0x7f09006e;
    /**
     * Entries beginning with the same letter stay grouped by sort order, not by meaning. This one
     * sits between smart_umad_cards_item_lefttext_rightimage at 0x6d, splash_view at 0x6e and
     * tab_item_view at 0x70.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f09006f;
    public static final int tab_item_view = 0x7f090070;
    public static final int tt_appdownloader_notification_layout = 0x7f090071;
    public static final int tt_banner_layout = 0x7f090072;
    public static final int tt_express_inter_ad_view = 0x7f090073;
    public static final int tt_express_native_ad_view = 0x7f090074;
    public static final int tt_feed_ad = 0x7f090075;
    public static final int tt_native_banner = 0x7f090076;
    public static final int tt_native_inter_ad_view = 0x7f090077;
    public static final int ttdownloader_activity_app_detail_info = 0x7f090078;
    public static final int ttdownloader_activity_app_privacy_policy = 0x7f090079;
    public static final int ttdownloader_dialog_appinfo = 0x7f09007a;
    public static final int ttdownloader_dialog_select_operation = 0x7f09007b;
    public static final int ttdownloader_item_permission = 0x7f09007c;
    /**
     * The ttdp_ entries run from 0x7d to 0xd1 here. That span is 0xd1 minus 0x7d plus 1, which is
     * 0x55 or 85 ids, one for each ttdp_ name below.
     */
    public static final int ttdp_act_author = 0x7f09007d;
    public static final int ttdp_act_browser = 0x7f09007e;
    public static final int ttdp_act_draw_play = 0x7f09007f;
    public static final int ttdp_act_fragment_container = 0x7f090080;
    public static final int ttdp_act_news_detail = 0x7f090081;
    public static final int ttdp_act_search = 0x7f090082;
    public static final int ttdp_activity_privacy_setting = 0x7f090083;
    public static final int ttdp_activity_report = 0x7f090084;
    public static final int ttdp_banner_view = 0x7f090085;
    public static final int ttdp_bubble_view = 0x7f090086;
    public static final int ttdp_dialog_privacy = 0x7f090087;
    public static final int ttdp_dislike_dialog_index_layout = 0x7f090088;
    public static final int ttdp_dislike_dialog_layout = 0x7f090089;
    public static final int ttdp_draw_share_layout = 0x7f09008a;
    public static final int ttdp_frag_detail_text = 0x7f09008b;
    public static final int ttdp_frag_detail_video = 0x7f09008c;
    public static final int ttdp_frag_draw = 0x7f09008d;
    public static final int ttdp_frag_draw_comment = 0x7f09008e;
    /**
     * The trailing 2 makes this name longer than ttdp_frag_draw_comment with the same prefix, so
     * it sorts right after it: 0x8e, then 0x8f.
     */
    public static final int ttdp_frag_draw_comment2 = 0x7f09008f;
    public static final int ttdp_frag_grid = 0x7f090090;
    public static final int ttdp_frag_live_card = 0x7f090091;
    public static final int ttdp_frag_report = 0x7f090092;
    public static final int ttdp_icd_draw_item_ringtone_title = 0x7f090093;
    public static final int ttdp_icd_draw_item_video_ad_big_card = 0x7f090094;
    public static final int ttdp_icd_draw_item_video_ad_small_card = 0x7f090095;
    public static final int ttdp_item_draw_video = 0x7f090096;
    public static final int ttdp_item_draw_video_ad = 0x7f090097;
    public static final int ttdp_item_draw_video_ad_native = 0x7f090098;
    public static final int ttdp_item_draw_video_ad_over_layout = 0x7f090099;
    public static final int ttdp_item_draw_video_live = 0x7f09009a;
    /**
     * Because no value repeats, every name here resolves to its own layout. If two constants ever
     * shared a value, both names would load the same layout, and nothing at compile time would
     * report it.
     */
    public static final int ttdp_item_grid_ad = 0x7f09009b;
    public static final int ttdp_item_grid_ad_card = 0x7f09009c;
    public static final int ttdp_item_grid_video = 0x7f09009d;
    public static final int ttdp_item_grid_video_card = 0x7f09009e;
    public static final int ttdp_item_live_card = 0x7f09009f;
    public static final int ttdp_item_live_card_ad = 0x7f0900a0;
    public static final int ttdp_item_live_follow_list = 0x7f0900a1;
    public static final int ttdp_item_news_ad = 0x7f0900a2;
    public static final int ttdp_item_news_ad_mix = 0x7f0900a3;
    public static final int ttdp_item_news_big_image = 0x7f0900a4;
    public static final int ttdp_item_news_no_image = 0x7f0900a5;
    public static final int ttdp_item_news_related_ad = 0x7f0900a6;
    public static final int ttdp_item_news_related_image = 0x7f0900a7;
    public static final int ttdp_item_news_related_video = 0x7f0900a8;
    public static final int ttdp_item_news_small_image = 0x7f0900a9;
    public static final int ttdp_item_news_small_video = 0x7f0900aa;
    public static final int ttdp_item_news_three_image = 0x7f0900ab;
    public static final int ttdp_item_news_video = 0x7f0900ac;
    public static final int ttdp_item_report_list = 0x7f0900ad;
    public static final int ttdp_item_search_word = 0x7f0900ae;
    public static final int ttdp_item_share_dialog = 0x7f0900af;
    public static final int ttdp_item_video_card_ad = 0x7f0900b0;
    public static final int ttdp_layer_bottom = 0x7f0900b1;
    public static final int ttdp_layer_bottom_progress = 0x7f0900b2;
    public static final int ttdp_layer_error = 0x7f0900b3;
    public static final int ttdp_layer_fullscreen_title = 0x7f0900b4;
    public static final int ttdp_layout_dmt_loading = 0x7f0900b5;
    public static final int ttdp_news_detail_like_layout = 0x7f0900b6;
    public static final int ttdp_news_error_view = 0x7f0900b7;
    public static final int ttdp_news_frag_one_tab = 0x7f0900b8;
    public static final int ttdp_news_frag_tabs = 0x7f0900b9;
    public static final int ttdp_news_loadmore_view = 0x7f0900ba;
    public static final int ttdp_news_refresh_view = 0x7f0900bb;
    public static final int ttdp_news_status_view = 0x7f0900bc;
    public static final int ttdp_push_view = 0x7f0900bd;
    public static final int ttdp_text_chain_item = 0x7f0900be;
    public static final int ttdp_text_chain_view = 0x7f0900bf;
    public static final int ttdp_video_card_empty_item = 0x7f0900c0;
    public static final int ttdp_video_card_item = 0x7f0900c1;
    public static final int ttdp_video_card_item_footer = 0x7f0900c2;
    public static final int ttdp_video_card_item_header = 0x7f0900c3;
    public static final int ttdp_video_card_view = 0x7f0900c4;
    public static final int ttdp_video_single_card_news_view = 0x7f0900c5;
    public static final int ttdp_video_single_card_view = 0x7f0900c6;
    public static final int ttdp_view_draw_ad_comm_layout = 0x7f0900c7;
    public static final int ttdp_view_draw_guide = 0x7f0900c8;
    public static final int ttdp_view_draw_line_bar = 0x7f0900c9;
    public static final int ttdp_view_draw_seek = 0x7f0900ca;
    public static final int ttdp_view_error = 0x7f0900cb;
    public static final int ttdp_view_like_layout = 0x7f0900cc;
    public static final int ttdp_view_loadmore = 0x7f0900cd;
    public static final int ttdp_view_music_layout = 0x7f0900ce;
    public static final int ttdp_view_refresh = 0x7f0900cf;
    public static final int ttdp_view_toast = 0x7f0900d0;
    public static final int ttdp_view_toast_draw = 0x7f0900d1;
    /**
     * Sorting puts ttgro_ after ttdp_ and after the one ttdownloader_ entry before that block. So
     * this id, 0xd2, directly follows the last ttdp_ entry at 0xd1.
     */
    public static final int ttgro_listitem_ad_title_creative_btn_layout = 0x7f0900d2;
    public static final int upush_bar_image_notification = 0x7f0900d3;
    /**
     * This last index is 0x00d4, which is 212, so the class defines 213 layout ids numbered 0 to
     * 212. Adding a layout whose name sorts earlier shifts the index of every entry after it by
     * one. Any id kept elsewhere as a raw number, and not read through these fields, would then
     * point at a different layout.
     */
    public static final int upush_notification = 0x7f0900d4;

    /**
     * The only constructor is private and nothing in the class calls it, so no instance is ever
     * made. Code reads the values straight from the class as static fields.
     */
    private R$layout() {
    }
}
