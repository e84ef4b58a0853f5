package com.velteria.yqingliz;

/** @noinspection ALL*/
public final class R$drawable {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte
   * 0x08 shared by every drawable in this class, and a 16-bit entry index. For example, 0x7f080007
   * is package 0x7f, type 0x08, entry 7. The values must match the resource table packaged with
   * the app. Editing a number by hand makes lookups return another drawable or fail with a
   * missing-resource error at run time.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  /**
   * Entry indexes rise by one per field in name order, so adding or removing a drawable renumbers
   * every later field. Code compiled against an older copy of this class then points at the wrong
   * drawables.
   */
  public static final int abc_action_bar_item_background_material=0x7f080008;

  public static final int abc_btn_borderless_material=0x7f080009;

  /**
   * These are compile-time constants, so javac copies the number into each class that reads them.
   * A changed value reaches other classes only when they are recompiled, not when this class alone
   * is replaced.
   */
  public static final int abc_btn_check_material=0x7f08000a;

  public static final int abc_btn_check_material_anim=0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static final int abc_btn_colored_material=0x7f08000e;

  public static final int abc_btn_default_mtrl_shape=0x7f08000f;

  public static final int abc_btn_radio_material=0x7f080010;

  public static final int abc_btn_radio_material_anim=0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static final int abc_cab_background_internal_bg=0x7f080016;

  public static final int abc_cab_background_top_material=0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static final int abc_control_background_material=0x7f080019;

  public static final int abc_dialog_material_background=0x7f08001a;

  public static final int abc_edit_text_material=0x7f08001b;

  public static final int abc_ic_ab_back_material=0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static final int abc_ic_clear_material=0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static final int abc_ic_go_search_api_material=0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static final int abc_ic_menu_overflow_material=0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static final int abc_ic_search_api_material=0x7f080027;

  public static final int abc_ic_star_black_16dp=0x7f080028;

  public static final int abc_ic_star_black_36dp=0x7f080029;

  public static final int abc_ic_star_black_48dp=0x7f08002a;

  public static final int abc_ic_star_half_black_16dp=0x7f08002b;

  public static final int abc_ic_star_half_black_36dp=0x7f08002c;

  public static final int abc_ic_star_half_black_48dp=0x7f08002d;

  public static final int abc_ic_voice_search_api_material=0x7f08002e;

  public static final int abc_item_background_holo_dark=0x7f08002f;

  public static final int abc_item_background_holo_light=0x7f080030;

  public static final int abc_list_divider_material=0x7f080031;

  public static final int abc_list_divider_mtrl_alpha=0x7f080032;

  public static final int abc_list_focused_holo=0x7f080033;

  public static final int abc_list_longpressed_holo=0x7f080034;

  public static final int abc_list_pressed_holo_dark=0x7f080035;

  public static final int abc_list_pressed_holo_light=0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

  public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

  public static final int abc_list_selector_holo_dark=0x7f08003b;

  public static final int abc_list_selector_holo_light=0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

  public static final int abc_popup_background_mtrl_mult=0x7f08003e;

  public static final int abc_ratingbar_indicator_material=0x7f08003f;

  public static final int abc_ratingbar_material=0x7f080040;

  public static final int abc_ratingbar_small_material=0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

  public static final int abc_seekbar_thumb_material=0x7f080047;

  public static final int abc_seekbar_tick_mark_material=0x7f080048;

  public static final int abc_seekbar_track_material=0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

  public static final int abc_spinner_textfield_background_material=0x7f08004b;

  public static final int abc_switch_thumb_material=0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha=0x7f08004d;

  public static final int abc_tab_indicator_material=0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;

  public static final int abc_text_cursor_material=0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;

  public static final int abc_textfield_search_material=0x7f08005b;

  /**
   * The ordering is plain character order by name, so this entry lands among the abc_ fields and
   * just before accelerate, whatever it is used for.
   */
  public static final int abc_vector_test=0x7f08005c;

  /**
   * This is the first name past the abc_ prefix. Entries from here on are numbered after the whole
   * abc_ block, which is why this index is 0x5d (decimal 93).
   */
  public static final int accelerate=0x7f08005d;

  public static final int app_icon_return=0x7f08005e;

  public static final int avd_hide_password=0x7f08005f;

  public static final int avd_show_password=0x7f080060;

  public static final int battery=0x7f080061;

  public static final int btn_checkbox_checked_mtrl=0x7f080062;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080063;

  public static final int btn_checkbox_unchecked_mtrl=0x7f080064;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080065;

  public static final int btn_radio_off_mtrl=0x7f080066;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f080067;

  public static final int btn_radio_on_mtrl=0x7f080068;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f080069;

  public static final int clean=0x7f08006a;

  public static final int clean_home_now_circle_bg=0x7f08006b;

  public static final int clean_result_content_bg=0x7f08006c;

  public static final int cpu=0x7f08006d;

  public static final int default_white_card_ripper_bg=0x7f08006e;

  public static final int default_white_ripper_bg=0x7f08006f;

  public static final int design_bottom_navigation_item_background=0x7f080070;

  public static final int design_fab_background=0x7f080071;

  public static final int design_ic_visibility=0x7f080072;

  public static final int design_ic_visibility_off=0x7f080073;

  public static final int design_password_eye=0x7f080074;

  public static final int design_snackbar_background=0x7f080075;

  public static final int drawable_dialog_privacy_agree_bg=0x7f080076;

  public static final int drawable_dialog_privacy_bg=0x7f080077;

  public static final int drawable_dialog_privacy_disagree_bg=0x7f080078;

  public static final int drawable_joke_back_bg=0x7f080079;

  public static final int feature_more_create_qr_code_btn_bg=0x7f08007a;

  public static final int feature_qr_code_icon_album=0x7f08007b;

  public static final int feature_qr_create_et_bg=0x7f08007c;

  public static final int file_management=0x7f08007d;

  public static final int flashlight_off=0x7f08007e;

  public static final int flashlight_on=0x7f08007f;

  public static final int go=0x7f080080;

  public static final int happy=0x7f080081;

  public static final int home_item_bg=0x7f080082;

  public static final int ic_launcher_background=0x7f080083;

  public static final int ic_launcher_foreground=0x7f080084;

  public static final int ic_mtrl_checked_circle=0x7f080085;

  public static final int ic_mtrl_chip_checked_black=0x7f080086;

  public static final int ic_mtrl_chip_checked_circle=0x7f080087;

  public static final int ic_mtrl_chip_close_circle=0x7f080088;

  /**
   * logo and logo_ are separate resources with consecutive IDs, 0x7f080089 and 0x7f08008a.
   * Swapping the names at a call site gives the other image without any compile error.
   */
  public static final int logo=0x7f080089;

  /**
   * The trailing underscore is part of the resource name. Removing it collides with logo and stops
   * the resources from building.
   */
  public static final int logo_=0x7f08008a;

  public static final int material_ic_calendar_black_24dp=0x7f08008b;

  public static final int material_ic_clear_black_24dp=0x7f08008c;

  public static final int material_ic_edit_black_24dp=0x7f08008d;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f08008e;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f08008f;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080090;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080091;

  /**
   * more_create and more_create_1 are also distinct entries, 0x92 and 0x93, and neither replaces
   * the other.
   */
  public static final int more_create=0x7f080092;

  public static final int more_create_1=0x7f080093;

  public static final int more_joke_back_ic=0x7f080094;

  public static final int more_joke_menu_bg=0x7f080095;

  public static final int mtrl_dialog_background=0x7f080096;

  public static final int mtrl_dropdown_arrow=0x7f080097;

  public static final int mtrl_ic_arrow_drop_down=0x7f080098;

  public static final int mtrl_ic_arrow_drop_up=0x7f080099;

  public static final int mtrl_ic_cancel=0x7f08009a;

  public static final int mtrl_ic_error=0x7f08009b;

  public static final int mtrl_popupmenu_background=0x7f08009c;

  public static final int mtrl_popupmenu_background_dark=0x7f08009d;

  public static final int mtrl_tabs_default_indicator=0x7f08009e;

  public static final int nav_back_normal=0x7f08009f;

  public static final int nav_set=0x7f0800a0;

  public static final int nav_slimm_pre=0x7f0800a1;

  public static final int nav_video_nor=0x7f0800a2;

  public static final int navigation_empty_icon=0x7f0800a3;

  public static final int notification_action_background=0x7f0800a4;

  public static final int notification_bg=0x7f0800a5;

  public static final int notification_bg_low=0x7f0800a6;

  public static final int notification_bg_low_normal=0x7f0800a7;

  public static final int notification_bg_low_pressed=0x7f0800a8;

  public static final int notification_bg_normal=0x7f0800a9;

  public static final int notification_bg_normal_pressed=0x7f0800aa;

  public static final int notification_icon_background=0x7f0800ab;

  public static final int notification_template_icon_bg=0x7f0800ac;

  public static final int notification_template_icon_low_bg=0x7f0800ad;

  public static final int notification_tile_bg=0x7f0800ae;

  public static final int notify_panel_notification_icon_bg=0x7f0800af;

  public static final int scan_icon_scanline=0x7f0800b0;

  /**
   * splash and splash_icon are adjacent entries, 0xb1 and 0xb2. A lookup by name must use the full
   * name, because a prefix does not match the other entry.
   */
  public static final int splash=0x7f0800b1;

  public static final int splash_icon=0x7f0800b2;

  public static final int suspension=0x7f0800b3;

  public static final int system1=0x7f0800b4;

  public static final int tab_new_nor=0x7f0800b5;

  public static final int tab_new_pre=0x7f0800b6;

  public static final int tab_slimm_nor=0x7f0800b7;

  public static final int tab_video_pre=0x7f0800b8;

  public static final int test_custom_background=0x7f0800b9;

  public static final int to_clean_bg=0x7f0800ba;

  public static final int tooltip_frame_dark=0x7f0800bb;

  public static final int tooltip_frame_light=0x7f0800bc;

  /**
   * This is the highest entry index in the class, 0xbd, which is 189 in decimal. With the first
   * field at entry 7, the fields here cover the continuous range 7 to 189 with no gaps.
   */
  public static final int uninstall_tip_close=0x7f0800bd;

  /**
   * The private constructor stops instances from being made. The class is only a holder for static
   * ID constants, and every member is reached through the class name.
   */
  private R$drawable() {
  }
}
