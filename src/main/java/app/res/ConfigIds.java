package app.res;

//Raw resources: authentication configuration and scanner beep

public final class ConfigIds {

    /**
     * The four raw values run consecutively, with zxing_beep taking the last.
     */
    public static final int auth_config_single_account    = 2131755008;
    public static final int msal_default_config = 2131755009;
    public static final int msal_ppe_default_config       = 2131755010;

    public static final int zxing_beep = 2131755011; //Beep for the scanner
}
