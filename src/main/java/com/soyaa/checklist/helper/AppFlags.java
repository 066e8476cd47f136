package com.soyaa.checklist.helper;

/**
 * Switches for app behaviour.
 */
public class AppFlags {

	/**
	 * True: the home row's arrow uses the stored item count instead of a store query.
	 */
	public static boolean useItemCount = false;
}
