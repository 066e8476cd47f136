/*
 * Tree row for an inspection; a tap outside selection mode opens Inspection_Activity with the
 * inspection's id string under its EXTRA_ID.
 */
package app.checklist.editor;

import android.view.View;

import com.soyaa.checklist.activities.Inspection_Activity;
import com.soyaa.checklist.helper.selection.SelectionHelper;

/**
 * An inspection row; a tap opens the inspection.
 */
public class InspectionViewHolder extends BaseTreeViewHolder {

	public InspectionViewHolder(View itemView, SelectionHelper selection) {
		super(itemView, selection);
	}

	@Override
	protected void open() {
		open(Inspection_Activity.class, Inspection_Activity.EXTRA_ID);
	}
}
