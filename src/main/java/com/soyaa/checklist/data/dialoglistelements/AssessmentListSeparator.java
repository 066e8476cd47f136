/*
 * Wraps an AssessmentList as a header row that takes the list's id and title and has no subtitle.
 */
package com.soyaa.checklist.data.dialoglistelements;

import android.content.Context;

import app.checklist.dialog.ListElement;

import com.soyaa.checklist.data.AssessmentList;

import java.util.UUID;

/**
 * Header row of an assessment list in a selection list.
 */
public class AssessmentListSeparator implements ListElement {
	/**
	 * Read on every call, so the row follows the list's title as it is at that moment.
	 */
	private final AssessmentList list;

	public AssessmentListSeparator(AssessmentList list) {
		this.list = list;
	}

	@Override
	public UUID GetId() {
		return list.GetId();
	}

	@Override
	public String GetTitle(Context context) {
		return list.GetTitle(context);
	}

	@Override
	public String GetSubtitle(Context context) {
		return null;
	}
}
