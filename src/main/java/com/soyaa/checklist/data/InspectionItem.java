/*
 * Declares the inspection_item table, linked to its inspection by inspection_id and listed by
 * position and code. As a tree row it shows code and title joined with " - ", has no subtitle, and
 * the license check is asked about its own id.
 */
package com.soyaa.checklist.data;

import android.content.Context;

import app.checklist.dialog.ListElement;
import app.checklist.ui.InspectionTreeAdapter;

import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.data.helper.LabelValueHolder;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.license.LicenseService;

/**
 * An inspection item (Prüfobjekt) of an inspection; its checklists are InspectionLists.
 */
public class InspectionItem extends LabelValueHolder implements ListElement, IGenericListItem {

	public InspectionItem() {
		super("inspection_item", "inspection_id", "position", "code", "title", "completed", "reinspection_necessary",
			"deadline", "next_inspection", "extrafields", "staticfields", "highlighted", "changed");
	}

	public String GetCode() {
		return getString("code");
	}

	public String GetTitle() {
		return getString("title");
	}

	public boolean IsCompleted() {
		return getBoolean("completed");
	}

	public boolean IsReinspectionNecessary() {
		return getBoolean("reinspection_necessary");
	}

	public boolean UserHasValidLicense() {
		// Checked against the item's own id, whereas an InspectionList is checked against its
		// template's id.
		return LicenseService.hasValidLicense(GetId());
	}

	@Override
	public String GetTitle(Context context) {
		return LabelUtils.join(" - ", new String[]{GetCode(), GetTitle()});
	}

	@Override
	public String GetSubtitle(Context context) {
		return null;
	}

	@Override
	public int GetViewType() {
		return InspectionTreeAdapter.TYPE_INSPECTION_ITEM;
	}
}
