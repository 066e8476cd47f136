package com.soyaa.checklist.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for display ("dd.MM.yyyy") and converts them to and from the storage form
 * ("yyyy-MM-dd").
 */
public class DateFormatHelper {
	private static final String DISPLAY_FORMAT = "dd.MM.yyyy";
	private static final String STORAGE_FORMAT = "yyyy-MM-dd";

	public static String formatDate(Date date) {
		if (date == null)
			return "";

		return new SimpleDateFormat(DISPLAY_FORMAT, Locale.GERMANY).format(date);
	}

	/**
	 * Null for null, empty or invalid text.
	 */
	public static Date parse(String text) {
		if (text == null || text.trim().isEmpty())
			return null;

		SimpleDateFormat format = new SimpleDateFormat(STORAGE_FORMAT, Locale.US);
		format.setLenient(false);

		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Null for null.
	 */
	public static String toStorage(Date date) {
		if (date == null)
			return null;

		return new SimpleDateFormat(STORAGE_FORMAT, Locale.US).format(date);
	}
}
