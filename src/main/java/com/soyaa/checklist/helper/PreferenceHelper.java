/*
 * Typed getters over the default SharedPreferences; each call fetches the preferences again and
 * returns def when the key is absent.
 */
package com.soyaa.checklist.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values from the app's default shared preferences.
 */
public class PreferenceHelper {

	public static String getString(Context context, String key, String def) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
	}

	public static boolean getBoolean(Context context, String key, boolean def) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
	}

	/**
	 * If the key holds a value of another type, getInt throws ClassCastException instead of
	 * returning def.
	 */
	public static int getInt(Context context, String key, int def) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, def);
	}
}
