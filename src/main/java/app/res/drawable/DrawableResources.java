/*
 * Holds a flat table of named int values, each set by its initializer when the class is first
 * initialized and then read by other code through the class name. Every value shares the upper
 * half 0x7f08 and differs only in the lower sixteen bits. Those lower bits rise in step with the
 * alphabetical order of the names, from 0x0028 to 0x015b. No methods or shared logic exist:
 * callers only read fields, and no call order is needed beyond the class being initialized on its
 * first active use.
 */
package app.res.drawable;

/**
 * Declared abstract and holding only static fields, so it cannot be instantiated directly. All
 * access goes through the static fields, which belong to the class and not to any instance, so a
 * subclass would not get its own copies.
 */
public abstract class DrawableResources {
    /**
     * Every field is public, static and not final, so none is a compile-time constant. The value
     * is fetched from this class at run time rather than inlined into callers, it cannot serve as
     * a switch case label, and any code may reassign it, after which readers see the new number.
     * This first entry holds the lowest value in the table, 0x0028 in the lower half, that is 40.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
    public static int abc_action_bar_item_background_material = 0x7f080029;
    public static int abc_btn_borderless_material = 0x7f08002a;
    public static int abc_btn_check_material = 0x7f08002b;
    public static int abc_btn_check_material_anim = 0x7f08002c;
    /**
     * Frame-numbered names such as _000 and _015 sort by their digit text, so they get
     * neighbouring values, 0x2d and 0x2e, just as any other adjacent names would.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
    public static int abc_btn_colored_material = 0x7f08002f;
    public static int abc_btn_default_mtrl_shape = 0x7f080030;
    public static int abc_btn_radio_material = 0x7f080031;
    public static int abc_btn_radio_material_anim = 0x7f080032;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
    /**
     * The fields are mutable statics with no synchronization or volatile marker, so under the Java
     * memory model a reassignment made on one thread is not guaranteed to be seen by another.
     */
    public static int abc_cab_background_internal_bg = 0x7f080037;
    public static int abc_cab_background_top_material = 0x7f080038;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;
    public static int abc_control_background_material = 0x7f08003a;
    public static int abc_dialog_material_background = 0x7f08003b;
    public static int abc_edit_text_material = 0x7f08003c;
    public static int abc_ic_ab_back_material = 0x7f08003d;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;
    public static int abc_ic_clear_material = 0x7f08003f;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;
    public static int abc_ic_go_search_api_material = 0x7f080041;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;
    public static int abc_ic_menu_overflow_material = 0x7f080044;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;
    public static int abc_ic_search_api_material = 0x7f080048;
    public static int abc_ic_voice_search_api_material = 0x7f080049;
    /**
     * No two fields here share a value, because each lower half is strictly greater than the one
     * before it, so a value read back maps to exactly one name in this class.
     */
    public static int abc_item_background_holo_dark = 0x7f08004a;
    public static int abc_item_background_holo_light = 0x7f08004b;
    public static int abc_list_divider_material = 0x7f08004c;
    public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
    public static int abc_list_focused_holo = 0x7f08004e;
    public static int abc_list_longpressed_holo = 0x7f08004f;
    public static int abc_list_pressed_holo_dark = 0x7f080050;
    public static int abc_list_pressed_holo_light = 0x7f080051;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080054;
    public static int abc_list_selector_disabled_holo_light = 0x7f080055;
    public static int abc_list_selector_holo_dark = 0x7f080056;
    public static int abc_list_selector_holo_light = 0x7f080057;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;
    public static int abc_popup_background_mtrl_mult = 0x7f080059;
    public static int abc_ratingbar_indicator_material = 0x7f08005a;
    public static int abc_ratingbar_material = 0x7f08005b;
    public static int abc_ratingbar_small_material = 0x7f08005c;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;
    public static int abc_seekbar_thumb_material = 0x7f080062;
    public static int abc_seekbar_tick_mark_material = 0x7f080063;
    public static int abc_seekbar_track_material = 0x7f080064;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080065;
    public static int abc_spinner_textfield_background_material = 0x7f080066;
    public static int abc_star_black_48dp = 0x7f080067;
    public static int abc_star_half_black_48dp = 0x7f080068;
    public static int abc_switch_thumb_material = 0x7f080069;
    public static int abc_switch_track_mtrl_alpha = 0x7f08006a;
    public static int abc_tab_indicator_material = 0x7f08006b;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;
    public static int abc_text_cursor_material = 0x7f08006d;
    public static int abc_text_select_handle_left_mtrl = 0x7f08006e;
    public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;
    public static int abc_text_select_handle_right_mtrl = 0x7f080070;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080072;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;
    public static int abc_textfield_search_material = 0x7f080075;
    /**
     * The lower halves stop being consecutive after this entry: it holds 0x76 and the next field
     * holds 0x78, so 0x7f080077 belongs to no field here. Code that steps from one field to the
     * next by adding 1 lands on a value no name carries.
     */
    public static int abc_vector_test = 0x7f080076;
    public static int avd_hide_password = 0x7f080078;
    public static int avd_show_password = 0x7f080079;
    /**
     * Another single skipped value sits just above: avd_show_password is 0x79 and this entry is
     * 0x7b, leaving 0x7a with no name in this class.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f08007b;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007c;
    public static int btn_checkbox_unchecked_mtrl = 0x7f08007d;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007e;
    public static int btn_radio_off_mtrl = 0x7f08007f;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080080;
    public static int btn_radio_on_mtrl = 0x7f080081;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080082;
    /**
     * The previous field ends at 0x82 and this one starts at 0x9d, 27 apart, so the 26 values in
     * between carry no name in this class.
     */
    public static int design_fab_background = 0x7f08009d;
    public static int design_ic_visibility = 0x7f08009e;
    public static int design_ic_visibility_off = 0x7f08009f;
    public static int design_password_eye = 0x7f0800a0;
    public static int design_snackbar_background = 0x7f0800a1;
    /**
     * An even larger jump comes before this entry, from 0xa1 to 0xf5, a difference of 84 with 83
     * values left without a name. Counting the fields between two names therefore says nothing
     * about the distance between their values.
     */
    public static int ic_arrow_back_black_24 = 0x7f0800f5;
    /**
     * This entry sits 9 above the previous one, 0xf5 to 0xfe, with eight values skipped. The next
     * steps are shorter: 0xff to 0x102 skips two, and 0x102 to 0x104 skips one.
     */
    public static int ic_clear_black_24 = 0x7f0800fe;
    public static int ic_clock_black_24dp = 0x7f0800ff;
    public static int ic_keyboard_black_24dp = 0x7f080102;
    public static int ic_m3_chip_check = 0x7f080104;
    public static int ic_m3_chip_checked_circle = 0x7f080105;
    public static int ic_m3_chip_close = 0x7f080106;
    public static int ic_mtrl_checked_circle = 0x7f080107;
    public static int ic_mtrl_chip_checked_black = 0x7f080108;
    public static int ic_mtrl_chip_checked_circle = 0x7f080109;
    public static int ic_mtrl_chip_close_circle = 0x7f08010a;
    /**
     * Two values, 0x10b and 0x10c, are skipped before this entry, and two more, 0x10e and 0x10f,
     * after it.
     */
    public static int ic_search_black_24 = 0x7f08010d;
    /**
     * From here down to notification_icon_background the values run without a break, each exactly
     * one above the last. They go from 0x110 to 0x153, 68 fields for 68 values.
     */
    public static int m3_appbar_background = 0x7f080110;
    public static int m3_avd_hide_password = 0x7f080111;
    public static int m3_avd_show_password = 0x7f080112;
    public static int m3_bottom_sheet_drag_handle = 0x7f080113;
    public static int m3_password_eye = 0x7f080114;
    public static int m3_popupmenu_background_overlay = 0x7f080115;
    public static int m3_radiobutton_ripple = 0x7f080116;
    public static int m3_selection_control_ripple = 0x7f080117;
    public static int m3_tabs_background = 0x7f080118;
    public static int m3_tabs_line_indicator = 0x7f080119;
    public static int m3_tabs_rounded_line_indicator = 0x7f08011a;
    public static int m3_tabs_transparent_background = 0x7f08011b;
    public static int material_cursor_drawable = 0x7f08011c;
    public static int material_ic_calendar_black_24dp = 0x7f08011d;
    public static int material_ic_clear_black_24dp = 0x7f08011e;
    public static int material_ic_edit_black_24dp = 0x7f08011f;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080120;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080121;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080122;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080123;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080124;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080125;
    /**
     * Names that share a prefix, like the checkbox variants below, are not grouped by any
     * structure. Only their alphabetical position keeps them adjacent and numbered in sequence.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f080126;
    public static int mtrl_checkbox_button = 0x7f080127;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f080128;
    public static int mtrl_checkbox_button_icon = 0x7f080129;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08012a;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08012b;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08012c;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08012d;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08012e;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08012f;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f080130;
    /**
     * This entry at 0x131 directly follows the last checkbox entry at 0x130 even though the name
     * group changes, since value order follows the whole name text.
     */
    public static int mtrl_dialog_background = 0x7f080131;
    public static int mtrl_dropdown_arrow = 0x7f080132;
    public static int mtrl_ic_arrow_drop_down = 0x7f080133;
    public static int mtrl_ic_arrow_drop_up = 0x7f080134;
    public static int mtrl_ic_cancel = 0x7f080135;
    public static int mtrl_ic_check_mark = 0x7f080136;
    public static int mtrl_ic_checkbox_checked = 0x7f080137;
    public static int mtrl_ic_checkbox_unchecked = 0x7f080138;
    public static int mtrl_ic_error = 0x7f080139;
    public static int mtrl_ic_indeterminate = 0x7f08013a;
    public static int mtrl_navigation_bar_item_background = 0x7f08013b;
    public static int mtrl_popupmenu_background = 0x7f08013c;
    public static int mtrl_popupmenu_background_overlay = 0x7f08013d;
    /**
     * The ten thumb variants from here down hold 0x13e through 0x147, one each, ordered by their
     * name text alone.
     */
    public static int mtrl_switch_thumb = 0x7f08013e;
    public static int mtrl_switch_thumb_checked = 0x7f08013f;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f080140;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f080141;
    public static int mtrl_switch_thumb_pressed = 0x7f080142;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f080143;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080144;
    public static int mtrl_switch_thumb_unchecked = 0x7f080145;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f080146;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080147;
    public static int mtrl_switch_track = 0x7f080148;
    public static int mtrl_switch_track_decoration = 0x7f080149;
    public static int mtrl_tabs_default_indicator = 0x7f08014a;
    public static int navigation_empty_icon = 0x7f08014b;
    public static int notification_action_background = 0x7f08014c;
    public static int notification_bg = 0x7f08014d;
    public static int notification_bg_low = 0x7f08014e;
    public static int notification_bg_low_normal = 0x7f08014f;
    public static int notification_bg_low_pressed = 0x7f080150;
    public static int notification_bg_normal = 0x7f080151;
    public static int notification_bg_normal_pressed = 0x7f080152;
    public static int notification_icon_background = 0x7f080153;
    /**
     * One value, 0x154, is skipped right before this entry. After it the table again counts up by
     * one to the end, 0x155 through 0x15b.
     */
    public static int notification_template_icon_bg = 0x7f080155;
    public static int notification_template_icon_low_bg = 0x7f080156;
    public static int notification_tile_bg = 0x7f080157;
    public static int notify_panel_notification_icon_bg = 0x7f080158;
    public static int test_level_drawable = 0x7f080159;
    public static int tooltip_frame_dark = 0x7f08015a;
    /**
     * Last and highest entry, 0x15b, or 347 in the lower half. Across 0x028 to 0x15b the class
     * names 181 of the 308 values in that span, so falling inside the range does not show that a
     * given number belongs to a field here.
     */
    public static int tooltip_frame_light = 0x7f08015b;
}
