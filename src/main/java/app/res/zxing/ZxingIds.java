/*
 * Holds four consecutive int constants prefixed zxing_, ascending by one in declaration order.
 */
package app.res.zxing;

//ZXing
public final class ZxingIds {
    public static final int zxing_app_name = 2131821619;
    public static final int zxing_button_ok           = 2131821620;
    public static final int zxing_msg_camera_framework_bug = 2131821621;
    public static final int zxing_msg_default_status = 2131821622;
}
