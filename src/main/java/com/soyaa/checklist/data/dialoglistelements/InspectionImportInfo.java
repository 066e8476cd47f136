/*
 * A row of a selection list with a fixed id, title and subtitle; the context arguments are
 * ignored, and the disabled flag is only reported to whoever shows the row.
 */
package com.soyaa.checklist.data.dialoglistelements;

import android.content.Context;

import app.checklist.dialog.ListElement;

import java.util.UUID;

/**
 * An information row of an import selection, which may be disabled.
 */
public class InspectionImportInfo implements ListElement {
	private final UUID id;
	private final String title;
	private final String subtitle;
	private final boolean disabled;

	/**
	 * No argument is checked, so any of the id, title and subtitle may be null.
	 */
	public InspectionImportInfo(UUID id, String title, String subtitle, boolean disabled) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.disabled = disabled;
	}

	public boolean IsDisabledInSelectionList() {
		return disabled;
	}

	@Override
	public UUID GetId() {
		return id;
	}

	@Override
	public String GetTitle(Context context) {
		return title;
	}

	@Override
	public String GetSubtitle(Context context) {
		return subtitle;
	}
}
