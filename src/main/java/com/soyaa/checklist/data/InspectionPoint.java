/*
 * Declares the inspection_point columns and reads three of them through the SettableObject
 * getters; the other columns are reached only by name through GetColumnValue and SetColumnValue.
 */
package com.soyaa.checklist.data;

import com.soyaa.checklist.data.helper.SettableObject;

import java.util.UUID;

/**
 * A point (Prüfpunkt) of a checklist, answered with an Assessment.
 */
public class InspectionPoint extends SettableObject {

	public InspectionPoint() {
		super("inspection_point", "inspection_list_id", "position", "title", "assessment_id", "deadline");
	}

	public String GetTitle() {
		return getString("title");
	}

	/**
	 * Null when the column is unset or blank; non-blank text that is not a UUID makes
	 * UUID.fromString throw.
	 */
	public UUID GetAssessmentId() {
		return getUuid("assessment_id");
	}

	public String GetDeadline() {
		return getString("deadline");
	}
}
