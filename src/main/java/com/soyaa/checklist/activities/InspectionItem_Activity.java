/*
 * Loads the inspection item named by the intent's id and lets TabActivity build its tabs as
 * InspectionItemTabFragments, with the item's checklists as the tab elements. One ItemEditor lives
 * as long as the activity and is handed out by getItemEditor. Confirming the editor stores code
 * and title, marks the item modified, retitles the screen and refreshes every tab's adapter.
 */
package com.soyaa.checklist.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ui.fragment.InspectionItemTabFragment;
import app.ui.fragment.InspectionTabFragment;
import app.ui.fragment.TabViewsProvider;
import app.ui.settings.AppSettings;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.TabActivity;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.helper.IGenericListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An inspection item's screen: INFO edits it, ABSCHLUSS holds its deadlines, ELEMENTS lists its
 * checklists.
 */
public class InspectionItem_Activity extends TabActivity {
	public static final String EXTRA_ID = "inspection_item_id";
	private InspectionItem item;
	private final ItemEditor itemEditor = new ItemEditor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the store returns null the title stays unset, but setUpTabs still runs.
		item = getDataStore().getInspectionItem(UUID.fromString(getIntent().getStringExtra(EXTRA_ID)));
		if (item != null)
			setTitle(item.GetTitle(this));
		setUpTabs();
	}

	@Override
	protected InspectionTabFragment newTab() {
		return new InspectionItemTabFragment();
	}

	@Override
	protected List<IGenericListItem> getElements() {
		// A new list typed as IGenericListItem is built from the checklists to match the method's
		// return type.
		return new ArrayList<IGenericListItem>(getDataStore().getInspectionLists(item.GetId(), null));
	}

	public InspectionItem getInspectionItem() {
		return item;
	}

	/**
	 * Ends the edit in progress before the editor opens.
	 */
	public void prepareEdit() {
		View focus = getCurrentFocus();
		// When no view has focus nothing is done.
		if (focus != null)
			focus.clearFocus();
	}

	public ItemEditor getItemEditor() {
		return itemEditor;
	}

	/**
	 * Edits an item's code and title in a dialog and stores them.
	 */
	public class ItemEditor {

		/**
		 * The fields start with the item's current code and title; Cancel stores nothing.
		 */
		public void edit(final InspectionItem item) {
			LinearLayout form = new LinearLayout(InspectionItem_Activity.this);
			form.setOrientation(LinearLayout.VERTICAL);
			final EditText code = new EditText(InspectionItem_Activity.this);
			final EditText title = new EditText(InspectionItem_Activity.this);
			code.setHint(R.string.code);
			title.setHint(R.string.bezeichnung_pruefobjekt);
			code.setText(item.GetCode());
			// The field shows the plain stored title, while the screen title uses GetTitle with a
			// context.
			title.setText(item.GetTitle());
			form.addView(code);
			form.addView(title);
			new AlertDialog.Builder(InspectionItem_Activity.this).setTitle(R.string.pruefobjekt).setView(form)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						item.SetColumnValue("code", code.getText().toString());
						item.SetColumnValue("title", title.getText().toString());
						// Each column is saved on its own, after both values have been set on the
						// item.
						getDataStore().saveColumn(item, "code");
						getDataStore().saveColumn(item, "title");
						AppSettings.getInstance().setModified(item, true);
						setTitle(item.GetTitle(InspectionItem_Activity.this));
						// Every attached fragment is cast to TabViewsProvider, so only tab
						// fragments may be attached here; tabs whose adapter is still null are
						// skipped.
						for (Fragment tab : getSupportFragmentManager().getFragments())
							if (((TabViewsProvider) tab).getAdapter() != null)
								((TabViewsProvider) tab).getAdapter().notifyDataSetChanged();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
		}
	}
}
