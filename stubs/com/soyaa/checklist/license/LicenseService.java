package com.soyaa.checklist.license;

import java.util.UUID;

/**
 * STAND-IN for the licence server, which can't be had here. It always refuses: no element is
 * licensed, and nothing in the app or its tests passes this check.
 */
public final class LicenseService {

	private LicenseService() {
	}

	public static boolean hasValidLicense(UUID templateId) {
		return false;
	}
}
