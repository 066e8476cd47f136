package com.soyaa.checklist.helper;

/**
 * Compares a loosely typed value (a number or a text) with a whole number.
 */
public class ValueMatcher {

	/**
	 * True when the value is a Number equal to the number, or a text that parses to it once
	 * trimmed. False for nulls and for anything else.
	 */
	public static boolean matches(Object value, Integer number) {
		if (value == null || number == null)
			return false;

		if (value instanceof Number)
			return ((Number) value).doubleValue() == number.doubleValue();

		if (value instanceof String) {
			try {
				return Integer.parseInt(((String) value).trim()) == number;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		return false;
	}
}
