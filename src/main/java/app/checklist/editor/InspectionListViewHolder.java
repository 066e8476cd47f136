/*
 * Tree row for a checklist that adds a colour indicator. After the base binding it looks up, in
 * the data store, the assessment the list reports as most dangerous and paints the right_indicator
 * view in that assessment's colour, hiding the view when there is none. A tap opens
 * InspectionList_Activity.
 */
package app.checklist.editor;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checklist.R;

import com.soyaa.checklist.activities.InspectionList_Activity;
import com.soyaa.checklist.data.Assessment;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.helper.selection.SelectionHelper;
import com.soyaa.checklist.helper.views.ViewSettings;

/**
 * A checklist row; the right indicator shows the colour of its most dangerous answer, and a tap
 * opens the checklist.
 */
public class InspectionListViewHolder extends BaseTreeViewHolder {

	public InspectionListViewHolder(View itemView, SelectionHelper selection) {
		super(itemView, selection);
	}

	@Override
	public void bind(Object object, ViewSettings viewSettings) {
		super.bind(object, viewSettings);
		// This needs setDataStore to have been called before binding.
		Assessment worst = dataStore.getAssessment(((InspectionList) object).GetMostDangerousAssessment());
		View indicator = ((RecyclerView.ViewHolder) this).itemView.findViewById(R.id.right_indicator);
		indicator.setVisibility(worst == null ? View.GONE : View.VISIBLE);
		// A colour stored without its "#", such as "FF0000", becomes "#FF0000" before parsing.
		if (worst != null)
			indicator.setBackgroundColor(Color.parseColor(worst.GetColor().startsWith("#") ? worst.GetColor() : "#" + worst.GetColor()));
	}

	@Override
	protected void open() {
		open(InspectionList_Activity.class, InspectionList_Activity.EXTRA_ID);
	}
}
