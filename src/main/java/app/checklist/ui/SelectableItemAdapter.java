/*
 * Binds dialog list elements to rows that may carry a checkbox, and keeps the set of ids the user
 * has checked. The selectable flag, fixed at construction, picks the row layout for every row, so
 * recycled views always match. getView first resets everything a reused row could carry. It then
 * sets icons and checkbox state by element type, then titles and subtitles, then the background
 * colour, and finally checks subtitle visibility. Checkbox and row clicks write into selectedIds,
 * which selectAll rebuilds and getSelectedIds returns; the set outlives the views, so checks
 * survive scrolling.
 */
package app.checklist.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.checklist.R;

import app.checklist.dialog.ListElement;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Assessment;
import com.soyaa.checklist.data.AssessmentList;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.dialoglistelements.AssessmentListSeparator;
import com.soyaa.checklist.data.dialoglistelements.InspectionImportInfo;
import com.soyaa.checklist.data.dialoglistelements.InspectionItemSeparator;
import com.soyaa.checklist.helper.DateFormatHelper;
import com.soyaa.checklist.helper.LabelUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public class SelectableItemAdapter extends BaseAdapter
{
	private ArrayList<ListElement> items;
	/**
	 * When false, rows get no checkbox handling and getView never adds to selectedIds.
	 */
	private boolean selectable = false;
	/**
	 * Ids of checked elements and the only record of checkbox state; it is read on every bind
	 * because row views are reused.
	 */
	private HashSet<UUID> selectedIds = new HashSet<>();

	public SelectableItemAdapter(ArrayList<ListElement> items, boolean selectable)
	{
		this.items = items;
		this.selectable = selectable;
	}


	@Override
	public int getCount()
	{
		return this.items.size();
	}


	@Override
	public long getItemId(int position)
	{
		return position;
	}


	@Override
	public ListElement getItem(int position)
	{
		return this.items.get(position);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ListElement item = this.getItem(position);

		// Only a missing convertView leads to inflation; otherwise the old row is reused, which is
		// why every property set below is reset first.
		if (view == null)
		{			
			if (this.selectable)
				view = View.inflate(parent.getContext(), R.layout.dialog_list_item_selectable, null);
			else
				view = View.inflate(parent.getContext(), R.layout.dialog_list_item, null);
		}

		// Reset block: clears text, opacity, the second arrow icon, the colour indicator and the
		// licence icon left over from whatever element the reused row showed before.
		view.setBackground(null);
		view.setTag(R.id.tag_id, item.GetId());

		final TextView textTitle = (TextView) view.findViewById(R.id.title);
		TextView textSubtitle = (TextView) view.findViewById(R.id.text);
		textTitle.setText("");
		textSubtitle.setText("");

		textTitle.setAlpha(1);
		textSubtitle.setAlpha(1);

		ImageView iconArrowRight = (ImageView) view.findViewById(R.id.arrow_right);
		ImageView iconArrowRight2 = (ImageView) view.findViewById(R.id.arrow_right_second);
		ImageView iconLicenseRight = (ImageView) view.findViewById(R.id.license_right);

		if (iconArrowRight2 != null)
			iconArrowRight2.setImageDrawable(null);

		View colorIndicator = view.findViewById(R.id.color_indicator);
		if (colorIndicator != null)
		{
			colorIndicator.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
			colorIndicator.setVisibility(View.VISIBLE);
		}

		if (iconLicenseRight != null)
			iconLicenseRight.setVisibility(View.GONE);

		if (!this.selectable)
		{
			iconArrowRight.setVisibility(View.GONE);
		}
		else
		{
			final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox_right);
			checkbox.setOnCheckedChangeListener(null); // important, because of recycled view
			// Visible and enabled by default; the type checks below may hide or disable it.
			checkbox.setVisibility(View.VISIBLE);
			checkbox.setEnabled(true);
			iconArrowRight.setVisibility(View.GONE);

			// Completed items show a lock as the second icon, and items needing reinspection show
			// a blitz icon in the first arrow slot. Without a valid licence the checkbox is hidden
			// and disabled, and both texts are dimmed to 60% opacity.
			if (item instanceof InspectionItem)
			{
				InspectionItem inspectionItem = (InspectionItem) item;
				if (inspectionItem.IsCompleted())
				{
					iconArrowRight2.setVisibility(View.VISIBLE);
					iconArrowRight2.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_lock_color));
				}

				if (inspectionItem.IsReinspectionNecessary())
				{
					iconArrowRight.setVisibility(View.VISIBLE);
					iconArrowRight.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_blitz));
				}

				// licensing
				if (!inspectionItem.UserHasValidLicense())
				{
					if (iconLicenseRight != null)
						iconLicenseRight.setVisibility(View.VISIBLE);

					checkbox.setEnabled(false);
					checkbox.setVisibility(View.INVISIBLE);
					textTitle.setAlpha(0.6F);
					textSubtitle.setAlpha(0.6F);
				}
			}

			if (item instanceof InspectionList)
			{
				InspectionList inspectionList = (InspectionList) item;

				// A deadline adds a calendar icon, and the most dangerous assessment colours the
				// indicator strip.
				if (inspectionList.GetEarliestDeadline() != null)
				{
					iconArrowRight2.setVisibility(View.VISIBLE);
					iconArrowRight2.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_calendar));
				}

				if (inspectionList.GetMostDangerousAssessment() != null)
				{
					Assessment assessment = ChecklistActivity.getInstance().getDataStore().getAssessment(inspectionList.GetMostDangerousAssessment());

					colorIndicator.setVisibility(View.VISIBLE);
					// Colours may be stored with or without a leading '#': "FF0000" is parsed as
					// "#FF0000", while "#FF0000" is parsed unchanged.
					if (assessment.GetColor().startsWith("#"))
						colorIndicator.setBackgroundColor(Color.parseColor(assessment.GetColor()));
					else
						colorIndicator.setBackgroundColor(Color.parseColor("#" + assessment.GetColor()));
				}

				// licensing
				if (!inspectionList.UserHasValidLicense())
				{
					if (iconLicenseRight != null)
						iconLicenseRight.setVisibility(View.VISIBLE);

					checkbox.setEnabled(false);
					checkbox.setVisibility(View.INVISIBLE);
					textTitle.setAlpha(0.6F);
					textSubtitle.setAlpha(0.6F);
				}
			}

			if (item instanceof InspectionItemSeparator)
			{
				InspectionItemSeparator itemSeparator = (InspectionItemSeparator) item;
				if (itemSeparator.GetInspectionItem().IsCompleted())
				{
					iconArrowRight2.setVisibility(View.VISIBLE);
					iconArrowRight2.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_lock_color));
				}

				if (itemSeparator.GetInspectionItem().IsReinspectionNecessary())
				{
					iconArrowRight.setVisibility(View.VISIBLE);
					iconArrowRight.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_blitz));
				}

				// Separators and import infos carry their own disabled flag, which sets the
				// checkbox in both directions, visible and enabled or hidden and disabled.
				if (itemSeparator.IsDisabledInSelectionList())
				{
					checkbox.setVisibility(View.INVISIBLE);
					checkbox.setEnabled(false);
				}
				else
				{
					checkbox.setVisibility(View.VISIBLE);
					checkbox.setEnabled(true);
				}
			}
			else if (item instanceof InspectionImportInfo)
			{
				InspectionImportInfo importInfo = (InspectionImportInfo) item;
				if(importInfo.IsDisabledInSelectionList())
				{
					checkbox.setVisibility(View.INVISIBLE);
					checkbox.setEnabled(false);
				}
				else
				{
					checkbox.setVisibility(View.VISIBLE);
					checkbox.setEnabled(true);
				}
			}

			// set the checkbox status from the selected ids
			if(checkbox.isEnabled())
			{
				// Enabled checkboxes mirror selectedIds. setChecked runs while no listener is
				// attached, so binding a row never changes the set.
				if (this.selectedIds.contains(item.GetId()))
					checkbox.setChecked(true);
				else
					checkbox.setChecked(false);

				// if the user clicks on the checkbox, then update the selected ids
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						// Adds or removes the element's id; adding an id already in the HashSet
						// leaves it unchanged.
						if (isChecked)
							SelectableItemAdapter.this.selectedIds.add(item.GetId());
						else
							SelectableItemAdapter.this.selectedIds.remove(item.GetId());
					}
				});

				// if the user clicks anywhere on the item, then simply perform a click on the checkbox
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Tapping anywhere on the row toggles the checkbox, which in turn runs the
						// listener above.
						checkbox.performClick();
					}
				});
			}
			else
			{
				// important, because of recycled view
				// remove logic that sets selectedIds
				view.setOnClickListener(null);
				checkbox.setOnCheckedChangeListener(null); // important, because of recycled view

				// A disabled checkbox still shows whether its id is in the set, but nothing here
				// can change it.
				if (this.selectedIds.contains(item.GetId()))
					checkbox.setChecked(true);
				else
					checkbox.setChecked(false);
			}
		}

		// titles and descriptions and stuff
		if (item instanceof Inspection)
		{
			Inspection inspection = (Inspection) item;
			// Inspections take their title from the customer's company, branch office and
			// department joined with ", ", not from GetTitle.
			textTitle.setText(LabelUtils.join(", ", new String[] { inspection.GetCustomer().GetCompany(), inspection.GetCustomer().GetBranchOffice(), inspection.GetCustomer().GetDepartment() }));
			textTitle.setVisibility(View.VISIBLE);
		}
		else if (LabelUtils.isEmpty(item.GetTitle(parent.getContext())))
		{
			textTitle.setVisibility(View.GONE);
		}
		else
		{
			textTitle.setText(item.GetTitle(parent.getContext()));
			textTitle.setVisibility(View.VISIBLE);
		}

		if (item instanceof InspectionList)
		{
			InspectionList list = (InspectionList) item;

			// Templates show their description as the subtitle, or their title when the
			// description is empty.
			if (list.IsTemplate())
			{
				if (LabelUtils.isEmpty(list.GetDescription()))
				{
					textSubtitle.setText(list.GetTitle());
				}
				else
				{
					textSubtitle.setText(list.GetDescription());
				}

				textSubtitle.setVisibility(View.VISIBLE);
			}
		}
		else if (item instanceof Inspection)
		{
			Inspection inspection = (Inspection) item;

			textSubtitle.setText(inspection.GetName());

			// When the customer fields give an empty title, the R.string.pruefung text is used
			// instead.
			if (LabelUtils.isEmpty(textTitle.getText().toString()))
				textTitle.setText(parent.getContext().getResources().getString(R.string.pruefung)); // fallback
		}
		else if (LabelUtils.isEmpty(item.GetSubtitle(parent.getContext())))
		{
			textSubtitle.setVisibility(View.GONE);
		}
		else
		{
			textSubtitle.setText(item.GetSubtitle(parent.getContext()));
			textSubtitle.setVisibility(View.VISIBLE);
		}

		textTitle.setTextColor(parent.getContext().getResources().getColor(R.color.black));
		if (item instanceof InspectionList)
		{
			InspectionList inspectionList = (InspectionList) item;

			// Non-template lists replace the subtitle with the non-empty values of their static
			// and extra fields, joined with ", ". Date fields whose GetValue_AsDate is not null
			// are shown through DateFormatHelper.formatDate.
			if (!inspectionList.IsTemplate())
			{
				ArrayList<UUID> fields = new ArrayList<>();
				fields.addAll(inspectionList.GetStaticAndExtraFields());

				String text = "";
				for (UUID id : fields)
				{
					// Each field id is looked up in the activity's data store on every bind.
					LabelValue extendedValue = ChecklistActivity.getInstance().getDataStore().getLabelValue(id);

					if (!LabelUtils.isEmpty(extendedValue.GetValue()))
					{
						if (extendedValue.IsDate() && extendedValue.GetValue_AsDate() != null)
							text = LabelUtils.join(", ", new String[] { text, DateFormatHelper.formatDate(extendedValue.GetValue_AsDate()) });
						else
							text = LabelUtils.join(", ", new String[] { text, extendedValue.GetValue() });
					}
				}

				textSubtitle.setText(text);
			}

			// Falls back to the R.string.pruefliste text so the row never shows an empty title.
			if (LabelUtils.isEmpty(textTitle.getText().toString()))
			{
				textTitle.setText(parent.getContext().getResources().getString(R.string.pruefliste)); // fallback
				textTitle.setVisibility(View.VISIBLE);
			}
		}
		else if (item instanceof InspectionItem)
		{
			// Items build their subtitle the same way, but without date formatting, and fall back
			// to the R.string.pruefobjekt text for an empty title.
			InspectionItem inspectionItem = (InspectionItem) item;
			ArrayList<UUID> fields = new ArrayList<>();
			fields.addAll(inspectionItem.GetStaticAndExtraFields());

			String text = "";
			for (UUID id : fields)
			{
				LabelValue extendedValue = ChecklistActivity.getInstance().getDataStore().getLabelValue(id);

				if (!LabelUtils.isEmpty(extendedValue.GetValue()))
					text = LabelUtils.join(", ", new String[] { text, extendedValue.GetValue()  });
			}

			textSubtitle.setText(text);

			if (LabelUtils.isEmpty(textTitle.getText().toString()))
			{
				textTitle.setText(parent.getContext().getResources().getString(R.string.pruefobjekt)); // fallback
				textTitle.setVisibility(View.VISIBLE);
			}
		}
		else if (item instanceof InspectionItemSeparator)
		{
			// Separators prefix the title with the R.string.pruefobjekt text and a colon, grey the
			// indicator, and list their item's field values as the subtitle.
			textTitle.setText(parent.getContext().getResources().getString(R.string.pruefobjekt) + ": " + item.GetTitle(parent.getContext()));
			textTitle.setVisibility(View.VISIBLE);
			textSubtitle.setText("");
			colorIndicator.setBackgroundColor(ChecklistActivity.getInstance().getResources().getColor(R.color.gray4));

			InspectionItemSeparator itemSeparator = (InspectionItemSeparator) item;

			ArrayList<UUID> fields = new ArrayList<>();
			fields.addAll(itemSeparator.GetInspectionItem().GetStaticAndExtraFields());

			String text = "";
			for (UUID id : fields)
			{
				LabelValue extendedValue = ChecklistActivity.getInstance().getDataStore().getLabelValue(id);

				if (!LabelUtils.isEmpty(extendedValue.GetValue()))
					text = LabelUtils.join(", ", new String[] { text, extendedValue.GetValue()  });
			}

			textSubtitle.setText(text);
		}

		// Resets the indent, since a reused row may have shown an AssessmentList before.
		textTitle.setPadding(0, 0, 0, 0);

		// AssessmentList shows its subtitle as an indented title
		if (item instanceof AssessmentList)
		{
			textTitle.setPadding(20, 0, 0, 0);
			textTitle.setText(item.GetSubtitle(ChecklistActivity.getInstance()));
			textSubtitle.setText("");
		}

		// Separators get a grey background, and every other row is set to white.
		if (item instanceof AssessmentListSeparator || item instanceof InspectionItemSeparator)
		{
			view.setBackgroundColor(ChecklistActivity.getInstance().getResources().getColor(R.color.gray4));
		}
		else
		{
			view.setBackgroundColor(ChecklistActivity.getInstance().getResources().getColor(R.color.white));
		}

		// The final visibility depends on the text alone and overrides the branches above; for
		// example, an AssessmentList's cleared subtitle ends up hidden.
		if (LabelUtils.isEmpty(textSubtitle.getText().toString()))
			textSubtitle.setVisibility(View.GONE);
		else
			textSubtitle.setVisibility(View.VISIBLE);

		return view;
	}

	/**
	 * Always clears first, so selectAll(false) deselects everything. With true it adds each id
	 * except those of disabled separators and import infos and of unlicensed items and lists, the
	 * same rows whose checkbox getView disables.
	 */
	public void selectAll(boolean selected)
	{
		this.selectedIds.clear();

		if (selected)
		{
			for (ListElement item : this.items)
			{
				// do not select disabled list elements
				if (item instanceof InspectionItemSeparator)
				{
					if (((InspectionItemSeparator) item).IsDisabledInSelectionList())
						continue;
				}
				else if (item instanceof InspectionImportInfo)
				{
					if (((InspectionImportInfo) item).IsDisabledInSelectionList())
						continue;
				}
				else if (item instanceof InspectionItem)
				{
					if (!((InspectionItem) item).UserHasValidLicense())
						continue;
				}
				else if (item instanceof InspectionList)
				{
					if (!((InspectionList) item).UserHasValidLicense())
						continue;
				}

				this.selectedIds.add(item.GetId());
			}
		}

		// Redraws the rows so their checkboxes pick up the new set.
		this.notifyDataSetChanged();
	}


	public HashSet<UUID> getSelectedIds()
	{
		// Returns the live set, so callers see later changes, and changes they make show in the
		// rows on their next bind.
		return this.selectedIds;
	}
}
