/*
 * Loads inspections and text templates into one list for an InspectionTreeAdapter, inserting a
 * TreeSeparator only when there are templates. One runnable, which retitles the screen with the
 * selection count, is passed to the adapter twice, so the title follows selection changes. The
 * back key leaves selection mode before it leaves the screen. On OK, the selection dialog replaces
 * the list's selection with those chosen ids that belong to inspections.
 */
package com.soyaa.checklist.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.dialog.ListElement;
import app.checklist.ui.InspectionTreeAdapter;
import app.checklist.ui.SelectableItemAdapter;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.TextTemplate;
import com.soyaa.checklist.data.dialoglistelements.InspectionItemSeparator;
import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.data.helper.TreeSeparator;
import com.soyaa.checklist.helper.views.ViewSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The start screen: the stored inspections, then the text templates below a separator. A long
 * press starts selecting; the menu selects all, opens the selection dialog, the tour and the help.
 */
public class Home_Activity extends ChecklistActivity {
	private static final int MENU_SELECT_ALL = 1, MENU_SELECTION = 2, MENU_TOUR = 3, MENU_HELP = 4;
	private InspectionTreeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_recycler_fragment);
		RecyclerView list = findViewById(R.id.recycler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		Runnable showSelection = new Runnable() {
			@Override
			public void run() {
				showSelection();
			}
		};
		adapter = new InspectionTreeAdapter(this, loadItems(), showSelection, new ViewSettings(), showSelection);
		list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		List<IGenericListItem> items = loadItems();
		// The list is reloaded on each resume, so changes made in screens started from here appear
		// on return; an empty result makes the no_items view visible.
		adapter.setItems(items, new ViewSettings());
		findViewById(R.id.no_items).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private List<IGenericListItem> loadItems() {
		// Inspections come first, copied into a new list so the separator and templates can be
		// appended to it.
		List<IGenericListItem> items = new ArrayList<IGenericListItem>(getDataStore().getInspections());
		List<TextTemplate> templates = getDataStore().getTextTemplates();
		if (!templates.isEmpty()) {
			items.add(new TreeSeparator());
			items.addAll(templates);
		}
		return items;
	}

	/**
	 * The title counts the selected rows while selecting.
	 */
	private void showSelection() {
		// The null check covers a call before adapter is assigned; with 3 rows selected the title
		// is R.string.ausgewaehlt formatted with 3.
		setTitle(adapter != null && adapter.isSelectionActive() ? getString(R.string.ausgewaehlt, adapter.getSelectedCount()) : getString(R.string.app_name));
	}

	@Override
	public void onBackPressed() {
		// While selecting, back only ends selection mode and the activity stays open.
		if (adapter.isSelectionActive())
			adapter.setSelectionMode(false);
		else
			super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SELECT_ALL, Menu.NONE, R.string.alle_auswaehlen);
		menu.add(Menu.NONE, MENU_SELECTION, Menu.NONE, R.string.auswahl);
		menu.add(Menu.NONE, MENU_TOUR, Menu.NONE, R.string.tour);
		menu.add(Menu.NONE, MENU_HELP, Menu.NONE, R.string.hilfe);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_SELECT_ALL:
				// Selection mode is switched on before every row is selected, and the title is
				// updated here directly.
				adapter.setSelectionMode(true);
				adapter.selectAll(true);
				showSelection();
				return true;
			case MENU_SELECTION:
				showSelectionDialog();
				return true;
			case MENU_TOUR:
				startActivity(new Intent(this, Tour_Activity.class));
				return true;
			case MENU_HELP:
				startActivity(new Intent(this, Help_Activity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Every inspection with its items and their checklists to choose from; the chosen inspections
	 * become the list's selection.
	 */
	private void showSelectionDialog() {
		ArrayList<ListElement> elements = new ArrayList<>();
		// Only inspection ids are collected, so items and checklists ticked in the dialog have no
		// effect when the choice is applied.
		final List<UUID> inspections = new ArrayList<>();
		for (Inspection inspection : getDataStore().getInspections()) {
			elements.add(inspection);
			inspections.add(inspection.GetId());
			for (InspectionItem item : getDataStore().getInspectionItems(inspection.GetId())) {
				// Each item appears as a separator row followed by its checklists.
				elements.add(new InspectionItemSeparator(item, false));
				elements.addAll(getDataStore().getInspectionLists(item.GetId(), null));
			}
		}
		final SelectableItemAdapter choices = new SelectableItemAdapter(elements, true);
		ListView view = new ListView(this);
		view.setAdapter(choices);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.auswahl).setView(view)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					adapter.setSelectionMode(true);
					// The earlier selection is cleared first, so the dialog's choice replaces it
					// instead of adding to it.
					adapter.selectAll(false);
					// For example, if inspection A and a checklist under it are ticked, only A's
					// id is in inspections, so only A is selected.
					for (UUID id : choices.getSelectedIds())
						if (inspections.contains(id))
							adapter.setSelected(id, true);
				}
			})
			.setNeutralButton(R.string.alle, null).setNegativeButton(android.R.string.cancel, null).show();
		// Set after show, so that "Alle" leaves the dialog open.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ticks all entries in the dialog; on OK only the inspection ids among them take
				// effect.
				choices.selectAll(true);
			}
		});
	}
}
