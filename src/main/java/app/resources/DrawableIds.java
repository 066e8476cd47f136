/*
 * Holds int identifiers for drawable resources as public static final fields, so other code can
 * name each drawable instead of writing its number. Fields given a literal in their declaration
 * are compile-time constants that javac copies into every class that uses them. Fields left blank
 * are set once in the static initializer when the class is first initialized, and are read from
 * this class at run time. Every value shares the upper bytes 0x7f08, and values rise with each
 * field's alphabetical position, with gaps between some runs.
 */
package app.resources;

/**
 * Final, and every member is static, so callers reach the identifiers through the class name and
 * never need an instance.
 */
public final class DrawableIds{
    /**
     * Left blank here and assigned in the static block below; Java requires a blank static final
     * to be assigned exactly once there, or the class fails to compile.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized with a literal, so this is a constant expression: it can be used as a switch
     * case label, and it is inlined into calling classes, which see a changed value only after
     * they are recompiled.
     */
    public static final int abc_action_bar_item_background_material=0x7f08000e;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The two literal values here continue the run started in the static block:
     * abc_btn_check_material_anim gets 0x7f080011, then these take 0x7f080012 and 0x7f080013, and
     * abc_btn_colored_material resumes at 0x7f080014.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f080012;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f080013;
    /**
     * Blank like the fields after it, so it cannot appear as a switch case label; code comparing
     * against it needs an if chain or a lookup instead.
     */
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080019;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08001a;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08001b;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    /**
     * abc_control_background_material takes 0x7f08001f, the value between
     * abc_cab_background_top_mtrl_alpha at 0x7f08001e and abc_dialog_material_background at
     * 0x7f080020, so both assignment styles share one sequence with no duplicates.
     */
    public static final int abc_control_background_material=0x7f08001f;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080023;
    public static final int abc_ic_clear_material=0x7f080024;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material=0x7f080026;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material=0x7f080029;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material=0x7f08002d;
    public static final int abc_ic_star_black_16dp=0x7f08002e;
    public static final int abc_ic_star_black_36dp=0x7f08002f;
    public static final int abc_ic_star_black_48dp=0x7f080030;
    public static final int abc_ic_star_half_black_16dp=0x7f080031;
    public static final int abc_ic_star_half_black_36dp=0x7f080032;
    public static final int abc_ic_star_half_black_48dp=0x7f080033;
    public static final int abc_ic_voice_search_api_material=0x7f080034;
    public static final int abc_item_background_holo_dark=0x7f080035;
    public static final int abc_item_background_holo_light=0x7f080036;
    public static final int abc_list_divider_material=0x7f080037;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo=0x7f080039;
    public static final int abc_list_longpressed_holo=0x7f08003a;
    public static final int abc_list_pressed_holo_dark=0x7f08003b;
    public static final int abc_list_pressed_holo_light=0x7f08003c;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f08003d;
    public static final int abc_list_selector_background_transition_holo_light=0x7f08003e;
    public static final int abc_list_selector_disabled_holo_dark=0x7f08003f;
    public static final int abc_list_selector_disabled_holo_light=0x7f080040;
    public static final int abc_list_selector_holo_dark=0x7f080041;
    public static final int abc_list_selector_holo_light=0x7f080042;
    /**
     * The five fields from here are assigned 0x7f080043 through 0x7f080047 in the static block,
     * and the literal run that follows resumes at 0x7f080048.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080048;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080049;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08004a;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f08004b;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f08004c;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f080055;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Holds the same value, 0x7f080062, as ExtraDrawableIds.abc_vector_test, which is assigned in
     * that class's static block; the two must be changed together or they will refer to different
     * resources.
     */
    public static final int abc_vector_test=0x7f080062;
    /**
     * Numbering jumps here from 0x7f080062 to 0x7f08006c; no field in this class holds the values
     * between them, so looking up one of those numbers finds no name here.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f08006c;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f08006d;
    public static final int btn_checkbox_unchecked_mtrl=0x7f08006e;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08006f;
    /**
     * A second gap: the checkbox run ends at 0x7f08006f and the radio run starts at 0x7f080076.
     */
    public static final int btn_radio_off_mtrl=0x7f080076;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f080077;
    public static final int btn_radio_on_mtrl=0x7f080078;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f080079;
    /**
     * The twelve fields from here to notify_panel_notification_icon_bg take 0x7f08019f through
     * 0x7f0801aa without gaps, and each has the same value as the same-named field in
     * ExtraDrawableIds.
     */
    public static final int notification_action_background=0x7f08019f;
    public static final int notification_bg=0x7f0801a0;
    public static final int notification_bg_low=0x7f0801a1;
    public static final int notification_bg_low_normal=0x7f0801a2;
    public static final int notification_bg_low_pressed=0x7f0801a3;
    public static final int notification_bg_normal=0x7f0801a4;
    public static final int notification_bg_normal_pressed=0x7f0801a5;
    public static final int notification_icon_background=0x7f0801a6;
    public static final int notification_template_icon_bg=0x7f0801a7;
    public static final int notification_template_icon_low_bg=0x7f0801a8;
    public static final int notification_tile_bg=0x7f0801a9;
    public static final int notify_panel_notification_icon_bg=0x7f0801aa;
    /**
     * The last two values, 0x7f0801e4 and 0x7f0801e5, are the highest in the class, following
     * another jump from 0x7f0801aa.
     */
    public static final int tooltip_frame_dark=0x7f0801e4;
    public static final int tooltip_frame_light=0x7f0801e5;

    static {
        // Runs once during class initialization, before other code can read these fields; each
        // blank final declared above gets its single assignment here, in the same ascending order
        // as the declarations. For example, 0x7f08000d sits just below
        // abc_action_bar_item_background_material at 0x7f08000e.
        abc_ab_share_pack_mtrl_alpha=0x7f08000d;
        abc_btn_borderless_material=0x7f08000f;
        abc_btn_check_material=0x7f080010;
        abc_btn_check_material_anim=0x7f080011;
        abc_btn_colored_material=0x7f080014;
        abc_btn_default_mtrl_shape=0x7f080015;
        abc_btn_radio_material=0x7f080016;
        abc_btn_radio_material_anim=0x7f080017;
        abc_cab_background_internal_bg=0x7f08001c;
        abc_cab_background_top_material=0x7f08001d;
        abc_cab_background_top_mtrl_alpha=0x7f08001e;
        abc_dialog_material_background=0x7f080020;
        abc_edit_text_material=0x7f080021;
        abc_ic_ab_back_material=0x7f080022;
        abc_ic_commit_search_api_mtrl_alpha=0x7f080025;
        abc_ic_menu_copy_mtrl_am_alpha=0x7f080027;
        abc_ic_menu_cut_mtrl_alpha=0x7f080028;
        abc_ic_menu_paste_mtrl_am_alpha=0x7f08002a;
        abc_ic_menu_selectall_mtrl_alpha=0x7f08002b;
        abc_ic_menu_share_mtrl_alpha=0x7f08002c;
        abc_list_divider_mtrl_alpha=0x7f080038;
        abc_menu_hardkey_panel_mtrl_mult=0x7f080043;
        abc_popup_background_mtrl_mult=0x7f080044;
        abc_ratingbar_indicator_material=0x7f080045;
        abc_ratingbar_material=0x7f080046;
        abc_ratingbar_small_material=0x7f080047;
        // The values continue straight after the literal abc_scrubber_track_mtrl_alpha at
        // 0x7f08004c, running 0x7f08004d to 0x7f080054 before abc_tab_indicator_mtrl_alpha takes
        // 0x7f080055.
        abc_seekbar_thumb_material=0x7f08004d;
        abc_seekbar_tick_mark_material=0x7f08004e;
        abc_seekbar_track_material=0x7f08004f;
        abc_spinner_mtrl_am_alpha=0x7f080050;
        abc_spinner_textfield_background_material=0x7f080051;
        abc_switch_thumb_material=0x7f080052;
        abc_switch_track_mtrl_alpha=0x7f080053;
        abc_tab_indicator_material=0x7f080054;
        abc_text_cursor_material=0x7f080056;
        abc_text_select_handle_left_mtrl_dark=0x7f080057;
        abc_text_select_handle_left_mtrl_light=0x7f080058;
        abc_text_select_handle_middle_mtrl_dark=0x7f080059;
        abc_text_select_handle_middle_mtrl_light=0x7f08005a;
        abc_text_select_handle_right_mtrl_dark=0x7f08005b;
        abc_text_select_handle_right_mtrl_light=0x7f08005c;
        abc_textfield_activated_mtrl_alpha=0x7f08005d;
        abc_textfield_default_mtrl_alpha=0x7f08005e;
        abc_textfield_search_activated_mtrl_alpha=0x7f08005f;
        abc_textfield_search_default_mtrl_alpha=0x7f080060;
        // This is the highest value assigned here, 0x7f080061; the next one, abc_vector_test at
        // 0x7f080062, is a declared literal.
        abc_textfield_search_material=0x7f080061;
    }
}
