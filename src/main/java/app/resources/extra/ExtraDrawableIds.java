/*
 * Repeats thirteen drawable identifiers in a separate package, each equal to the same-named field
 * in DrawableIds, so a value changed in one class must be changed in the other too.
 */
package app.resources.extra;

public final class ExtraDrawableIds{
    /**
     * Blank, so it is not a compile-time constant; it is set to 0x7f080062 in the static block
     * below.
     */
    public static final int abc_vector_test;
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

    static {
        abc_vector_test=0x7f080062;
    }
}
