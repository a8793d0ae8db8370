/*
 * Defines event-identifier strings as public static final fields, so callers refer to an event
 * through a constant rather than retyping its literal. The class has no methods and no mutable
 * state; every field is a String compile-time constant, which the Java compiler copies into each
 * class that reads it, so a changed value only reaches a caller once that caller is recompiled.
 * Blank lines split the fields into groups. Most groups open with a B_PG_ constant followed by
 * B_BTN_ or B_LI_ constants that share a trailing segment. Most values spell their field name in
 * lower case.
 */
package com.mimevio.shop.util;

/**
 * Umeng事件类型常量类型定义
 */
public class UmengEventType {

    /**
     * The value is the field name in lower case: B_APP_START holds b_app_start. Keep that pattern
     * when adding a field, because a caller sees only the constant, and a mismatch would go
     * unnoticed until the recorded identifiers are compared.
     */
    public static final String B_APP_START = "b_app_start";
    /**
     * These three constants differ only in their last segment (user, topic, object). A fourth
     * member of the same B_PG_HOME_FO_ family, B_PG_HOME_FO_OCATEGORY, is declared much further
     * down, so search the whole class before adding another.
     */
    public static final String B_PG_HOME_FO_USER = "b_pg_home_fo_user";
    public static final String B_PG_HOME_FO_TOPIC = "b_pg_home_fo_topic";
    public static final String B_PG_HOME_FO_OBJECT = "b_pg_home_fo_object";
    public static final String B_PG_MESSAGE_CENTER = "b_pg_message_center";
    /**
     * Seven B_LI_ constants, from here through the chat entry, all end in _f_message_center_click.
     * Each one's middle segment (like, order_inform, sq_inform, comments, live_inform,
     * property_inform, chat) is what tells them apart.
     */
    public static final String B_LI_LIKE_F_MESSAGE_CENTER_CLICK = "b_li_like_f_message_center_click";
    public static final String B_LI_ORDER_INFORM_F_MESSAGE_CENTER_CLICK = "b_li_order_inform_f_message_center_click";
    public static final String B_LI_SQ_INFORM_F_MESSAGE_CENTER_CLICK = "b_li_sq_inform_f_message_center_click";
    public static final String B_LI_COMMENTS_F_MESSAGE_CENTER_CLICK = "b_li_comments_f_message_center_click";
    public static final String B_LI_LIVE_INFORM_F_MESSAGE_CENTER_CLICK = "b_li_live_inform_f_message_center_click";
    public static final String B_LI_PROPERTY_INFORM_F_MESSAGE_CENTER_CLICK = "b_li_property_inform_f_message_center_click";
    public static final String B_LI_CHAT_F_MESSAGE_CENTER_CLICK = "b_li_chat_f_message_center_click";
    /**
     * These are the only B_CAU_ constants in the class. Their trailing segments o_inf, p_inf,
     * sq_inf and s_inf also end B_LI_ORDER_ENTRY_F_O_INF_CLICK, B_LI_PROPERTY_ENTRY_F_P_INF_CLICK,
     * B_LI_SQ_MESSAGE_F_SQ_INF_CLICK and B_LI_PROPERTY_ENTRY_F_S_INF_CLICK elsewhere in the class.
     */
    public static final String B_CAU_NEW_MESSAGE_F_COMMENTS_LIST_CLICK = "b_cau_new_message_f_comments_list_click";
    public static final String B_CAU_NEW_MESSAGE_F_O_INF_CLICK = "b_cau_new_message_f_o_inf_click";
    public static final String B_CAU_NEW_MESSAGE_F_P_INF_CLICK = "b_cau_new_message_f_p_inf_click";
    public static final String B_CAU_NEW_MESSAGE_F_SQ_INF_CLICK = "b_cau_new_message_f_sq_inf_click";
    public static final String B_CAU_NEW_MESSAGE_F_S_INF_CLICK = "b_cau_new_message_f_s_inf_click";

    /**
     * B_PG_LIKE_INFORM and B_PG_LM_LIKE_INFORM form a pair that differs only in the LM segment.
     * The order, property and sq inform pages follow the same pattern with their LM forms declared
     * further down, so a new inform page usually needs both forms.
     */
    public static final String B_PG_LIKE_INFORM = "b_pg_like_inform";
    public static final String B_PG_LM_LIKE_INFORM = "b_pg_lm_like_inform";
    public static final String B_PG_SQ_INFORM = "b_pg_sq_inform";
    /**
     * The trailing segment f_l_inf appears only here. The related page constant above uses
     * like_inform in full, so the short and long forms cannot be derived from each other.
     */
    public static final String B_LI_LIKE_ENTRY_F_L_INF_CLICK = "b_li_like_entry_f_l_inf_click";
    public static final String B_LI_SQ_MESSAGE_F_SQ_INF_CLICK = "b_li_sq_message_f_sq_inf_click";
    /**
     * From here down to B_BTN_MY_SEX_F_M_H_CLICK, most constants end in _f_m_h_click. The
     * exceptions are B_LI_ORDER_F_O_M_CLICK, B_LI_ADDRESS_CLICK and B_BTN_EXIT_F_M_H_S_CLICK,
     * which carries an extra _s segment. More f_m_h and f_m_h_s constants appear in the setting
     * and my-orders groups below.
     */
    public static final String B_BTN_DIARY_F_M_H_CLICK = "b_btn_diary_f_m_h_click";
    public static final String B_BTN_LTX_F_M_H_CLICK = "b_btn_ltx_f_m_h_click";
    public static final String B_BTN_FOLLOWER_F_M_H_CLICK = "b_btn_follower_f_m_h_click";
    public static final String B_BTN_FOLLOW_F_M_H_CLICK = "b_btn_follow_f_m_h_click";
    public static final String B_BTN_MY_KJT_F_M_H_CLICK = "b_btn_my_kjt_f_m_h_click";
    public static final String B_BTN_COLLECT_F_M_H_CLICK = "b_btn_collect_f_m_h_click";
    /**
     * This line and the next start with B_LI_ rather than B_BTN_, although they share the f_m_h
     * suffix. The prefix is part of the string, so b_li_redpacket_f_m_h_click and a hypothetical
     * b_btn_redpacket_f_m_h_click would be two separate identifiers.
     */
    public static final String B_LI_REDPACKET_F_M_H_CLICK = "b_li_redpacket_f_m_h_click";
    public static final String B_LI_MY_DISCOUNT_F_M_H_CLICK = "b_li_my_discount_f_m_h_click";
    public static final String B_BTN_LIKE_F_M_H_CLICK = "b_btn_like_f_m_h_click";
    public static final String B_BTN_MY_TASK_F_M_H_CLICK = "b_btn_my_task_f_m_h_click";
    public static final String B_BTN_LIKE_ENTRY_F_M_H_CLICK = "b_btn_like_entry_f_m_h_click";
    public static final String B_BTN_DIARY_ENTRY_F_M_H_CLICK = "b_btn_diary_entry_f_m_h_click";
    public static final String B_BTN_MY_PROPERTY_F_M_H_CLICK = "b_btn_my_property_f_m_h_click";
    /**
     * This constant ends in f_o_m, not f_m_h. It shares that suffix with the B_BTN_ order buttons
     * further down, even though it is declared inside this group.
     */
    public static final String B_LI_ORDER_F_O_M_CLICK = "b_li_order_f_o_m_click";
    public static final String B_LI_ADDRESS_CLICK = "b_li_address_click";
    /**
     * The setting button ends in _f_m_h_click, while the exit button on the next line ends in
     * _f_m_h_s_click. The same f_m_h_s suffix is shared by the B_LI_ entries grouped under
     * B_PG_MY_SETTING.
     */
    public static final String B_BTN_MY_SETTING_F_M_H_CLICK = "b_btn_my_setting_f_m_h_click";
    public static final String B_BTN_EXIT_F_M_H_S_CLICK = "b_btn_exit_f_m_h_s_click";
    public static final String B_IMG_MY_FAVICON_F_M_H_CLICK = "b_img_my_favicon_f_m_h_click";
    public static final String B_BTN_MY_SEX_F_M_H_CLICK = "b_btn_my_sex_f_m_h_click";

    /**
     * This group mixes three suffixes: _f_t_x_l_click, _f_t_x_l_s_click and _f_f_s_*, plus the
     * single _f_f_b_r_j_click at its end. Further f_t_x_l and f_f_s constants (cancle, search,
     * ea_follow, invite) are declared much further down, so check the whole class before assuming
     * one is missing.
     */
    public static final String B_BTN_FOLLOW_F_T_X_L_CLICK = "b_btn_follow_f_t_x_l_click";
    public static final String B_BTN_BACK_F_T_X_L_CLICK = "b_btn_back_f_t_x_l_click";
    public static final String B_BTN_INVITE_F_T_X_L_CLICK = "b_btn_invite_f_t_x_l_click";
    public static final String B_BTN_SEARCH_ENTRY_F_T_X_L_CLICK = "b_btn_search_entry_f_t_x_l_click";
    /**
     * This constant and B_BTN_EA_FOLLOW_CANCLE_F_T_X_L_S_CLICK two lines later differ only in the
     * _s before _click. Choosing the wrong one compiles without error and just reports the other
     * identifier.
     */
    public static final String B_BTN_EA_FOLLOW_CANCLE_F_T_X_L_CLICK = "b_btn_ea_follow_cancle_f_t_x_l_click";
    public static final String B_BTN_BE_FOLLOW_F_T_X_L_S_CLICK = "b_btn_be_follow_f_t_x_l_s_click";
    public static final String B_BTN_EA_FOLLOW_CANCLE_F_T_X_L_S_CLICK = "b_btn_ea_follow_cancle_f_t_x_l_s_click";
    public static final String B_BTN_EA_FOLLOW_CONFIRM_F_T_X_L_S_CLICK = "b_btn_ea_follow_confirm_f_t_x_l_s_click";
    /**
     * These two f_f_s constants end in _entry rather than _click. That makes them, together with
     * the two f_g_z _entry constants below, the only fields whose value ends in _entry.
     */
    public static final String B_BTN_FOLLOW_USER_F_F_S_ENTRY = "b_btn_follow_user_f_f_s_entry";
    public static final String B_BTN_FOLLOW_USER_PHOTO_F_F_S_ENTRY = "b_btn_follow_user_photo_f_f_s_entry";
    public static final String B_BTN_FOLLOW_F_T_X_L_S_CLICK = "b_btn_follow_f_t_x_l_s_click";
    public static final String B_BTN_FOLLOW_F_F_S_CLICK = "b_btn_follow_f_f_s_click";
    public static final String B_BTN_BACK_F_F_S_CLICK = "b_btn_back_f_f_s_click";
    public static final String B_BTN_CANCLE_F_F_B_R_J_CLICK = "b_btn_cancle_f_f_b_r_j_click";

    /**
     * This group follows the same layout as the f_t_x_l group: user and photo _entry constants,
     * then back, be_follow and ea_follow (with cancle and confirm) clicks, then f_g_z_p and
     * f_g_z_s variants. B_BTN_ADD_USER_F_G_Z_CLICK belongs to the same suffix family but is
     * declared near the end of the class.
     */
    public static final String B_BTN_FOLLOW_USER_F_G_Z_ENTRY = "b_btn_follow_user_f_g_z_entry";
    /**
     * The value repeats the field name letter for letter, phpto included. Because the string is
     * the identifier, correcting only the field name or only the value would make the two
     * disagree.
     */
    public static final String B_BTN_FOLLOW_USER_PHPTO_F_G_Z_ENTRY = "b_btn_follow_user_phpto_f_g_z_entry";
    public static final String B_BTN_BACK_F_G_Z_CLICK = "b_btn_back_f_g_z_click";
    public static final String B_BTN_BE_FOLLOW_F_G_Z_CLICK = "b_btn_be_follow_f_g_z_click";
    public static final String B_BTN_EA_FOLLOW_F_G_Z_CLICK = "b_btn_ea_follow_f_g_z_click";
    public static final String B_BTN_EA_FOLLOW_CANCLE_F_G_Z_CLICK = "b_btn_ea_follow_cancle_f_g_z_click";
    public static final String B_BTN_EA_FOLLOW_CONFIRM_F_G_Z_CLICK = "b_btn_ea_follow_confirm_f_g_z_click";
    /**
     * The _f_g_z_p_ suffix is used only by this constant and the search button on the next line.
     */
    public static final String B_BTN_CONTACTS_F_G_Z_P_CLICK = "b_btn_contacts_f_g_z_p_click";
    public static final String B_BTN_SEARCH_F_G_Z_P_CLICK = "b_btn_search_f_g_z_p_click";
    /**
     * From here to the end of the group, the constants end in _f_g_z_s_click. ca_follow comes with
     * cancle and confirm forms, just as ea_follow does above.
     */
    public static final String B_BTN_CA_FOLLOW_F_G_Z_S_CLICK = "b_btn_ca_follow_f_g_z_s_click";
    public static final String B_BTN_CA_FOLLOW_CANCLE_F_G_Z_S_CLICK = "b_btn_ca_follow_cancle_f_g_z_s_click";
    public static final String B_BTN_CA_FOLLOW_CONFIRM_F_G_Z_S_CLICK = "b_btn_ca_follow_confirm_f_g_z_s_click";
    public static final String B_BTN_BE_FOLLOW_F_G_Z_S_CLICK = "b_btn_be_follow_f_g_z_s_click";
    public static final String B_BTN_SEARCH_ENTRY_F_G_Z_S_CLICK = "b_btn_search_entry_f_g_z_s_click";
    public static final String B_BTN_SEARCH_F_G_Z_S_CLICK = "b_btn_search_f_g_z_s_click";
    public static final String B_BTN_EMPTY_F_G_Z_S_CLICK = "b_btn_empty_f_g_z_s_click";
    public static final String B_BTN_FOLLOW_F_G_Z_S_CLICK = "b_btn_follow_f_g_z_s_click";
    public static final String B_BTN_CANCLE_F_G_Z_S_CLICK = "b_btn_cancle_f_g_z_s_click";

    /**
     * This group pairs an inform page with its f_o_inf entry, then lists the f_o_m order buttons,
     * the f_c_s list and menu items, and two f_o_r entries. Its B_PG_LM_ counterpart,
     * B_PG_LM_ORDER_INFORM, is declared much further down.
     */
    public static final String B_PG_ORDER_INFORM = "b_pg_order_inform";
    public static final String B_LI_ORDER_ENTRY_F_O_INF_CLICK = "b_li_order_entry_f_o_inf_click";
    /**
     * Most of these f_o_m buttons have an f_o_d counterpart in the B_PG_MY_ORDER_DETAIL group
     * below, but not every name matches. Here it is view_logi and pay_final, while the f_o_d group
     * uses view_logistics and paid_final. Look up each constant by name rather than deriving one
     * from the other.
     */
    public static final String B_BTN_ORDER_SHOW_F_O_M_CLICK = "b_btn_order_show_f_o_m_click";
    public static final String B_BTN_CONTACT_SELLER_F_O_M_CLICK = "b_btn_contact_seller_f_o_m_click";
    public static final String B_BTN_PAY_FINAL_F_O_M_CLICK = "b_btn_pay_final_f_o_m_click";
    public static final String B_BTN_PAY_DEPOSIT_F_O_M_CLICK = "b_btn_pay_deposit_f_o_m_click";
    public static final String B_BTN_DEFER_RECV_F_O_M_CLICK = "b_btn_defer_recv_f_o_m_click";
    public static final String B_BTN_CONFIRM_RECV_F_O_M_CLICK = "b_btn_confirm_recv_f_o_m_click";
    public static final String B_BTN_CANCEL_ORDER_F_O_M_CLICK = "b_btn_cancel_order_f_o_m_click";
    /**
     * The f_c_s suffix returns later for B_BTN_EMOJI_F_C_S_CLICK, B_BTN_RETRY_F_C_S_CLICK and
     * B_IMG_SELLER_FAVICON_F_C_S_CLICK. The B_MNU_ prefix on the next two lines is used nowhere
     * else in the class.
     */
    public static final String B_LI_PDT_F_C_S_CLICK = "b_li_pdt_f_c_s_click";
    public static final String B_LI_ORDER_F_C_S_CLICK = "b_li_order_f_c_s_click";
    public static final String B_MNU_CAMERA_F_C_S_CLICK = "b_mnu_camera_f_c_s_click";
    public static final String B_MNU_PHOTO_F_C_S_CLICK = "b_mnu_photo_f_c_s_click";
    public static final String B_BTN_VIEW_LOGI_F_O_M_CLICK = "b_btn_view_logi_f_o_m_click";
    public static final String B_BTN_UPLOAD_ID_CARD_F_O_M_CLICK = "b_btn_upload_id_card_f_o_m_click";
    public static final String B_LI_ORDER_F_O_R_CLICK = "b_li_order_f_o_r_click";
    /**
     * The ygj button exists with two suffixes, f_o_r here and f_o_m on the next line. Other ygj
     * constants appear under the setting group and beside B_SEARCH_F_JYH_CLICK.
     */
    public static final String B_BTN_YGJ_F_O_R_CLICK = "b_btn_ygj_f_o_r_click";
    public static final String B_BTN_YGJ_F_O_M_CLICK = "b_btn_ygj_f_o_m_click";

    /**
     * This group holds one page constant and five buttons. Apply and cancel end in
     * _f_return_toast_click, and upload and cancel end in _f_address_toast_click, so each toast
     * has its own cancel constant rather than sharing one.
     */
    public static final String B_PG_ORDERS_RETURN = "b_pg_orders_return";
    public static final String  B_BTN_RETURN_F_O_D_CLICK= "b_btn_return_f_o_d_click";
    public static final String  B_BTN_APPLY_F_RETURN_TOAST_CLICK=  "b_btn_apply_f_return_toast_click";
    public static final String  B_BTN_CANCEL_F_RETURN_TOAST_CLICK= "b_btn_cancel_f_return_toast_click";
    public static final String  B_BTN_UPLOAD_F_ADDRESS_TOAST_CLICK = "b_btn_upload_f_address_toast_click";
    public static final String  B_BTN_CANCEL_F_ADDRESS_TOAST_CLICK= "b_btn_cancel_f_address_toast_click";


    /**
     * These three constants share no suffix. The value is the field name lowered:
     * B_BTN_LOGIN_CLOSE_CLICK holds b_btn_login_close_click.
     */
    public static final String B_PG_NEW_COUPON = "b_pg_new_coupon";
    public static final String B_LI_LICENSE_ORDER_CLICK = "b_li_license_order_click";
    public static final String B_BTN_LOGIN_CLOSE_CLICK = "b_btn_login_close_click";

    /**
     * In this group the segment newtheme sits inside the name, not at the end:
     * B_BTN_SET_NEWTHEME_CLICK holds b_btn_set_newtheme_click. B_BTN_NOCOLLECT_F_Q_J_X_Q_CLICK,
     * the group's last line, shares the f_q_j_x_q suffix with constants in the large
     * product-detail group below.
     */
    public static final String B_PG_COLLECT_NEWTHEME = "b_pg_collect_newtheme";
    public static final String B_BTN_NOCOLLECT_CLICK = "b_btn_nocollect_click";
    public static final String B_BTN_THEMEACTIVITY_CLICK = "b_btn_themeactivity_click";
    public static final String B_BTN_COLLECT_NEWTHEME_CLICK = "b_btn_collect_newtheme_click";
    public static final String B_BTN_CANCEL_NEWTHEME_CLICK = "b_btn_cancel_newtheme_click";
    public static final String B_BTN_SET_NEWTHEME_CLICK = "b_btn_set_newtheme_click";
    public static final String B_BTN_COLLECT_DEL_CLICK = "b_btn_collect_del_click";
    public static final String B_BTN_FINISH_NEWTHEME_CLICK = "b_btn_finish_newtheme_click";
    public static final String B_BTN_COLLECT_MANAGE_CLICK = "b_btn_collect_manage_click";
    public static final String B_BTN_NOCOLLECT_F_Q_J_X_Q_CLICK = "b_btn_nocollect_f_q_j_x_q_click";

    /**
     * Each button here ends in _f_o_d_click. B_BTN_RETURN_F_O_D_CLICK in the return group and
     * S_BTN_YMT_CONTACT_F_O_D_CLICK also carry f_o_d, although they are declared elsewhere.
     */
    public static final String B_PG_MY_ORDER_DETAIL = "b_pg_my_order_detail";
    public static final String B_BTN_CANCEL_ORDER_F_O_D_CLICK = "b_btn_cancel_order_f_o_d_click";
    public static final String B_BTN_CONFIRM_RECV_F_O_D_CLICK = "b_btn_confirm_recv_f_o_d_click";
    public static final String B_BTN_DEFER_RECV_F_O_D_CLICK = "b_btn_defer_recv_f_o_d_click";
    public static final String B_BTN_PAY_DEPOSIT_F_O_D_CLICK = "b_btn_pay_deposit_f_o_d_click";
    public static final String B_BTN_CONTACT_SELLER_F_O_D_CLICK = "b_btn_contact_seller_f_o_d_click";
    public static final String B_BTN_ORDER_SHOW_F_O_D_CLICK = "b_btn_order_show_f_o_d_click";
    public static final String B_BTN_VIEW_LOGISTICS_F_O_D_CLICK = "b_btn_view_logistics_f_o_d_click";
    public static final String B_BTN_PAID_FINAL_F_O_D_CLICK = "b_btn_paid_final_f_o_d_click";
    public static final String B_BTN_UPLOAD_ID_CARD_F_O_D_CLICK = "b_btn_upload_id_card_f_o_d_click";

    /**
     * These theme-detail buttons keep collect_theme directly after b_btn_. Their management
     * counterparts in B_PG_COLLECT_THEME_EDIT_DETAIL insert an _m_ segment, for example
     * collect_theme_m_del against collect_theme_del.
     */
    public static final String B_PG_COLLECT_THEME_DETAIL = "b_pg_collect_theme_detail";
    public static final String B_BTN_COLLECT_THEME_M_E_CLICK = "b_btn_collect_theme_m_e_click";
    public static final String B_BTN_COLLECT_THEME_FINISH_DEL_CLICK = "b_btn_collect_theme_finish_del_click";
    public static final String B_BTN_COLLECT_THEME_SHARE_CLICK = "b_btn_collect_theme_share_click";
    public static final String B_BTN_COLLECT_THEME_DEL_CLICK = "b_btn_collect_theme_del_click";
    public static final String B_BTN_COLLECT_THEME_CANCEL_DEL_CLICK = "b_btn_collect_theme_cancel_del_click";

    /**
     * After the three f_p_d buttons, this group also holds three connect buttons ending in
     * _f_s_c_click, plus B_BTN_COLLECT_THEME_M_CLICK. This last one differs from
     * B_BTN_COLLECT_THEME_M_E_CLICK above only by the _e.
     */
    public static final String B_PG_COLLECT_P_DETAIL = "b_pg_collect_p_detail";
    public static final String B_BTN_COLLECT_F_P_D_CLICK = "b_btn_collect_f_p_d_click";
    public static final String B_BTN_NOCOLLECT_F_P_D_CLICK = "b_btn_nocollect_f_p_d_click";
    public static final String B_BTN_SHARE_F_P_D_CLICK = "b_btn_share_f_p_d_click";
    public static final String B_BTN_CONNECT_BUYER_F_S_C_CLICK= "b_btn_connect_buyer_f_s_c_click";
    public static final String B_BTN_CONNECT_NOTE_F_S_C_CLICK = "b_btn_connect_note_f_s_c_click";
    public static final String B_BTN_CONNECT_TAG_F_S_C_CLICK = "b_btn_connect_tag_f_s_c_click";
    public static final String B_BTN_COLLECT_THEME_M_CLICK = "b_btn_collect_theme_m_click";


    /**
     * This page constant is the LM form of B_PG_LIVECAST. B_PG_RF_LIVECAST, the RF form, sits in
     * the shopping-cart group. The f_l_c buttons below also continue in the special and
     * more_features constants further down.
     */
    public static final String B_PG_LM_LIVECAST = "b_pg_lm_livecast";
    public static final String B_LI_MORE_PRODUCT_F_L_C_CLICK = "b_li_more_product_f_l_c_click";
    public static final String B_LI_SELLER_F_L_C_CLICK = "b_li_seller_f_l_c_click";
    /**
     * This group holds more _f_l_j_b_q_click constants than any other suffix in the class, running
     * from here through B_BTN_AREA_TAG_ADD_F_L_J_B_Q_CLICK. Two related constants drift from it:
     * B_BTN_STICKER_CHOOSE_F_F_L_J_B_Q_CLICK has a doubled f_f, and B_BTN_TAG_KEEP_F_LJBQ_CLICK
     * further down writes the segment unseparated.
     */
    public static final String B_BTN_FILTER_F_L_J_B_Q_CLICK = "b_btn_filter_f_l_j_b_q_click";
    public static final String B_LI_PRODUCT_F_L_C_CLICK = "b_li_product_f_l_c_click";
    public static final String B_LI_REPLAYCAST_F_L_C_CLICK = "b_li_replaycast_f_l_c_click";
    public static final String B_LI_LIVECAST_F_L_C_CLICK = "b_li_livecast_f_l_c_click";
    public static final String B_BTN_TOP_F_L_C_CLICK = "b_btn_top_f_l_c_click";
    public static final String B_BTN_LTX_F_L_C_CLICK = "b_btn_ltx_f_l_c_click";
    public static final String B_SEARCH_F_L_C_CLICK = "b_search_f_l_c_click";
    /**
     * The two _f_b_j_x_d_click buttons here belong with the text-alert cancel and confirm
     * constants, which are declared after the product-detail group.
     */
    public static final String B_BTN_CANCLE_F_B_J_X_D_CLICK = "b_btn_cancle_f_b_j_x_d_click";
    public static final String B_BTN_FINISH_F_B_J_X_D_CLICK = "b_btn_finish_f_b_j_x_d_click";
    public static final String B_BTN_TAG_F_L_J_B_Q_CLICK = "b_btn_tag_f_l_j_b_q_click";
    public static final String B_BTN_TAG_DELET_F_L_J_B_Q_CLICK = "b_btn_tag_delet_f_l_j_b_q_click";
    public static final String B_BTN_TAG_CANCEL_F_L_J_B_Q_CLICK = "b_btn_tag_cancel_f_l_j_b_q_click";
    public static final String B_BTN_GOON_F_L_J_B_Q_CLICK = "b_btn_goon_f_l_j_b_q_click";
    public static final String B_BTN_TAG_FINISH_F_L_J_B_Q_CLICK = "b_btn_tag_finish_f_l_j_b_q_click";
    /**
     * The alert cancel and confirm constants are a pair that differs only in cancel versus
     * confirm. The separate tag_cancel and tag_finish constants above belong to other buttons.
     */
    public static final String B_BTN_ALERT_TAG_CANCEL_F_L_J_B_Q_CLICK ="b_btn_alert_tag_cancel_f_l_j_b_q_click";
    public static final String B_BTN_ALERT_TAG_CONFIRM_F_L_J_B_Q_CLICK = "b_btn_alert_tag_confirm_f_l_j_b_q_click";
    public static final String B_BTN_BACK_F_L_J_B_Q_CLICK = "b_btn_back_f_l_j_b_q_click";
    public static final String B_BTN_STICKER_DELETE_F_L_J_B_Q_CLICK = "b_btn_sticker_delete_f_l_j_b_q_click";
    public static final String B_BTN_STICKER_CHOOSE_F_F_L_J_B_Q_CLICK = "b_btn_sticker_choose_f_f_l_j_b_q_click";
    public static final String B_BTN_STICKER_F_L_J_B_Q_CLICK = "b_btn_sticker_f_l_j_b_q_click";
    public static final String B_BTN_TAG_EDIT_F_L_J_B_Q_CLICK = "b_btn_tag_edit_f_l_j_b_q_click";
    public static final String B_BTN_FILTER_CHOOSE_F_L_J_B_Q_CLICK = "b_btn_filter_choose_f_l_j_b_q_click";
    public static final String B_BTN_TAG_CHANGE_F_L_J_B_Q_CLICK = "b_btn_tag_change_f_l_j_b_q_click";
    public static final String B_BTN_STICKER_ZOOM_F_L_J_B_Q_CLICK = "b_btn_sticker_zoom_f_l_j_b_q_click";
    /**
     * The four tag-add constants (price_tag, brand, class_tag, area_tag) each end in
     * _add_f_l_j_b_q_click. The plain B_BTN_TAG_ADD_F_L_J_B_Q_CLICK is declared near the end of
     * the class.
     */
    public static final String B_BTN_PRICE_TAG_ADD_F_L_J_B_Q_CLICK = "b_btn_price_tag_add_f_l_j_b_q_click";
    public static final String B_BTN_BRAND_ADD_F_L_J_B_Q_CLICK = "b_btn_brand_add_f_l_j_b_q_click";
    public static final String B_BTN_CLASS_TAG_ADD_F_L_J_B_Q_CLICK = "b_btn_class_tag_add_f_l_j_b_q_click";
    public static final String B_BTN_AREA_TAG_ADD_F_L_J_B_Q_CLICK = "b_btn_area_tag_add_f_l_j_b_q_click";


    /**
     * This group opens with five page constants: the LM and RF forms of show, then three detail
     * pages. B_PG_SHOW itself, the plain form, is declared further down, beside
     * B_BTN_FOLLOW_S_Q_CLICK.
     */
    public static final String B_PG_LM_SHOW = "b_pg_lm_show";
    public static final String B_PG_RF_SHOW = "b_pg_rf_show";
    public static final String B_PG_PDT_DETAIL = "b_pg_pdt_detail";
    public static final String B_PG_RP_PDT_DETAIL = "b_pg_rp_pdt_detail";
    public static final String B_PG_PDPIC_DETAIL = "b_pg_pdpic_detail";
    /**
     * The product image appears with two suffixes, f_l_d and f_l_p_d. Several buttons below
     * likewise exist once per detail page, for example coupon, buy, seller and share in both f_l_d
     * and f_p_d forms. Pick the constant whose suffix matches the screen that fires it.
     */
    public static final String B_IMG_PDT_F_L_D_CLICK = "b_img_pdt_f_l_d_click";
    public static final String B_IMG_PDT_F_L_P_D_CLICK = "b_img_pdt_f_l_p_d_click";
    public static final String B_LI_PDT_F_L_D_CLICK = "b_li_pdt_f_l_d_click";
    public static final String B_BTN_FILTER_F_L_D_CLICK = "b_btn_filter_f_l_d_click";
    public static final String B_BTN_INTRO_F_L_D_CLICK = "b_btn_intro_f_l_d_click";
    /**
     * The value keeps the doubled underscore of the field name: b_btn__video_f_l_d_click.
     * Collapsing it in only one of the two places would make name and value disagree.
     */
    public static final String B_BTN__VIDEO_F_L_D_CLICK = "b_btn__video_f_l_d_click";
    public static final String B_BTN_COUPON_F_L_D_CLICK = "b_btn_coupon_f_l_d_click";
    /**
     * Favour constants come in four spellings: lv_no_favour and lv_favour with f_l_d, no_favour
     * and favour with f_p_d. The pdt_favour pair further down adds another f_l_d form. These are
     * separate identifiers, so they are not interchangeable.
     */
    public static final String B_BTN_LV_NO_FAVOUR_F_L_D_CLICK = "b_btn_lv_no_favour_f_l_d_click";
    public static final String B_BTN_NO_FAVOUR_F_P_D_CLICK = "b_btn_no_favour_f_p_d_click";
    public static final String B_BTN_LV_FAVOUR_F_L_D_CLICK = "b_btn_lv_favour_f_l_d_click";
    public static final String B_BTN_FAVOUR_F_P_D_CLICK = "b_btn_favour_f_p_d_click";
    public static final String B_BTN_COUPON_F_N_COUPON_CLICK = "b_btn_coupon_f_n_coupon_click";
    public static final String B_BTN_COUPON_F_P_D_CLICK = "b_btn_coupon_f_p_d_click";
    public static final String B_BTN_ALL_F_S_C_CLICK = "b_btn_all_f_s_c_click";
    public static final String B_BTN_COMMENT_F_Q_J_X_Q_CLICK = "b_btn_comment_f_q_j_x_q_click";
    public static final String B_BTN_MORE_MASSAGE_F_Q_J_X_Q_CLICK = "b_btn_more_massage_f_q_j_x_q_click";
    public static final String B_BTN_BACK_F_Z_P_C_Q_CLICK = "b_btn_back_f_z_p_c_q_click";
    public static final String B_BTN_JYH_CLICK = "b_btn_jyh_click";
    public static final String B_BTN_SELLER_F_P_D_CLICK = "b_btn_seller_f_p_d_click";
    public static final String B_BTN_BUY_F_P_D_CLICK = "b_btn_buy_f_p_d_click";
    public static final String B_BTN_BUY_F_L_D_CLICK = "b_btn_buy_f_l_d_click";
    public static final String B_BTN_NOTE_F_S_N_R_CLICK = "b_btn_note_f_s_n_r_click";
    public static final String B_BTN_RELATED_NOTE_F_S_R_CLICK = "b_btn_related_note_f_s_r_click";
    public static final String B_BTN_COUNTRY_F_S_R_CLICK = "b_btn_country_f_s_r_click";
    public static final String B_BTN_SHIPPING_F_S_R_CLICK = "b_btn_shipping_f_s_r_click";
    /**
     * Each keyword slot from 1 to 3 has two constants. The _f_s_r_click one ends that way, and the
     * _show one has no page suffix: keyword 2 gives b_btn_keyword_2_f_s_r_click and
     * b_btn_keyword_2_show. A fourth slot would need both forms added.
     */
    public static final String B_BTN_KEYWORD_1_F_S_R_CLICK = "b_btn_keyword_1_f_s_r_click";
    public static final String B_BTN_KEYWORD_1_SHOW = "b_btn_keyword_1_show";
    public static final String B_BTN_KEYWORD_2_F_S_R_CLICK = "b_btn_keyword_2_f_s_r_click";
    public static final String B_BTN_KEYWORD_2_SHOW = "b_btn_keyword_2_show";
    public static final String B_BTN_KEYWORD_3_F_S_R_CLICK = "b_btn_keyword_3_f_s_r_click";
    public static final String B_BTN_KEYWORD_3_SHOW = "b_btn_keyword_3_show";
    public static final String B_BTN_CONTACT_S_F_S_C_CLICK = "b_btn_contact_s_f_s_c_click";
    /**
     * The f_q_j_x_q constants (more, back, collect, like here, and comment, more_massage, share,
     * more_reprot and more_edit nearby) are spread across several groups rather than kept
     * together. Search on the suffix to find them all.
     */
    public static final String B_BTN_MORE_F_Q_J_X_Q_CLICK = "b_btn_more_f_q_j_x_q_click";
    public static final String B_BTN_BACK_F_Q_J_X_Q_CLICK = "b_btn_back_f_q_j_x_q_click";
    public static final String B_BTN_TRACE_F_P_D_CLICK = "b_btn_trace_f_p_d_click";
    public static final String B_BTN_TOP_F_P_D_CLICK = "b_btn_top_f_p_d_click";
    public static final String B_BTN_COLLECT_F_Q_J_X_Q_CLICK = "b_btn_collect_f_q_j_x_q_click";
    public static final String B_BTN_LIKE_F_Q_J_X_Q_CLICK = "b_btn_like_f_q_j_x_q_click";
    public static final String B_BTN_SEND_F_COMMENTS_CLICK = "b_btn_send_f_comments_click";
    public static final String B_BTN_EMOJI_F_C_S_CLICK = "b_btn_emoji_f_c_s_click";
    public static final String B_BTN_BRANDS_F_P_D_CLICK = "b_btn_brands_f_p_d_click";
    public static final String B_BTN_BRAND_P_F_P_D_CLICK = "b_btn_brand_p_f_p_d_click";
    public static final String B_BTN_BRAND_D_F_P_D_CLICK = "b_btn_brand_d_f_p_d_click";
    public static final String B_BTN_FOLLOW_BRANDS_F_P_D_CLICK = "b_btn_follow_brands_f_p_d_click";
    public static final String B_BTN_UNFOLLOW_BRANDS_F_P_D_CLICK = "b_btn_unfollow_brands_f_p_d_click";
    public static final String B_BTN_MORE_SHOW_F_P_D_CLICK = "b_btn_more_show_f_p_d_click";
    public static final String B_BTN_MORE_PRODUCT_F_P_D_CLICK = "b_btn_more_product_f_p_d_click";
    public static final String B_BTN_CONTACT_SELLER_F_P_D_CLICK = "b_btn_contact_seller_f_p_d_click";
    public static final String B_BTN_RETRY_F_C_S_CLICK = "b_btn_retry_f_c_s_click";
    public static final String B_BTN_MORE_INTRO_F_P_D_CLICK = "b_btn_more_intro_f_p_d_click";
    public static final String B_BTN_TOPIC_F_P_D_CLICK = "b_btn_topic_f_p_d_click";
    /**
     * The follow and unfollow seller buttons exist for both detail pages. The f_p_d pair is
     * declared here and the f_l_d pair a few lines below, next to B_BTN_SELLER_F_L_D_CLICK.
     */
    public static final String B_BTN_FOLLOW_SELLER_F_P_D_CLICK = "b_btn_follow_seller_f_p_d_click";
    public static final String B_BTN_NO_FOLLOW_SELLER_F_P_D_CLICK = "b_btn_no_follow_seller_f_p_d_click";
    public static final String B_BTN_SELLER_F_L_D_CLICK ="b_btn_seller_f_l_d_click";
    public static final String B_BTN_FOLLOW_SELLER_F_L_D_CLICK = "b_btn_follow_seller_f_l_d_click";
    public static final String B_BTN_NO_FOLLOW_SELLER_F_L_D_CLICK = "b_btn_no_follow_seller_f_l_d_click";
    public static final String B_BTN_PDT_NO_FAVOUR_F_L_D_CLICK="b_btn_pdt_no_favour_f_l_d_click";
    public static final String B_BTN_PDT_FAVOUR_F_L_D_CLICK="b_btn_pdt_favour_f_l_d_click";
    public static final String B_BTN_PDT_COMMENT_F_P_D_CLICK = "b_btn_pdt_comment_f_p_d_click";
    /**
     * This constant uses a scroll ending instead of click, and it puts the f_ segment before
     * pdpic_d with nothing after it.
     */
    public static final String B_BTN_F_PDPIC_D_SCROLL = "b_btn_f_pdpic_d_scroll";
    public static final String B_BTN_LOGISTICS_F_L_D_CLICK = "b_btn_logistics_f_l_d_click";
    /**
     * These three buyer buttons are the only constants ending in _f_s_b_r_click.
     */
    public static final String B_BTN_BUYER_INFO_F_S_B_R_CLICK = "b_btn_buyer_info_f_s_b_r_click";
    public static final String B_BTN_BUYER_FOLLOW_F_S_B_R_CLICK = "b_btn_buyer_follow_f_s_b_r_click";
    public static final String B_BTN_BUYER_COMMODITY_F_S_B_R_CLICK = "b_btn_buyer_commodity_f_s_b_r_click";
    public static final String B_BTN_PDT_COMMENT_F_L_D_CLICK = "b_btn_pdt_comment_f_l_d_click";
    public static final String B_BTN_PDT_SHARE_F_L_D_CLICK = "b_btn_pdt_share_f_l_d_click";
    public static final String B_BTN_SHARE_F_L_D_CLICK = "b_btn_share_f_l_d_click";
    public static final String B_BTN_TOP_F_L_D_CLICK = "b_btn_top_f_l_d_click";
    /**
     * These are numbered slots: hot 1 to 3 with the B_BLK_ prefix, then relatedlive 1 and 2 with
     * f_l_p_d. The number sits in the middle of the value, as in b_blk_lv_seller_hot_2_pdt_click.
     */
    public static final String B_BLK_LV_SELLER_HOT_1_PDT_CLICK = "b_blk_lv_seller_hot_1_pdt_click";
    public static final String B_BLK_LV_SELLER_HOT_2_PDT_CLICK = "b_blk_lv_seller_hot_2_pdt_click";
    public static final String B_BLK_LV_SELLER_HOT_3_PDT_CLICK = "b_blk_lv_seller_hot_3_pdt_click";
    public static final String B_BTN_RELATEDLIVE_1_F_L_P_D_CLICK = "b_btn_relatedlive_1_f_l_p_d_click";
    public static final String B_BTN_RELATEDLIVE_2_F_L_P_D_CLICK = "b_btn_relatedlive_2_f_l_p_d_click";
    public static final String B_BTN_PHOTO_DETAILS_F_P_D_CLICK = "b_btn_photo_details_f_p_d_click";

    /**
     * This group mixes several suffixes: f_s_r, f_q_j_x_q, f_show, f_b_j_x_d, f_s_c, f_m_a, f_c_a
     * and m_a_t. It ends with the LM and RF comment pages and two f_comments_list entries.
     */
    public static final String B_BTN_COMMODITY_F_S_R_CLICK = "b_btn_commodity_f_s_r_click";
    public static final String B_BTN_MORE_REPROT_F_Q_J_X_Q_CLICK = "b_btn_more_reprot_f_q_j_x_q_click";
    public static final String B_BTN_MORE_F_SHOW_CLICK = "b_btn_more_f_show_click";
    public static final String B_BTN_LESS_F_SHOW_CLICK = "b_btn_less_f_show_click";
    /**
     * This text-alert pair shares the f_b_j_x_d suffix with the cancle and finish buttons in the
     * livecast group. It differs from the f_l_j_b_q alert pair there only in the text_ segment and
     * the suffix.
     */
    public static final String B_BTN_TEXT_ALERT_CANCEL_F_B_J_X_D_CLICK = "b_btn_text_alert_cancel_f_b_j_x_d_click";
    public static final String B_BTN_TEXT_ALERT_CONFIRM_F_B_J_X_D_CLICK = "b_btn_text_alert_confirm_f_b_j_x_d_click";
    public static final String B_BTN_COUPON_F_S_C_CLICK = "b_btn_coupon_f_s_c_click";
    public static final String B_BTN_EDIT_F_S_C_CLICK = "b_btn_edit_f_s_c_click";
    public static final String B_BTN_CLEAN_F_S_C_CLICK = "b_btn_clean_f_s_c_click";
    /**
     * The f_m_a delete, edit and default buttons go with B_PG_MANAGE_ADDRESS and its add_address
     * and upload_id_card buttons, which are declared further down.
     */
    public static final String B_BTN_DELETE_F_M_A_CLICK = "b_btn_delete_f_m_a_click";
    public static final String B_BTN_EDIT_F_M_A_CLICK = "b_btn_edit_f_m_a_click";
    public static final String B_BTN_DEFAULT_F_M_A_CLICK = "b_btn_default_f_m_a_click";
    public static final String B_BTN_MANAGE_F_C_A_CLICK = "b_btn_manage_f_c_a_click";
    public static final String B_BTN_COLLECT_M_A_T_CLICK = "b_btn_collect_m_a_t_click";
    public static final String B_BTN_SHARE_F_Q_J_X_Q_CLICK = "b_btn_share_f_q_j_x_q_click";
    /**
     * B_PG_LM_COMMENTS and B_PG_RF_COMMENTS have a plain form, B_PG_COMMENTS, declared near the
     * register groups. This matches the show, livecast and livecast-detail pages, which also come
     * in plain, LM and RF forms.
     */
    public static final String B_PG_LM_COMMENTS= "b_pg_lm_comments";
    public static final String B_PG_RF_COMMENTS = "b_pg_rf_comments";
    public static final String B_LI_COMMENTS_REPLY_F_COMMENTS_LIST_CLICK = "b_li_comments_reply_f_comments_list_click";
    public static final String B_TAB_COMMENTS_SENT_F_COMMENTS_LIST_CLICK = "b_tab_comments_sent_f_comments_list_click";

    /**
     * In this edit-detail group, collect_theme_m_ precedes each action. The two m_a_t constants at
     * its end have counterparts with collect_theme_ in front (B_BTN_COLLECT_THEME_M_A_T_N_CLICK
     * and _O_CLICK) declared near the end of the class.
     */
    public static final String B_PG_COLLECT_THEME_EDIT_DETAIL = "b_pg_collect_theme_edit_detail";
    public static final String B_BTN_COLLECT_THEME_M_DEL_CLICK = "b_btn_collect_theme_m_del_click";
    public static final String B_BTN_COLLECT_THEME_A_F_P_CLICK = "b_btn_collect_theme_a_f_p_click";
    public static final String B_BTN_COLLECT_THEME_A_F_N_CLICK = "b_btn_collect_theme_a_f_n_click";
    public static final String B_BTN_COLLECT_THEME_M_CANCEL_DEL_CLICK = "b_btn_collect_theme_m_cancel_del_click";
    public static final String B_BTN_COLLECT_THEME_M_FINISH_DEL_CLICK = "b_btn_collect_theme_m_finish_del_click";
    public static final String B_BTN_COLLECT_M_A_T_N_CLICK = "b_btn_collect_m_a_t_n_click";
    public static final String B_BTN_COLLECT_M_A_T_O_CLICK = "b_btn_collect_m_a_t_o_click";

    /**
     * This is an LM/plain pair for one page and differs only in the lm_ segment.
     */
    public static final String B_PG_LM_SHOPPING_INFORM = "b_pg_lm_shopping_inform";
    public static final String B_PG_SHOPPING_INFORM = "b_pg_shopping_inform";

    /**
     * The livecast-detail page has three forms: LM and plain here, and RF in its own group a
     * little further down.
     */
    public static final String B_PG_LM_LIVECAST_DETAIL = "b_pg_lm_livecast_detail";
    public static final String B_PG_LIVECAST_DETAIL = "b_pg_livecast_detail";
    public static final String B_IMG_TOP_BANNER_CLICK = "b_img_top_banner_click";
    public static final String B_BTN_LOGIN_CLICK ="b_btn_login_click";
    public static final String B_BTN_REGISTER_CLICK = "b_btn_register_click";
    /**
     * The add-to-cart button appears here with f_p_d. Its f_l_d twin, B_BTN_ADD_S_C_F_L_D_CLICK,
     * is declared near the end of the class.
     */
    public static final String B_BTN_ADD_S_C_F_P_D_CLICK = "b_btn_add_s_c_f_p_d_click";

    /**
     * The RF and plain shopping-cart and livecast pages are declared here, mixed in with
     * replaycast detail, which has plain and RF forms only and no LM form.
     */
    public static final String B_PG_RF_SHOPPINGCART = "b_pg_rf_shoppingcart";
    public static final String B_PG_LIVECAST = "b_pg_livecast";
    public static final String B_PG_SHOPPINGCART = "b_pg_shoppingcart";
    public static final String B_PG_RF_LIVECAST = "b_pg_rf_livecast";
    public static final String B_PG_REPLAYCAST_DETAIL = "b_pg_replaycast_detail";
    public static final String B_PG_RF_REPLAYCAST_DETAIL = "b_pg_rf_replaycast_detail";
    public static final String B_IMG_SELLER_FAVICON_F_C_S_CLICK = "b_img_seller_favicon_f_c_s_click";
    /**
     * Search history and hot tags share the f_s_c suffix with the clear, edit and delete_history
     * buttons. The history and hot tag buttons differ only in the history or hot segment.
     */
    public static final String B_BTN_HISTORY_TAG_F_S_C_CLICK = "b_btn_history_tag_f_s_c_click";
    public static final String B_BTN_HOT_TAG_F_S_C_CLICK = "b_btn_hot_tag_f_s_c_click";
    /**
     * This value writes ljbq without separators. It therefore differs from every _f_l_j_b_q_
     * constant, and a search on either spelling misses the other.
     */
    public static final String B_BTN_TAG_KEEP_F_LJBQ_CLICK = "b_btn_tag_keep_f_ljbq_click";
    public static final String B_BTN_MORE_EDIT_F_Q_J_X_Q_CLICK = "b_btn_more_edit_f_q_j_x_q_click";
    /**
     * The special buttons are numbered from 1 to 4, and the number sits before the f_l_c suffix:
     * b_btn_special_3_f_l_c_click.
     */
    public static final String B_BTN_SPECIAL_1_F_L_C_CLICK = "b_btn_special_1_f_l_c_click";
    public static final String B_BTN_SPECIAL_2_F_L_C_CLICK = "b_btn_special_2_f_l_c_click";
    public static final String B_BTN_SPECIAL_3_F_L_C_CLICK = "b_btn_special_3_f_l_c_click";
    public static final String B_BTN_SPECIAL_4_F_L_C_CLICK = "b_btn_special_4_f_l_c_click";
    public static final String B_BTN_MORE_FEATURES_F_L_C_CLICK = "b_btn_more_features_f_l_c_click";

    /**
     * The three search-result pages (plain, buyer and note) each have an LM form and a plain form,
     * declared in that order.
     */
    public static final String B_PG_LM_SEARCH_RESULT = "b_pg_lm_search_result";
    public static final String B_PG_SEARCH_RESULT = "b_pg_search_result";
    public static final String B_PG_LM_SEARCH_BUYER_RESULT = "b_pg_lm_search_buyer_result";
    public static final String B_PG_SEARCH_BUYER_RESULT = "b_pg_search_buyer_result";
    public static final String B_PG_LM_SEARCH_NOTE_RESULT = "b_pg_lm_search_note_result";
    public static final String B_PG_SEARCH_NOTE_RESULT = "b_pg_search_note_result";
    public static final String B_BTN_RELATED_NOTE_SHOW = "b_btn_related_note_show";
    /**
     * These two checkboxes are the only B_CHECKBOX_ constants. They differ only in the cancel_
     * segment.
     */
    public static final String B_CHECKBOX_LIVECAST_FOLLOWED_CLICK = "b_checkbox_livecast_followed_click";
    public static final String B_CHECKBOX_CANCEL_LIVECAST_FOLLOWED_CLICK = "b_checkbox_cancel_livecast_followed_click";

    public static final String B_PG_RF_LIVECAST_DETAIL = "b_pg_rf_livecast_detail";
    public static final String B_BTN_SIMILAR_F_S_C_CLICK = "b_btn_similar_f_s_c_click";

    /**
     * B_BTN_DELETE_HISTORY_F_S_C_CLICK and its _toast_ twin are separate identifiers. The two
     * values differ only in _toast before _click.
     */
    public static final String B_PG_CHECKOUT_COUNTER = "b_pg_checkout_counter";
    public static final String B_BTN_CHECKOUT_F_S_C_CLICK = "b_btn_checkout_f_s_c_click";
    public static final String B_BTN_CHECKOUT_COUNTER_PAY_CLICK = "b_btn_checkout_counter_pay_click";
    public static final String B_BTN_DELETE_HISTORY_F_S_C_CLICK = "b_btn_delete_history_f_s_c_click";
    public static final String B_BTN_DELETE_HISTORY_F_S_C_TOAST_CLICK = "b_btn_delete_history_f_s_c_toast_click";

    /**
     * The three login buttons have no page suffix, and B_BTN_WEIBO_LOGIN_CLICK just below follows
     * the same form.
     */
    public static final String B_PG_LOGIN = "b_pg_login";
    public static final String B_BTN_WECHAT_LOGIN_CLICK = "b_btn_wechat_login_click";
    public static final String B_BTN_ALIPAY_LOGIN_CLICK = "b_btn_alipay_login_click";
    public static final String B_BTN_FORGET_PASSWORD_CLICK = "b_btn_forget_password_click";

    public static final String B_BTN_WEIBO_LOGIN_CLICK = "b_btn_weibo_login_click";

    public static final String B_PG_MY_HOME = "b_pg_my_home";

    /**
     * These B_LI_ entries end in _f_m_h_s_click. B_LI_ABOUT_US_F_M_H_S_CLICK and
     * B_LI_HELP_F_M_H_S_CLICK further down carry the same suffix even though they sit in another
     * group.
     */
    public static final String B_PG_MY_SETTING = "b_pg_my_setting";
    public static final String B_LI_SET_TRAN_PASSWORD_F_M_H_S_CLICK = "b_li_set_tran_password_f_m_h_s_click";
    public static final String B_LI_BOUND_MOBILE_F_M_H_S_CLICK = "b_li_bound_mobile_f_m_h_s_click";
    public static final String B_LI_MY_ADDRESS_F_M_H_S_CLICK = "b_li_my_address_f_m_h_s_click";
    public static final String B_LI_MY_INTEREST_F_M_H_S_CLICK = "b_li_my_interest_f_m_h_s_click";
    public static final String B_LI_CLEAR_CACHE_F_M_H_S_CLICK = "b_li_clear_cache_f_m_h_s_click";
    public static final String B_LI_SCORE_F_M_H_S_CLICK = "b_li_score_f_m_h_s_click";
    public static final String B_LI_YGJ_F_M_H_S_CLICK = "b_li_ygj_f_m_h_s_click";

    /**
     * The deal-code buttons use set_deal_code for three steps (get_code, step2, confirm) and
     * change_deal_code for confirm and forget.
     */
    public static final String B_BTN_GET_CODE_F_SET_DEAL_CODE_CLICK = "b_btn_get_code_f_set_deal_code_click";
    public static final String B_BTN_STEP2_F_SET_DEAL_CODE_CLICK = "b_btn_step2_f_set_deal_code_click";
    public static final String B_BTN_CONFIRM_F_SET_DEAL_CODE_CLICK = "b_btn_confirm_f_set_deal_code_click";
    public static final String B_BTN_CONFIRM_F_CHANGE_DEAL_CODE_CLICK = "b_btn_confirm_f_change_deal_code_click";
    public static final String B_BTN_FORGET_F_CHANGE_DEAL_CODE_CLICK = "b_btn_forget_f_change_deal_code_click";

    /**
     * The value here is b_pg_mk_order, the field name lowered.
     */
    public static final String B_PG_MK_ORDER= "b_pg_mk_order";
    public static final String B_BTN_CONFIRM_ORDER_CLICK = "b_btn_confirm_order_click";

    /**
     * Like the f_m_a buttons declared earlier, the two buttons here end in _f_m_a_click.
     * Upload_id_card also exists with f_o_m and f_o_d suffixes.
     */
    public static final String B_PG_MANAGE_ADDRESS = "b_pg_manage_address";
    public static final String B_BTN_ADD_ADDRESS_F_M_A_CLICK = "b_btn_add_address_f_m_a_click";
    public static final String B_BTN_UPLOAD_ID_CARD_F_M_A_CLICK = "b_btn_upload_id_card_f_m_a_click";

    public static final String B_PG_CHOOSE_ADDRESS = "b_pg_choose_address";

    public static final String B_BTN_SELLER_F_S_C_CLICK = "b_btn_seller_f_s_c_click";

    /**
     * Register steps 1 and 2 each have a page constant and a button constant. Only step 2 has a
     * resend button.
     */
    public static final String B_PG_REGISTER_STEP1 = "b_pg_register_step1";
    public static final String B_BTN_REGISTER_STEP1_CLICK = "b_btn_register_step1_click";

    public static final String B_PG_REGISTER_STEP2 = "b_pg_register_step2";
    public static final String B_BTN_REGISTER_STEP2_CLICK = "b_btn_register_step2_click";
    public static final String B_BTN_REGISTER_RESEND_CLICK = "b_btn_register_resend_click";

    public static final String B_PG_COMMENTS = "b_pg_comments";

    public static final String B_PG_CONTACT_SELLER = "b_pg_contact_seller";

    public static final String B_PG_COLLECT_N_DETAIL = "b_pg_collect_n_detail";
    public static final String B_LI_ABOUT_US_F_M_H_S_CLICK = "b_li_about_us_f_m_h_s_click";
    public static final String B_LI_HELP_F_M_H_S_CLICK = "b_li_help_f_m_h_s_click";

    /**
     * The entries for this page use p_inf, and the following entry uses s_inf. The same two
     * endings appear in the B_CAU_NEW_MESSAGE constants near the top.
     */
    public static final String B_PG_PROPERTY_INFORM = "b_pg_property_inform";
    public static final String B_LI_PROPERTY_ENTRY_F_P_INF_CLICK = "b_li_property_entry_f_p_inf_click";
    public static final String B_LI_PROPERTY_ENTRY_F_S_INF_CLICK = "b_li_property_entry_f_s_inf_click";

    public static final String B_BTN_LIVECAST_CLICK = "b_btn_livecast_click";

    /**
     * These LM pages are declared alone. Their plain forms are B_PG_ORDER_INFORM,
     * B_PG_PROPERTY_INFORM and B_PG_SQ_INFORM.
     */
    public static final String B_PG_LM_ORDER_INFORM = "b_pg_lm_order_inform";

    public static final String B_PG_LM_PROPERTY_INFORM = "b_pg_lm_property_inform";

    public static final String B_PG_LM_SQ_INFORM = "b_pg_lm_sq_inform";

    /**
     * The gift, guess and ok buttons end in _f_p_f_click here. The gift and ok pair also exists
     * with _f_p_f_f_click further down, with an extra f, and guess has an f_s_c form.
     */
    public static final String B_BTN_GIFT_F_P_F_CLICK = "b_btn_gift_f_p_f_click";
    public static final String B_BTN_GUESS_F_P_F_CLICK = "b_btn_guess_f_p_f_click";
    public static final String B_BTN_OK_F_P_F_CLICK = "b_btn_ok_f_p_f_click";

    /**
     * The four my-orders tabs (wfh, wfr, wfp, all) are mirrored by B_BTN_MY_ORDERS_ buttons
     * further down. There the first three carry f_m_h, all has no suffix, and a return button is
     * added that has no tab here.
     */
    public static final String B_TAB_MY_ORDERS_WFH_CLICK = "b_tab_my_orders_wfh_click";
    public static final String B_TAB_MY_ORDERS_WFR_CLICK = "b_tab_my_orders_wfr_click";
    public static final String B_TAB_MY_ORDERS_WFP_CLICK = "b_tab_my_orders_wfp_click";
    public static final String B_TAB_MY_ORDERS_ALL_CLICK = "b_tab_my_orders_all_click";

    /**
     * This is the plain form of the show page, whose LM and RF forms head the large product-detail
     * group.
     */
    public static final String B_PG_SHOW = "b_pg_show";
    public static final String B_BTN_FOLLOW_S_Q_CLICK = "b_btn_follow_s_q_click";
    public static final String B_BTN_PUBLISH_F_S_Q_CLICK = "b_btn_publish_f_s_q_click";

    public static final String B_BTN_COLLECT_SHARE_CLICK = "b_btn_collect_share_click";

    /**
     * These three constants end in _f_f_s_click and complete the ea_follow set, with cancle and
     * confirm, for the f_f_s group declared earlier.
     */
    public static final String B_BTN_EA_FOLLOW_F_F_S_CLICK ="b_btn_ea_follow_f_f_s_click";
    public static final String B_BTN_EA_FOLLOW_CANCLE_F_F_S_CLICK = "b_btn_ea_follow_cancle_f_f_s_click";
    public static final String B_BTN_EA_FOLLOW_CONFIRM_F_F_S_CLICK = "b_btn_ea_follow_confirm_f_f_s_click";

    /**
     * These constants start with s_ instead of b_. Apart from them, only
     * S_BTN_CONTACT_F_HELP_CLICK, S_PG_SIMILAR and S_BTN_PRODUCT_F_SIMILAR_CLICK do. The eight
     * ymt_contact buttons differ only in the segment after f_.
     */
    public static final String S_BTN_YMT_CONTACT_F_HOME_CLICK = "s_btn_ymt_contact_f_home_click";
    public static final String S_BTN_YMT_CONTACT_F_MY_HOME_CLICK = "s_btn_ymt_contact_f_my_home_click";
    public static final String S_BTN_YMT_CONTACT_F_LIVECAST_CLICK = "s_btn_ymt_contact_f_livecast_click";
    public static final String S_BTN_YMT_CONTACT_F_DIARY_CLICK = "s_btn_ymt_contact_f_diary_click";
    public static final String S_BTN_YMT_CONTACT_F_LOGISTICS_CLICK = "s_btn_ymt_contact_f_logistics_click";
    public static final String S_BTN_YMT_CONTACT_F_HELP_CLICK = "s_btn_ymt_contact_f_help_click";
    public static final String S_BTN_YMT_CONTACT_F_O_D_CLICK = "s_btn_ymt_contact_f_o_d_click";
    public static final String S_BTN_YMT_CONTACT_F_RETURN_CLICK = "s_btn_ymt_contact_f_return_click";
    /**
     * Each shopping-cart button ends with the suffix of the screen it belongs to (home, jyh, l_c,
     * l_d, p_d).
     */
    public static final String B_BTN_SHOPPINGCART_F_HOME_CLICK = "b_btn_shoppingcart_f_home_click";
    public static final String B_BTN_SHOPPINGCART_F_JYH_CLICK = "b_btn_shoppingcart_f_jyh_click";
    public static final String B_BTN_SHOPPINGCART_F_L_C_CLICK = "b_btn_shoppingcart_f_l_c_click";
    public static final String B_BTN_SHOPPINGCART_F_L_D_CLICK = "b_btn_shoppingcart_f_l_d_click";
    public static final String B_BTN_SHOPPINGCART_F_P_D_CLICK = "b_btn_shoppingcart_f_p_d_click";
    public static final String B_BTN_MY_ORDERS_RETURN_F_M_H_CLICK = "b_btn_my_orders_return_f_m_h_click";
    public static final String B_BTN_MY_ORDERS_WFH_F_M_H_CLICK = "b_btn_my_orders_wfh_f_m_h_click";
    public static final String B_BTN_MY_ORDERS_WFP_F_M_H_CLICK = "b_btn_my_orders_wfp_f_m_h_click";
    public static final String B_BTN_MY_ORDERS_WFR_F_M_H_CLICK = "b_btn_my_orders_wfr_f_m_h_click";
    public static final String B_BTN_MY_ORDERS_ALL_CLICK = "b_btn_my_orders_all_click";
    public static final String B_PG_SEARCH_CONDITION = "b_pg_search_condition";
    public static final String B_BTN_COLLECT_THEME_M_A_T_CLICK = "b_btn_collect_theme_m_a_t_click";
    public static final String B_BTN_COLLECT_THEME_M_A_T_N_CLICK = "b_btn_collect_theme_m_a_t_n_click";
    public static final String B_BTN_COLLECT_THEME_M_A_T_O_CLICK = "b_btn_collect_theme_m_a_t_o_click";
    /**
     * This fourth B_PG_HOME_FO_ constant reads ocategory, which sets it apart from
     * B_BTN_HOME_FO_CATEGORY a few lines below.
     */
    public static final String B_PG_HOME_FO_OCATEGORY = "b_pg_home_fo_ocategory";
    public static final String B_BTN_ADD_USER_F_G_Z_CLICK = "b_btn_add_user_f_g_z_click";
    public static final String S_BTN_CONTACT_F_HELP_CLICK = "s_btn_contact_f_help_click";
    public static final String S_PG_SIMILAR = "s_pg_similar";
    public static final String S_BTN_PRODUCT_F_SIMILAR_CLICK = "s_btn_product_f_similar_click";
    /**
     * The seven livecast tabs differ only in the segment after livecast_, as in
     * b_tab_livecast_eu_click.
     */
    public static final String B_TAB_LIVECAST_NA_CLICK = "b_tab_livecast_na_click";
    public static final String B_TAB_LIVECAST_EU_CLICK = "b_tab_livecast_eu_click";
    public static final String B_TAB_LIVECAST_AS_CLICK = "b_tab_livecast_as_click";
    public static final String B_TAB_LIVECAST_GOBAL_CLICK = "b_tab_livecast_gobal_click";
    public static final String B_TAB_LIVECAST_OA_CLICK = "b_tab_livecast_oa_click";
    public static final String B_TAB_LIVECAST_EVENT_CLICK = "b_tab_livecast_event_click";
    public static final String B_TAB_LIVECAST_MOON_CLICK = "b_tab_livecast_moon_click";
    public static final String B_BTN_MY_HOME_CLICK = "b_btn_my_home_click";
    public static final String B_BTN_HOT_CLICK = "b_btn_hot_click";
    public static final String B_BTN_HOME_CLICK = "b_btn_home_click";
    /**
     * These four B_BTN_HOME_FO_ constants have no _click ending. Topic and user also appear as
     * B_PG_HOME_FO_ pages near the top.
     */
    public static final String B_BTN_HOME_FO_CATEGORY = "b_btn_home_fo_category";
    public static final String B_BTN_HOME_FO_SUBJECT = "b_btn_home_fo_subject";
    public static final String B_BTN_HOME_FO_TOPIC = "b_btn_home_fo_topic";
    public static final String B_BTN_HOME_FO_USER = "b_btn_home_fo_user";
    public static final String B_BTN_TOP_F_HOME_CLICK = "b_btn_top_f_home_click";
    public static final String B_SEARCH_F_HOME_CLICK = "b_search_f_home_click";
    public static final String B_SEARCH_F_JYH_CLICK = "b_search_f_jyh_click";
    public static final String B_YGJ_F_JYH_CLICK = "b_ygj_f_jyh_click";
    /**
     * These follow constants carry no page suffix, unlike their f_t_x_l, f_g_z and f_f_s
     * counterparts.
     */
    public static final String B_BTN_DIARY_CLICK = "b_btn_diary_click";
    public static final String B_BTN_BE_FOLLOW_CLICK = "b_btn_be_follow_click";
    public static final String B_BTN_EA_FOLLOW_CLICK = "b_btn_ea_follow_click";
    public static final String B_BTN_EA_FOLLOW_CONFIRM_CLICK = "b_btn_ea_follow_confirm_click";
    public static final String B_BTN_DISCOVER_S_Q_CLICK = "b_btn_discover_s_q_click";
    public static final String B_BTN_PUBLISH_F_F_B_R_J_CLICK = "b_btn_ publish_f_f_b_r_j_click";
    /**
     * Photo, upload, location-alert, publish-alert, delete-goods, add-text and other buttons all
     * end in _f_f_b_r_j_click. More of them, including add_goods, location and photo_alert_cancel,
     * are declared further down.
     */
    public static final String B_BTN_PHOTO_F_F_B_R_J_CLICK = "b_btn_photo_f_f_b_r_j_click";
    public static final String B_BTN_PHOTO_UPLOAD_F_F_B_R_J_CLICK = "b_btn_photo_upload_f_f_b_r_j_click";
    public static final String B_BTN_PHOTO_LOCATION_ALERT_CONFIRM_F_F_B_R_J_CLICK = "b_btn_photo_location_alert_confirm_f_f_b_r_j_click";
    public static final String B_BTN_PUBLISH_ALERT_CANCEL_F_F_B_R_J_CLICK = "b_btn_publish_alert_cancel_f_f_b_r_j_click";
    public static final String B_BTN_PUBLISH_LOCATION_ALERT_CONFIRM_F_F_B_R_J_CLICK = "b_btn_publish_location_alert_confirm_f_f_b_r_j_click";
    public static final String B_BTN_DELET_GOODS_F_F_B_R_J_CLICK = "b_btn_delet_goods_f_f_b_r_j_click";
    public static final String B_BTN_CANCLE_EDIT_F_F_B_R_J_CLICK = "b_btn_ cancle_edit_f_f_b_r_j_click";
    public static final String B_BTN_ADD_TEXT_F_F_B_R_J_CLICK = "b_btn_add_text_f_f_b_r_j_click";
    /**
     * The four buttons ending in _f_t_j_z_p_click are followed by a cancle and choose pair ending
     * in _f_g_l_s_p_click.
     */
    public static final String B_BTN_BACK_F_T_J_Z_P_CLICK = "b_btn_back_f_t_j_z_p_click";
    public static final String B_BTN_CHOOSE_F_T_J_Z_P_CLICK = "b_btn_choose_f_t_j_z_p_click";
    public static final String B_BTN_PHOTOGRAPH_F_T_J_Z_P_CLICK = "b_btn_photograph_f_t_j_z_p_click";
    public static final String B_BTN_PHOTO_F_T_J_Z_P_CLICK = "b_btn_photo_f_t_j_z_p_click";
    public static final String B_BTN_CANCLE_F_G_L_S_P_CLICK = "b_btn_cancle_f_g_l_s_p_click";
    public static final String B_BTN_CHOOSE_F_G_L_S_P_CLICK = "b_btn_choose_f_g_l_s_p_click";
    public static final String B_BTN_TAG_ADD_F_L_J_B_Q_CLICK = "b_btn_tag_add_f_l_j_b_q_click";
    public static final String B_BTN_PROTECTION_F_L_P_D_CLICK = "b_btn_protection_f_l_p_d_click";
    /**
     * The subject and topic follow constants have no suffix. The topic follow and unfollow buttons
     * that follow them end in _f_home_click.
     */
    public static final String B_BTN_SUBJECT_FOLLOW = "b_btn_subject_follow";
    public static final String B_BTN_TOPIC_FOLLOW = "b_btn_topic_follow";
    public static final String B_BTN_FOLLOW_TOPIC_F_HOME_CLICK = "b_btn_follow_topic_f_home_click";
    public static final String B_BTN_UNFOLLOW_TOPIC_F_HOME_CLICK = "b_btn_unfollow_topic_f_home_click";
    public static final String B_BTN_GUESS_F_S_C_CLICK = "b_btn_guess_f_s_c_click";
    public static final String B_BTN_GIFT_F_P_F_F_CLICK = "b_btn_gift_f_p_f_f_click";
    public static final String B_BTN_OK_F_P_F_F_CLICK = "b_btn_ok_f_p_f_f_click";
    public static final String B_BTN_PHOTO_ALERT_CANCEL_F_F_B_R_J_CLICK = "b_btn_photo_alert_cancel_f_f_b_r_j_click";
    /**
     * There are three tag-picker sets, p_l_b_q, p_p_b_q and d_q_b_q. Each has a cancle button and
     * a search button, plus a choose constant (choose_tag, choose_brand, or choose_area and
     * choose_location). The first two sets also have an add_new button.
     */
    public static final String B_BTN_CANCLE_F_P_L_B_Q_CLICK = "b_btn_cancle_f_p_l_b_q_click";
    public static final String B_BTN_CHOOSE_TAG_F_P_L_B_Q_CLICK = "b_btn_choose_tag_f_p_l_b_q_click";
    public static final String B_BTN_SEARCH_F_P_L_B_Q_CLICK = "b_btn_search_f_p_l_b_q_click";
    public static final String B_BTN_ADD_NEW_TAG_F_P_L_B_Q_CLICK = "b_btn_add_new_tag_f_p_l_b_q_click";
    public static final String B_BTN_CANCLE_F_P_P_B_Q_CLICK = "b_btn_cancle_f_p_p_b_q_click";
    public static final String B_BTN_CHOOSE_BRAND_F_P_P_B_Q_CLICK = "b_btn_choose_brand_f_p_p_b_q_click";
    public static final String B_BTN_SEARCH_F_P_P_B_Q_CLICK = "b_btn_search_f_p_p_b_q_click";
    public static final String B_BTN_ADD_NEW_BRAND_F_P_P_B_Q_CLICK = "b_btn_add_new_brand_f_p_p_b_q_click";
    public static final String B_BTN_CANCLE_F_D_Q_B_Q_CLICK = "b_btn_cancle_f_d_q_b_q_click";
    public static final String B_BTN_CHOOSE_AREA_F_D_Q_B_Q_CLICK = "b_btn_choose_area_f_d_q_b_q_click";
    public static final String B_BTN_CHOOSE_LOCATION_F_D_Q_B_Q_CLICK = "b_btn_choose_location_f_d_q_b_q_click";
    public static final String B_BTN_SEARCH_F_D_Q_B_Q_CLICK = "b_btn_search_f_d_q_b_q_click";
    public static final String B_BTN_CANCLE_F_T_X_L_CLICK = "b_btn_cancle_f_t_x_l_click";
    public static final String B_BTN_FILTER_TAG_F_L_D_CLICK = "b_btn_filter_tag_f_l_d_click";
    public static final String B_BTN_SEARCH_F_T_X_L_CLICK = "b_btn_search_f_t_x_l_click";
    public static final String B_BTN_EA_FOLLOW_F_T_X_L_S_CLICK = "b_btn_ea_follow_f_t_x_l_s_click";
    public static final String B_BTN_INVITE_F_T_X_L_S_CLICK = "b_btn_invite_f_t_x_l_s_click";
    public static final String B_BTN_ADD_GOODS_F_F_B_R_J_CLICK = "b_btn_add_goods_f_f_b_r_j_click";
    /**
     * The protection and logistics buttons exist with f_l_d, f_rp_l_d, f_l_p_d and f_rp_p_d
     * suffixes. Each suffix is its own identifier.
     */
    public static final String B_BTN_INTRO_PROTECTION_F_L_D_CLICK = "b_btn_intro_protection_f_l_d_click";
    public static final String B_BTN_INTRO_PROTECTION_F_RP_L_D_CLICK = "b_btn_intro_protection_f_rp_l_d_click";
    public static final String B_BTN_PROTECTION_F_RP_P_D_CLICK = "b_btn_protection_f_rp_p_d_click";
    public static final String B_BTN_LOGISTICS_F_RP_L_D_CLICK = "b_btn_logistics_f_rp_l_d_click";
    public static final String B_BTN_SHARE_F_RP_L_D_CLICK = "b_btn_share_f_rp_l_d_click";
    public static final String B_BTN_FILTER_F_RP_L_D_CLICK = "b_btn_filter_f_rp_l_d_click";
    public static final String B_BTN_LOCATION_F_F_B_R_J_CLICK = "b_btn_location_f_f_b_r_j_click";
    public static final String B_BTN_ADD_S_C_F_L_D_CLICK = "b_btn_add_s_c_f_l_d_click";

    public static final String B_BTN_LOGISTICS_F_P_D_CLICK = "b_btn_logistics_f_p_d_click";

    /**
     * The four _f_s_q_g_click buttons all start with j_. The alert confirm and cancel pair differs
     * only in confirm versus cancel.
     */
    public static final String B_BTN_J_RELEASE_F_S_Q_G_CLICK = "b_btn_j_release_f_s_q_g_click";
    public static final String B_BTN_J_CANCEL_F_S_Q_G_CLICK = "b_btn_j_cancel_f_s_q_g_click";
    public static final String B_BTN_J_ALERT_CONFIRM_F_S_Q_G_CLICK = "b_btn_j_alert_confirm_f_s_q_g_click";
    public static final String B_BTN_J_ALERT_CANCEL_F_S_Q_G_CLICK = "b_btn_j_alert_cancel_f_s_q_g_click";
    /**
     * Like the other f_p_d buttons, this one holds its field name lowered: b_btn_ask_f_p_d_click.
     */
    public static final String B_BTN_ASK_F_P_D_CLICK = "b_btn_ask_f_p_d_click";

}
