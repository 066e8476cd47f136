/*
 * Maps the assessment_list table's title and description columns onto the ListElement title and
 * subtitle; the context argument is not used.
 */
package com.soyaa.checklist.data;

import android.content.Context;

import app.checklist.dialog.ListElement;

import com.soyaa.checklist.data.helper.SettableObject;

/**
 * A named set of answers (Assessments).
 */
public class AssessmentList extends SettableObject implements ListElement {

	public AssessmentList() {
		super("assessment_list", "title", "description");
	}

	@Override
	public String GetTitle(Context context) {
		return getString("title");
	}

	@Override
	public String GetSubtitle(Context context) {
		return getString("description");
	}
}
