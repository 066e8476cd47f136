/*
 * Builds the tab-dependent rows for an inspection item: two checkbox rows on the INFO tab and two
 * date rows on ABSCHLUSS, each bound to the item through a column name.
 */
package com.soyaa.checklist.data.helper;

import app.ui.fragment.TabType;
import app.ui.viewable.CheckboxViewable;
import app.ui.viewable.DateViewable;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.R;
import com.soyaa.checklist.data.InspectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an inspection item that depend on the tab: its state on INFO, its deadlines on
 * ABSCHLUSS.
 */
public final class TypeHelper {

	private TypeHelper() {
	}

	/**
	 * Returns a new list on each call; a null tab, or any tab other than INFO and ABSCHLUSS, gives
	 * no rows.
	 */
	public static List<Viewable> GetInspectionItemViewables(TabType tab, InspectionItem item) {
		List<Viewable> rows = new ArrayList<>();
		if (tab == TabType.INFO) {
			rows.add(new CheckboxViewable(item, R.string.als_abgeschlossen_markieren, "completed", null));
			rows.add(new CheckboxViewable(item, R.string.nachpruefung_erforderlich, "reinspection_necessary", null));
		} else if (tab == TabType.ABSCHLUSS) {
			rows.add(new DateViewable(item, R.string.frist, "deadline", null));
			rows.add(new DateViewable(item, R.string.naechste_pruefung, "next_inspection", null));
		}
		return rows;
	}
}
