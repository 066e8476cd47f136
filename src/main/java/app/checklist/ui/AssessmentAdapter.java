/*
 * Shows one row per assessment, coloured by the assessment's own colour code, in either a list or
 * a grid layout. The constructor copies and sorts the assessments once, and getCount, getItem and
 * getView then index that sorted list by position. getView marks as selected the row whose id
 * equals selectedId or, when useSelectedId is false, the inspection point's stored assessment id,
 * and dims every row while the adapter is inactive.
 */
package app.checklist.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soyaa.checklist.data.Assessment;
import com.soyaa.checklist.data.InspectionPoint;
import com.soyaa.checklist.helper.ColorUtils;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.helper.vieweffects.ButtonStyler;
import com.soyaa.checklist.helper.vieweffects.ButtonStyler.FadeLevel;
import com.soyaa.checklist.helper.vieweffects.ViewBlinker;

import app.checklist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

public class AssessmentAdapter extends BaseAdapter {
	private ArrayList<Assessment> assessments;
	private InspectionPoint inspectionPoint;
	private boolean gridMode = false;

	private UUID selectedId;
	private boolean active;
	private boolean useSelectedId;

	/**
	 * Layout mode, selection and active state are fixed for the adapter's lifetime, so recycled
	 * views always come from one layout. When useSelectedId is false, point must not be null,
	 * since getView reads its assessment id.
	 */
	public AssessmentAdapter(Context context, InspectionPoint point, Collection<Assessment> data, boolean gridMode, UUID selectedId, boolean active, boolean useSelectedId) {
		this.gridMode = gridMode;
		assessments = new ArrayList<>();
		assessments.addAll(data);
		inspectionPoint = point;
		this.selectedId = selectedId;
		this.active = active;
		this.useSelectedId = useSelectedId;

		// Special answers (irrelevant, other, note) are sorted to the end
		Collections.sort(assessments, new Comparator<Assessment>() {

			@Override
			public int compare(Assessment lhs, Assessment rhs) {
				// Normal answers sort by ascending y position, and Collections.sort is stable, so
				// equal keys keep their input order. Example: y 3, y 1 and an irrelevant answer
				// with y 0 give 1, 3, irrelevant; an answer with y 1000 or more ties with or
				// follows the special ones.
				Integer lhsOrder = lhs.GetYPos().intValue();
				Integer rhsOrder = rhs.GetYPos().intValue();

				if (LabelUtils.isKey(lhs.GetTitle(),  "androidres_listen_antwort_irrelevant")) {
					lhsOrder = 1000;
				}

				if (LabelUtils.isKey(rhs.GetTitle(),  "androidres_listen_antwort_irrelevant")) {
					rhsOrder = 1000;
				}

				if (LabelUtils.isKey(lhs.GetTitle(),  "androidres_listen_antwort_sonstiges")) {
					lhsOrder = 1000;
				}

				if (LabelUtils.isKey(rhs.GetTitle(),  "androidres_listen_antwort_sonstiges")) {
					rhsOrder = 1000;
				}
				if (LabelUtils.isKey(lhs.GetTitle(),  "androidres_listen_antwort_hinweis")) {
					lhsOrder = 1000;
				}

				if (LabelUtils.isKey(rhs.GetTitle(),  "androidres_listen_antwort_hinweis")) {
					rhsOrder = 1000;
				}

				return lhsOrder.compareTo(rhsOrder);
			}
		});
	}


	@Override
	public int getCount() {
		return assessments.size();
	}

	@Override
	public Assessment getItem(int i) {
		return assessments.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			if (gridMode) {
				view = View.inflate(viewGroup.getContext(), R.layout.antwort_grid_item, null);
			} else {
				view = View.inflate(viewGroup.getContext(), R.layout.antwort_list_item, null);
			}
		}


		Assessment item = getItem(i);
		view.setTag(R.id.tag_iviewable_columnname, item.GetId());

		TextView title = (TextView)view.findViewById(R.id.title);


		// A colour code without a leading hash gets one, so FF0000 and #FF0000 give the same
		// background; Color.parseColor throws IllegalArgumentException for text it cannot parse.
		if (item.GetColor().startsWith("#")) {
			view.setBackgroundColor(Color.parseColor(item.GetColor()));
		} else {
			view.setBackgroundColor(Color.parseColor("#" + item.GetColor()));
		}

		if (!gridMode) {


			if (!active) {

				view.getBackground().setAlpha(55);

			}

			if (!LabelUtils.isEmpty(item.GetTitle())) {
				title.setText(LabelUtils.resolve(item.GetTitle(), viewGroup.getContext()));
			} else {
				// Clearing the text matters because a recycled view would otherwise keep the
				// previous row's title.
				title.setText("");
			}


			if ((useSelectedId
					&& selectedId != null
					&& selectedId.equals(item.GetId()))
					|| (!useSelectedId
					&& inspectionPoint.GetAssessmentId() != null && inspectionPoint.GetAssessmentId().equals(item.GetId()))) {

				title.setTextColor(viewGroup.getContext().getResources().getColor(R.color.black));
				if (!ColorUtils.isLight(item.GetColor())) {
					title.setTextColor(viewGroup.getContext().getResources().getColor(R.color.white));
				}

				view.getBackground().setAlpha(active ? 255 : 55);
			} else {
				// Unselected rows get gray text and a faint background, 80 when active and 55 when
				// not.
				title.setTextColor(viewGroup.getContext().getResources().getColor(R.color.gray));
				view.getBackground().setAlpha(active ? 80 : 55);
			}
		} else {
			title.setText(item.GetXPos() + "/" + item.GetYPos());
			title.setVisibility(View.GONE);
			ButtonStyler.apply(view, FadeLevel.FIFTY);

			if (!active) {
				view.getBackground().setAlpha(55);
			} else {
				view.getBackground().setAlpha(255);
			}
			ImageView check = (ImageView)view.findViewById(R.id.check);
			// The check mark is hidden first so a recycled view never keeps another row's mark;
			// only the selected row shows it.
			check.setVisibility(View.GONE);
			if ((selectedId != null
					&& useSelectedId
					&& selectedId.equals(item.GetId()))

					|| (!useSelectedId
					&& inspectionPoint.GetAssessmentId() != null && inspectionPoint.GetAssessmentId().equals(item.GetId()))) {
				check.setVisibility(View.VISIBLE);

				// Blinking depends only on x plus y: x 1 and y 1 give 2, which blinks; x 2 and y 2
				// give 4, which does not.
				int sum = item.GetXPos().intValue() + item.GetYPos().intValue();
				boolean blink = true;
				switch (sum) {
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
					blink = true;
					break;
				default:
					blink = false;
					break;
				}


				if (blink) {
					ViewBlinker.blink(check);
				}
			}

		}

		return view;
	}
}
