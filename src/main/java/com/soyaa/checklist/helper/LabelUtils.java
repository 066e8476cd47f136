package com.soyaa.checklist.helper;

import android.content.Context;
import android.util.Pair;

/**
 * Small helpers for label texts: joining, emptiness checks, resource keys and sanitizing.
 */
public class LabelUtils {
	private static final String RESOURCE_PREFIX = "androidres_";

	/**
	 * Joins the parts that are not empty with the separator. Null and blank parts are skipped;
	 * returns "" when no part is left.
	 */
	public static String join(String separator, String[] parts) {
		StringBuilder builder = new StringBuilder();

		if (parts == null)
			return "";

		for (String part : parts) {
			if (isEmpty(part))
				continue;

			if (builder.length() > 0)
				builder.append(separator);
			builder.append(part);
		}

		return builder.toString();
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	public static boolean hasValue(String text) {
		return !isEmpty(text);
	}

	public static boolean isKey(String text, String key) {
		return text != null && text.equals(key);
	}

	/**
	 * A text starting with "androidres_" names a string resource; that resource is returned when
	 * it exists. Any other text (and null) is returned as it is.
	 */
	public static String resolve(String text, Context context) {
		if (text == null || !text.startsWith(RESOURCE_PREFIX))
			return text;

		String name = text.substring(RESOURCE_PREFIX.length());
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());

		if (id == 0)
			return text;

		return context.getString(id);
	}

	/**
	 * Removes ISO control characters; '\n' is kept only when newlines are allowed. The second
	 * value is true when nothing was removed.
	 */
	public static Pair<String, Boolean> sanitize(String text, boolean allowNewlines) {
		if (text == null)
			return new Pair<>(null, true);

		StringBuilder builder = new StringBuilder(text.length());

		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);

			if (Character.isISOControl(c) && !(allowNewlines && c == '\n'))
				continue;

			builder.append(c);
		}

		return new Pair<>(builder.toString(), builder.length() == text.length());
	}
}
