/*
 * Shows a checklist in two views: field rows in a RecyclerView through a ViewableAdapter, and
 * points with their current answers in a ListView through a SimpleAdapter. The points list is
 * rebuilt from the data store each time an answer is saved. Adding an extra field stores a new
 * LabelValue and links it to the list in one transaction, then inserts its row just above the add
 * button.
 */
package com.soyaa.checklist.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.ui.AssessmentAdapter;
import app.checklist.ui.IconListAdapter;
import app.ui.adapter.ViewableAdapter;
import app.ui.viewable.ExtraFieldButton;
import app.ui.viewable.LabelValueViewable;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Assessment;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.InspectionPoint;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.helper.LabelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A checklist's screen: its fields, then its points with their answers. A tap on a point offers
 * its answers; the menu picks the list's icon.
 */
public class InspectionList_Activity extends ChecklistActivity {
	public static final String EXTRA_ID = "inspection_list_id";
	private static final int MENU_ICON = 1;
	private InspectionList list;
	private ViewableAdapter fieldAdapter;
	/**
	 * Reset by showPoints; click positions in pointsView index into it, so the two must always be
	 * set together.
	 */
	private List<InspectionPoint> points;
	private ListView pointsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checklist);
		list = getDataStore().getInspectionList(UUID.fromString(getIntent().getStringExtra(EXTRA_ID)));
		setTitle(list.GetTitle(this));
		RecyclerView fieldsView = findViewById(R.id.recycler_view);
		fieldsView.setLayoutManager(new LinearLayoutManager(this));
		final List<Viewable> rows = new ArrayList<>();
		// Every static and extra field gets a row without a deactivatable, so none of them is
		// disabled.
		for (UUID id : list.GetStaticAndExtraFields())
			rows.add(new LabelValueViewable(list, getDataStore().getLabelValue(id), null));
		// No icon, no deactivatable, no colour and caps on; the action is attached next.
		final ExtraFieldButton addField = new ExtraFieldButton(null, null, R.string.extrafeld_hinzufuegen, null, true);
		addField.setAction(new Runnable() {
			@Override
			public void run() {
				LabelValue field = new LabelValue();
				// The field is inserted before the extrafields column, which now holds its id, is
				// saved; both steps lie inside one data store transaction.
				getDataStore().beginTransaction(false);
				getDataStore().insertLabelValue(field);
				list.AddExtraField(field.GetId());
				getDataStore().saveColumn(list, "extrafields");
				getDataStore().commitTransaction();
				// indexOfType gives the add button's position, so the new row lands just above it;
				// fieldAdapter is read only when the action runs, after it is assigned below.
				fieldAdapter.insertItem(new LabelValueViewable(list, field, null), fieldAdapter.indexOfType(ExtraFieldButton.class), true);
			}
		});
		// Templates get no add button, though their fields are still listed.
		if (!list.IsTemplate())
			rows.add(addField);
		fieldAdapter = new ViewableAdapter(this, rows, fieldsView);
		fieldsView.setAdapter(fieldAdapter);
		pointsView = findViewById(R.id.points);
		pointsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showAnswers(points.get(position));
			}
		});
		showPoints();
	}

	public InspectionList getInspectionList() {
		return list;
	}

	private void showPoints() {
		points = getDataStore().getInspectionPoints(list.GetId());
		List<Map<String, String>> rows = new ArrayList<>();
		for (InspectionPoint point : points) {
			Map<String, String> row = new HashMap<>();
			Assessment answer = getDataStore().getAssessment(point.GetAssessmentId());
			row.put("title", point.GetTitle());
			// A point without a stored answer shows keine_antwort; a found answer's title goes
			// through LabelUtils.resolve.
			row.put("answer", answer == null ? getString(R.string.keine_antwort) : LabelUtils.resolve(answer.GetTitle(), this));
			rows.add(row);
		}
		// simple_list_item_2 puts each row's title into text1 and its answer into text2.
		pointsView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[]{"title", "answer"},
			new int[]{android.R.id.text1, android.R.id.text2}));
	}

	/**
	 * The answers in a list, or in a grid when they span more than one column (XPos).
	 */
	private void showAnswers(final InspectionPoint point) {
		List<Assessment> answers = getDataStore().getAssessments(list.GetAssessmentListId());
		// Distinct XPos values count the columns: answers at XPos 0, 1, 0, 1 give a two-column
		// grid, while all at XPos 0 give a list.
		HashSet<Integer> columns = new HashSet<>();
		for (Assessment answer : answers)
			columns.add(answer.GetXPos());
		boolean grid = columns.size() > 1;
		final AssessmentAdapter adapter = new AssessmentAdapter(this, point, answers, grid, null, true, false);
		AbsListView view;
		if (grid) {
			view = new GridView(this);
			((GridView) view).setNumColumns(columns.size());
			((GridView) view).setAdapter(adapter);
		} else {
			view = new ListView(this);
			((ListView) view).setAdapter(adapter);
		}
		// The dialog is shown before the listener is set, because the listener must dismiss this
		// very dialog.
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(point.GetTitle()).setView(view).show();
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// The whole points list is then rebuilt, so the tapped point shows its new answer.
				getDataStore().saveAssessment(list, point, adapter.getItem(position));
				dialog.dismiss();
				showPoints();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_ICON, Menu.NONE, R.string.icon);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != MENU_ICON)
			return super.onOptionsItemSelected(item);
		// Icon names come from the icons string array; the one picked is stored in the list's icon
		// column.
		final IconListAdapter adapter = new IconListAdapter(this, list, Arrays.asList(getResources().getStringArray(R.array.icons)));
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		grid.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.icon).setView(grid).show();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				list.SetColumnValue("icon", adapter.getItem(position));
				getDataStore().saveColumn(list, "icon");
				dialog.dismiss();
			}
		});
		return true;
	}
}
