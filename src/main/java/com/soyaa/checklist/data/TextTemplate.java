/*
 * Stores a title and a text in the text_template table and shows them as a two-line row, both in
 * dialog lists and in the tree list, where its view type picks the template layout.
 */
package com.soyaa.checklist.data;

import android.content.Context;

import app.checklist.dialog.ListElement;
import app.checklist.ui.InspectionTreeAdapter;

import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.data.helper.SettableObject;

/**
 * A text template (Textvorlage) listed below the inspections.
 */
public class TextTemplate extends SettableObject implements ListElement, IGenericListItem {

	public TextTemplate() {
		super("text_template", "title", "text");
	}

	/**
	 * The context is ignored; the stored title is returned as it is, with no resource lookup.
	 */
	@Override
	public String GetTitle(Context context) {
		return getString("title");
	}

	@Override
	public String GetSubtitle(Context context) {
		return getString("text");
	}

	@Override
	public int GetViewType() {
		return InspectionTreeAdapter.TYPE_TEXT_TEMPLATE;
	}
}
