/*
 * Declares the contact table with company, branch office and department columns, each read back as
 * a string.
 */
package com.soyaa.checklist.data;

import com.soyaa.checklist.data.helper.SettableObject;

/**
 * The customer of an inspection.
 */
public class Contact extends SettableObject {

	public Contact() {
		super("contact", "company", "branch_office", "department");
	}

	public String GetCompany() {
		return getString("company");
	}

	public String GetBranchOffice() {
		return getString("branch_office");
	}

	public String GetDepartment() {
		return getString("department");
	}
}
