package com.soyaa.checklist.helper;

import java.util.UUID;

/**
 * Null-safe comparison of UUIDs.
 */
public class UuidUtils {

	/**
	 * True when both are null or both are equal.
	 */
	public static boolean areEqual(UUID a, UUID b) {
		if (a == null)
			return b == null;

		return a.equals(b);
	}
}
