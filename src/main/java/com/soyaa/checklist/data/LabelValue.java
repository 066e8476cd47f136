package com.soyaa.checklist.data;

import com.soyaa.checklist.data.helper.SettableObject;
import com.soyaa.checklist.helper.DateFormatHelper;

import java.util.Date;

/**
 * A label/value field of an inspection, item or list. A new field has an editable label and can
 * be deleted; template fields may name a string resource as their label.
 */
public class LabelValue extends SettableObject {

	public LabelValue() {
		super("label_value", "label", "label_res", "value", "is_date", "label_editable", "deletable", "db_version");
		SetColumnValue("label_editable", true);
		SetColumnValue("deletable", true);
	}

	public void SetDbVersion(int version) {
		SetColumnValue("db_version", version);
	}

	public String GetLabel() {
		return getString("label");
	}

	public void SetLabel(String label) {
		SetColumnValue("label", label);
	}

	public String GetLabelRes() {
		return getString("label_res");
	}

	public String GetValue() {
		return getString("value");
	}

	public void SetValue(String value) {
		SetColumnValue("value", value);
	}

	public boolean IsDate() {
		return getBoolean("is_date");
	}

	public Date GetValue_AsDate() {
		return DateFormatHelper.parse(GetValue());
	}

	public boolean IsLabelEditable() {
		return getBoolean("label_editable");
	}

	public boolean IsDeletable() {
		return getBoolean("deletable");
	}
}
