package com.soyaa.checklist.data;

import com.soyaa.checklist.data.helper.SettableObject;
import com.soyaa.checklist.helper.LabelUtils;

/**
 * One answer of an assessment list. XPos and YPos place it in the answer grid; the title may be a
 * string resource key ("androidres_...").
 */
public class Assessment extends SettableObject {

	public Assessment() {
		super("assessment", "assessment_list_id", "title", "color", "xpos", "ypos");
	}

	public String GetTitle() {
		return getString("title");
	}

	public String GetColor() {
		return getString("color");
	}

	public Integer GetXPos() {
		return getInteger("xpos");
	}

	public Integer GetYPos() {
		return getInteger("ypos");
	}

	/**
	 * The special answers (irrelevant, other, note) rate nothing.
	 */
	public boolean IsSpecial() {
		return LabelUtils.isKey(GetTitle(), "androidres_listen_antwort_irrelevant") || LabelUtils.isKey(GetTitle(), "androidres_listen_antwort_sonstiges")
			|| LabelUtils.isKey(GetTitle(), "androidres_listen_antwort_hinweis");
	}
}
