/*
 * Declares the inspection table's columns and reads some of them; the customer is looked up on
 * demand through the store of the running screen. The item count is not a column: the store's
 * query sets it on each inspection it loads. As a tree row it shows the name over the code with
 * the inspection view type.
 */
package com.soyaa.checklist.data;

import android.content.Context;

import app.checklist.dialog.ListElement;
import app.checklist.ui.InspectionTreeAdapter;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.data.helper.LabelValueHolder;

import java.util.UUID;

/**
 * An inspection (Prüfung) of a customer; its items are InspectionItems.
 */
public class Inspection extends LabelValueHolder implements ListElement, IGenericListItem {
	/**
	 * Not stored; stays 0 on an inspection built here until a store query sets it.
	 */
	private int countInspectionItems;

	public Inspection() {
		super("inspection", "code", "name", "customer_id", "inspection_date_start", "inspection_date_end",
			"reinspection_necessary", "reinspection_date", "completed", "comment", "duration", "inspector",
			"report_customer", "report_date", "report_salutation", "report_content", "pdf_sign_inspector",
			"pdf_sign_customer", "extrafields", "staticfields", "highlighted", "changed");
	}

	public String GetName() {
		return getString("name");
	}

	public String GetCode() {
		return getString("code");
	}

	public UUID GetCustomerId() {
		return getUuid("customer_id");
	}

	/**
	 * The stored customer, or null when none is stored.
	 */
	public Contact GetCustomer() {
		UUID id = GetCustomerId();
		// Reaching the store needs a running screen; with none, or with no customer id, the result
		// is null too.
		return id == null || ChecklistActivity.getInstance() == null ? null : ChecklistActivity.getInstance().getDataStore().getContact(id);
	}

	public boolean IsCompleted() {
		return getBoolean("completed");
	}

	public boolean IsReinspectionNecessary() {
		return getBoolean("reinspection_necessary");
	}

	public int GetCountInspectionItems() {
		return countInspectionItems;
	}

	public void SetCountInspectionItems(int count) {
		countInspectionItems = count;
	}

	@Override
	public String GetTitle(Context context) {
		return GetName();
	}

	@Override
	public String GetSubtitle(Context context) {
		return GetCode();
	}

	@Override
	public int GetViewType() {
		return InspectionTreeAdapter.TYPE_INSPECTION;
	}
}
