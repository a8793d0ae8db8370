package com.mimevio.umengsdk;

public final class R {
    public static final class anim {
        public static final int umeng_fb_slide_in_from_left=2130968605;
        public static final int umeng_fb_slide_in_from_right=2130968606;
        public static final int umeng_fb_slide_out_from_left=2130968607;
        public static final int umeng_fb_slide_out_from_right=2130968608;
    }
    public static final class color {
        public static final int umeng_fb_color_btn_normal=2131361793;
        public static final int umeng_fb_color_btn_pressed=2131361792;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131165184;
    }
    public static final class drawable {
        public static final int umeng_common_gradient_green=2130839004;
        public static final int umeng_common_gradient_orange=2130839005;
        public static final int umeng_common_gradient_red=2130839006;
        public static final int umeng_fb_arrow_right=2130839007;
        public static final int umeng_fb_back_normal=2130839008;
        public static final int umeng_fb_back_selected=2130839009;
        public static final int umeng_fb_back_selector=2130839010;
        public static final int umeng_fb_bar_bg=2130839011;
        public static final int umeng_fb_btn_bg_selector=2130839012;
        public static final int umeng_fb_conversation_bg=2130839013;
        public static final int umeng_fb_gradient_green=2130839014;
        public static final int umeng_fb_gradient_orange=2130839015;
        public static final int umeng_fb_gray_frame=2130839016;
        public static final int umeng_fb_list_item=2130839017;
        public static final int umeng_fb_list_item_pressed=2130839018;
        public static final int umeng_fb_list_item_selector=2130839019;
        public static final int umeng_fb_logo=2130839020;
        public static final int umeng_fb_point_new=2130839021;
        public static final int umeng_fb_point_normal=2130839022;
        public static final int umeng_fb_reply_left_bg=2130839023;
        public static final int umeng_fb_reply_right_bg=2130839024;
        public static final int umeng_fb_see_list_normal=2130839025;
        public static final int umeng_fb_see_list_pressed=2130839026;
        public static final int umeng_fb_see_list_selector=2130839027;
        public static final int umeng_fb_statusbar_icon=2130839028;
        public static final int umeng_fb_submit_selector=2130839029;
        public static final int umeng_fb_tick_normal=2130839030;
        public static final int umeng_fb_tick_selected=2130839031;
        public static final int umeng_fb_tick_selector=2130839032;
        public static final int umeng_fb_top_banner=2130839033;
        public static final int umeng_fb_user_bubble=2130839034;
        public static final int umeng_fb_write_normal=2130839035;
        public static final int umeng_fb_write_pressed=2130839036;
        public static final int umeng_fb_write_selector=2130839037;
        public static final int umeng_update_btn_check_off_focused_holo_light=2130839038;
        public static final int umeng_update_btn_check_off_holo_light=2130839039;
        public static final int umeng_update_btn_check_off_pressed_holo_light=2130839040;
        public static final int umeng_update_btn_check_on_focused_holo_light=2130839041;
        public static final int umeng_update_btn_check_on_holo_light=2130839042;
        public static final int umeng_update_btn_check_on_pressed_holo_light=2130839043;
        public static final int umeng_update_button_cancel_bg_focused=2130839044;
        public static final int umeng_update_button_cancel_bg_normal=2130839045;
        public static final int umeng_update_button_cancel_bg_selector=2130839046;
        public static final int umeng_update_button_cancel_bg_tap=2130839047;
        public static final int umeng_update_button_check_selector=2130839048;
        public static final int umeng_update_button_close_bg_selector=2130839049;
        public static final int umeng_update_button_ok_bg_focused=2130839050;
        public static final int umeng_update_button_ok_bg_normal=2130839051;
        public static final int umeng_update_button_ok_bg_selector=2130839052;
        public static final int umeng_update_button_ok_bg_tap=2130839053;
        public static final int umeng_update_close_bg_normal=2130839054;
        public static final int umeng_update_close_bg_tap=2130839055;
        public static final int umeng_update_dialog_bg=2130839056;
        public static final int umeng_update_title_bg=2130839057;
        public static final int umeng_update_wifi_disable=2130839058;
    }
    public static final class id {
        public static final int umeng_common_icon_view=2131428346;
        public static final int umeng_common_notification=2131428350;
        public static final int umeng_common_notification_controller=2131428347;
        public static final int umeng_common_progress_bar=2131428353;
        public static final int umeng_common_progress_text=2131428352;
        public static final int umeng_common_rich_notification_cancel=2131428349;
        public static final int umeng_common_rich_notification_continue=2131428348;
        public static final int umeng_common_title=2131428351;
        public static final int umeng_fb_back=2131428355;
        public static final int umeng_fb_contact_header=2131428354;
        public static final int umeng_fb_contact_info=2131428357;
        public static final int umeng_fb_contact_update_at=2131428358;
        public static final int umeng_fb_conversation_contact_entry=2131428360;
        public static final int umeng_fb_conversation_header=2131428359;
        public static final int umeng_fb_conversation_list_wrapper=2131428361;
        public static final int umeng_fb_conversation_umeng_logo=2131428366;
        public static final int umeng_fb_list_reply_header=2131428367;
        public static final int umeng_fb_reply_content=2131428365;
        public static final int umeng_fb_reply_content_wrapper=2131428363;
        public static final int umeng_fb_reply_date=2131428368;
        public static final int umeng_fb_reply_list=2131428362;
        public static final int umeng_fb_save=2131428356;
        public static final int umeng_fb_send=2131428364;
        public static final int umeng_update_content=2131428371;
        public static final int umeng_update_id_cancel=2131428374;
        public static final int umeng_update_id_check=2131428372;
        public static final int umeng_update_id_close=2131428370;
        public static final int umeng_update_id_ignore=2131428375;
        public static final int umeng_update_id_ok=2131428373;
        public static final int umeng_update_wifi_indicator=2131428369;
    }
    public static final class layout {
        public static final int umeng_common_download_notification=2130903313;
        public static final int umeng_fb_activity_contact=2130903314;
        public static final int umeng_fb_activity_conversation=2130903315;
        public static final int umeng_fb_list_header=2130903316;
        public static final int umeng_fb_list_item=2130903317;
        public static final int umeng_fb_new_reply_alert_dialog=2130903318;
        public static final int umeng_update_dialog=2130903319;
    }
    public static final class style {
        public static final int AppBaseTheme=2131230720;
    }
    public static final class string {
        public static final int umeng_common_action_cancel=2131296260;
        public static final int umeng_common_action_continue=2131296259;
        public static final int umeng_common_action_info_exist=2131296256;
        public static final int umeng_common_action_pause=2131296258;
        public static final int umeng_common_download_failed=2131296266;
        public static final int umeng_common_download_finish=2131296267;
        public static final int umeng_common_download_notification_prefix=2131296261;
        public static final int umeng_common_icon=2131296270;
        public static final int umeng_common_info_interrupt=2131296257;
        public static final int umeng_common_network_break_alert=2131296265;
        public static final int umeng_common_patch_finish=2131296268;
        public static final int umeng_common_pause_notification_prefix=2131296262;
        public static final int umeng_common_silent_download_finish=2131296269;
        public static final int umeng_common_start_download_notification=2131296263;
        public static final int umeng_common_start_patch_notification=2131296264;
        public static final int umeng_fb_back=2131296273;
        public static final int umeng_fb_contact_info=2131296276;
        public static final int umeng_fb_contact_info_hint=2131296271;
        public static final int umeng_fb_contact_title=2131296275;
        public static final int umeng_fb_contact_update_at=2131296272;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=2131296284;
        public static final int umeng_fb_notification_content_formatter_single_msg=2131296283;
        public static final int umeng_fb_notification_ticker_text=2131296282;
        public static final int umeng_fb_powered_by=2131296281;
        public static final int umeng_fb_reply_content_default=2131296279;
        public static final int umeng_fb_reply_content_hint=2131296277;
        public static final int umeng_fb_reply_date_default=2131296280;
        public static final int umeng_fb_send=2131296278;
        public static final int umeng_fb_title=2131296274;
        public static final int UMAppUpdate=2131296293;
        public static final int UMBreak_Network=2131296285;
        public static final int UMDialog_InstallAPK=2131296297;
        public static final int UMGprsCondition=2131296291;
        public static final int UMIgnore=2131296295;
        public static final int UMNewVersion=2131296287;
        public static final int UMNotNow=2131296294;
        public static final int UMTargetSize=2131296290;
        public static final int UMToast_IsUpdating=2131296296;
        public static final int UMUpdateCheck=2131296298;
        public static final int UMUpdateContent=2131296288;
        public static final int UMUpdateNow=2131296292;
        public static final int UMUpdateSize=2131296289;
        public static final int UMUpdateTitle=2131296286;
    }
}
