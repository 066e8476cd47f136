package com.soyaa.checklist.data;

import android.content.Context;

import app.checklist.dialog.ListElement;
import app.checklist.ui.InspectionTreeAdapter;

import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.data.helper.LabelValueHolder;
import com.soyaa.checklist.helper.DateFormatHelper;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.license.LicenseService;

import java.util.Date;
import java.util.UUID;

/**
 * A checklist (Prüfliste) of an inspection item, or a template when IsTemplate. Its points are
 * InspectionPoints, answered from the assessment list it names. The earliest deadline and the most
 * dangerous assessment are kept by the store from the points.
 */
public class InspectionList extends LabelValueHolder implements ListElement, IGenericListItem {

	public InspectionList() {
		super("inspection_list", "inspection_item_id", "template_id", "assessment_list_id", "position", "code", "title",
			"icon", "description", "template", "user_template", "instances_locked", "earliest_deadline",
			"most_dangerous_assessment", "extrafields", "staticfields", "highlighted", "changed");
	}

	public UUID GetAssessmentListId() {
		return getUuid("assessment_list_id");
	}

	public String GetCode() {
		return getString("code");
	}

	public String GetTitle() {
		return getString("title");
	}

	public String GetIcon() {
		return getString("icon");
	}

	public String GetDescription() {
		return getString("description");
	}

	public boolean IsTemplate() {
		return getBoolean("template");
	}

	public boolean IsUserTemplate() {
		return getBoolean("user_template");
	}

	public boolean InstancesAreLocked() {
		return getBoolean("instances_locked");
	}

	public Date GetEarliestDeadline() {
		return DateFormatHelper.parse(getString("earliest_deadline"));
	}

	public UUID GetMostDangerousAssessment() {
		return getUuid("most_dangerous_assessment");
	}

	/**
	 * A list is licensed through its template.
	 */
	public boolean UserHasValidLicense() {
		return LicenseService.hasValidLicense(getUuid("template_id"));
	}

	@Override
	public String GetTitle(Context context) {
		return LabelUtils.join(" - ", new String[]{GetCode(), GetTitle()});
	}

	@Override
	public String GetSubtitle(Context context) {
		return GetDescription();
	}

	@Override
	public int GetViewType() {
		return InspectionTreeAdapter.TYPE_INSPECTION_LIST;
	}
}
