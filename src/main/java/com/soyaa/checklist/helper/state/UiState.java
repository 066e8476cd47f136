package com.soyaa.checklist.helper.state;

/**
 * Whether the UI is busy, which it is while an upload runs.
 */
public class UiState {
	private static volatile boolean busy = false;

	public static boolean isBusy() {
		return busy;
	}

	public static void setBusy(boolean value) {
		busy = value;
	}
}
