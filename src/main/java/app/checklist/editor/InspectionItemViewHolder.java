/*
 * Tree row for an inspection item; a tap outside selection mode opens InspectionItem_Activity with
 * the item's id string under its EXTRA_ID.
 */
package app.checklist.editor;

import android.view.View;

import com.soyaa.checklist.activities.InspectionItem_Activity;
import com.soyaa.checklist.helper.selection.SelectionHelper;

/**
 * An inspection item row; a tap opens the item.
 */
public class InspectionItemViewHolder extends BaseTreeViewHolder {

	public InspectionItemViewHolder(View itemView, SelectionHelper selection) {
		super(itemView, selection);
	}

	@Override
	protected void open() {
		open(InspectionItem_Activity.class, InspectionItem_Activity.EXTRA_ID);
	}
}
