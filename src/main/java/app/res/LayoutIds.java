/*
 * Holds layout resource ids as int constants, arranged in groups rather than by value. Together
 * the fields cover every integer from the lowest value here to the highest, each used once. Java
 * copies these constants into the code that reads them, so a changed value only reaches callers
 * after they are rebuilt.
 */
package app.res;

//Menüs und Popups

public final class LayoutIds {

    public static final int activity_home = 2131558400;
    public static final int drawer = 2131558401;
    public static final int edittext = 2131558402;
    public static final int kontakt = 2131558403;

    /**
     * The menu_ values follow the first four without a gap.
     */
    public static final int menu_crop             = 2131558404;
    public static final int menu_hilfe = 2131558405;
    public static final int menu_importexport     = 2131558406;
    public static final int menu_imprint          = 2131558407;
    public static final int menu_kontakt          = 2131558408;

    public static final int menu_photoedit        = 2131558409;
    public static final int menu_photos           = 2131558410;
    public static final int menu_pruefliste       = 2131558411;
    public static final int menu_prueflistenvorlage = 2131558412;
    public static final int menu_prueflistenvorlagen = 2131558413;

    public static final int menu_pruefpunkt       = 2131558414;
    public static final int menu_pruefung         = 2131558415;
    public static final int menu_pruefungen       = 2131558416;
    public static final int menu_pruefungen_calendar = 2131558417;
    public static final int menu_regal            = 2131558418;
    public static final int menu_textvorlage      = 2131558419;
    public static final int menu_textvorlagen     = 2131558420;

    /**
     * Declaration order differs from value order here: popup_bottom_list holds the lowest of these
     * six values and popup_imprint the highest.
     */
    public static final int popup_imprint = 2131558426;
    public static final int popup_help = 2131558425;
    public static final int popup_bottom_list = 2131558421;
    public static final int popup_checklist_add = 2131558422;
    public static final int popup_checklist_template_add = 2131558423;
    public static final int popup_checklist_template_add_workequipment = 2131558424;

    /**
     * Numbering resumes in declaration order one above popup_imprint.
     */
    public static final int popup_kontakt         = 2131558427;
    public static final int popup_pruefliste      = 2131558428;
    public static final int popup_prueflistenvorlagen = 2131558429;
    public static final int popup_pruefobjekt     = 2131558430;
    public static final int popup_pruefpunkt      = 2131558431;
    public static final int popup_pruefung        = 2131558432;
    public static final int popup_pruefungen      = 2131558433;
    public static final int popup_pruefungen_calendar = 2131558434;
    public static final int popup_textvorlagen    = 2131558435;

    /**
     * Highest value in the class, directly after popup_textvorlagen.
     */
    public static final int ucrop_menu_activity   = 2131558436;
}
