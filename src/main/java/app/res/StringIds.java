/*
 * Holds string resource ids as int constants whose values run consecutively from bottommenu_items
 * through years, ascending in declaration order.
 */
package app.res;

public final class StringIds {

    public static final int bottommenu_items = 2131689472;

    public static final int days    = 2131689473;
    public static final int fotos = 2131689474;
    public static final int hours   = 2131689475;
    public static final int minutes = 2131689476;
    public static final int months  = 2131689477;
    public static final int seconds = 2131689478;
    public static final int years   = 2131689479;

}
