/*
 * The three inspection tabs, each stored as a number from 1 to 3 under the bundle key "tab_type"
 * and read back from it.
 */
package app.ui.fragment;

import android.os.Bundle;

public enum TabType {
	INFO, ELEMENTS, ABSCHLUSS;

	public int getTabValue() {
		switch (this) {
			case INFO:
				return 1;
			case ELEMENTS:
				return 2;
			case ABSCHLUSS:
				return 3;
		}
		return 1;
	}

	public static TabType fromValue(int value) {
		for (TabType type : values()) {
			if (type.getTabValue() == value) return type;
		}
		// Any number outside 1 to 3 gives null.
		return null;
	}

	public void saveToBundle(Bundle bundle) {
		if (bundle == null) return;
		bundle.putInt("tab_type", getTabValue());
	}
}
