/*
 * Builds test records through the app's DataStore, so tests start from data stored the way the app
 * stores it. save() fills columns from name and value pairs and stores the element; the other
 * factories pass the parent id column that links an item to its inspection and a list to its item.
 * field() also links the new LabelValue to its holder and stores that link.
 */
package com.soyaa.checklist;

import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.helper.LabelValueHolder;
import com.soyaa.checklist.data.helper.SettableObject;

import org.robolectric.RuntimeEnvironment;

/**
 * Test input, put in through the app's store.
 */
public final class Fixtures {

	/**
	 * Static helpers only; never instantiated.
	 */
	private Fixtures() {
	}

	public static DataStore store() {
		return new DataStore(RuntimeEnvironment.getApplication());
	}

	/**
	 * Sets the columns given as name, value pairs and stores the element.
	 */
	public static <T extends SettableObject> T save(DataStore store, T element, Object... columns) {
		// Arguments alternate column name and value, e.g. ("code", "C-7"); an odd count throws on
		// the last name, and a name that is not a String fails the cast.
		for (int i = 0; i < columns.length; i += 2)
			element.SetColumnValue((String) columns[i], columns[i + 1]);
		// Inspections go through the store's Inspection overload, every other element through the
		// general one.
		if (element instanceof Inspection)
			store.save((Inspection) element);
		else
			store.save(element);
		return element;
	}

	public static Inspection inspection(DataStore store, String name) {
		return save(store, new Inspection(), "name", name);
	}

	public static InspectionItem item(DataStore store, Inspection inspection, String code, String title) {
		return save(store, new InspectionItem(), "inspection_id", inspection.GetId(), "code", code, "title", title);
	}

	public static InspectionList list(DataStore store, InspectionItem item, String code, String title) {
		return save(store, new InspectionList(), "inspection_item_id", item.GetId(), "code", code, "title", title);
	}

	/**
	 * Adds a stored extra field to the holder and stores the holder's field list.
	 */
	public static LabelValue field(DataStore store, LabelValueHolder holder, String label, String value) {
		LabelValue field = save(store, new LabelValue(), "label", label, "value", value);
		// The id is added to the holder in memory first; only then is the holder's "extrafields"
		// column written back.
		holder.AddExtraField(field.GetId());
		store.saveColumn(holder, "extrafields");
		return field;
	}
}
