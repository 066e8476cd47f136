/*
 * A header row that stands for an InspectionItem in a selection list: its id and title come from
 * the item on each call, and the item itself is handed out so the chosen row can be mapped back to
 * it.
 */
package com.soyaa.checklist.data.dialoglistelements;

import android.content.Context;

import app.checklist.dialog.ListElement;

import com.soyaa.checklist.data.InspectionItem;

import java.util.UUID;

/**
 * Header row of an inspection item in a selection list; selecting it selects the item.
 */
public class InspectionItemSeparator implements ListElement {
	private final InspectionItem item;
	private final boolean disabled;

	/**
	 * The disabled flag is fixed at creation, and the item must not be null because GetId and
	 * GetTitle call it.
	 */
	public InspectionItemSeparator(InspectionItem item, boolean disabled) {
		this.item = item;
		this.disabled = disabled;
	}

	public InspectionItem GetInspectionItem() {
		return item;
	}

	public boolean IsDisabledInSelectionList() {
		return disabled;
	}

	@Override
	public UUID GetId() {
		return item.GetId();
	}

	@Override
	public String GetTitle(Context context) {
		return item.GetTitle(context);
	}

	@Override
	public String GetSubtitle(Context context) {
		return null;
	}
}
