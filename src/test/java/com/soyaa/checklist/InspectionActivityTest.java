/*
 * Tests the inspection screen's info and elements tabs. open() clears FileProvider's static cache
 * before starting the screen, since the cache still holds an earlier test's files dir. tab() pages
 * to a tab and finds its fragment by the type tag on its RecyclerView; row() scrolls, measures and
 * lays out the list so the holder at a position exists, and view() and value() read widgets of
 * that row. The tests cover shown and stored values surviving recreation, the cap of 150 extra
 * fields, and element rows opening the item and list screens.
 */
package com.soyaa.checklist;

import static android.view.View.MeasureSpec.*;
import static com.soyaa.checklist.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.ViewableAdapter;
import app.ui.fragment.TabType;
import app.ui.fragment.TabViewsProvider;
import app.ui.viewable.ExtraFieldButton;

import com.soyaa.checklist.activities.InspectionItem_Activity;
import com.soyaa.checklist.activities.InspectionList_Activity;
import com.soyaa.checklist.activities.Inspection_Activity;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InspectionActivityTest {

	/** Opens the screen; FileProvider's static cache holds the last test's files dir. */
	static ActivityController<Inspection_Activity> open(Inspection inspection) {
		// sCache is a private static map, reached by reflection and emptied so the provider
		// resolves paths for this test's app.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
		return Robolectric.buildActivity(Inspection_Activity.class,
			new Intent().putExtra(Inspection_Activity.EXTRA_ID, inspection.GetId().toString())).setup();
	}

	/** Shows tab n and returns its views. */
	static TabViewsProvider tab(Inspection_Activity activity, int n) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(n);
		// Idling runs the pager's pending fragment transaction, so the new tab's fragment is in
		// the list below.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			RecyclerView list = ((TabViewsProvider) f).getRecyclerView();
			// The tab at pager position n is expected to carry the n-th TabType constant as its
			// tag; enum constants can be compared with ==. If none matches, an AssertionError is
			// thrown.
			if (list.getTag(R.id.tag_pruefungrecyclerfragment_recyclerview_type) == TabType.values()[n])
				return (TabViewsProvider) f;
		}
		throw new AssertionError("no tab " + n);
	}

	static View row(RecyclerView list, int pos) {
		list.scrollToPosition(pos);
		// An exact height of 4000 pixels keeps many rows bound at once;
		// findViewHolderForAdapterPosition returns null for an unbound position, which would make
		// this line throw.
		list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list.findViewHolderForAdapterPosition(pos).itemView;
	}

	static TextView view(RecyclerView list, int pos, int id) {
		return row(list, pos).findViewById(id);
	}

	static String value(RecyclerView list, int pos) {
		return view(list, pos, R.id.value).getText().toString();
	}

	@Test
	public void infoShowsStoredValuesAndStoresEdits() {
		DataStore store = store();
		// save() on the stored inspection sets code and start date and stores it again.
		Inspection in = save(store, inspection(store, "Leitern"), "code", "C-7", "inspection_date_start", "2026-12-02");
		field(store, in, "Ort", "Halle 3");
		ActivityController<Inspection_Activity> c = open(in);
		RecyclerView info = tab(c.get(), 0).getRecyclerView();
		// As these assertions use them: info row 0 is the code, 1 the name, 6 the start date shown
		// as day.month.year, 7 the end date, 9 the first extra field, 13 the completed check and
		// 14 the comment.
		assertEquals("C-7", value(info, 0));
		assertEquals("Leitern", value(info, 1));
		assertEquals("02.12.2026", value(info, 6));
		assertEquals("Halle 3", value(info, 9));
		view(info, 0, R.id.value).setText("C-8");
		view(info, 9, R.id.value).setText("Halle 4");
		view(info, 13, R.id.check).performClick();
		// 3100 'x' characters; the stored comment has 3000, so the text is cut at 3000.
		view(info, 14, R.id.value).setText(new String(new char[3100]).replace('\0', 'x'));
		row(info, 7).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 0 is stored as "01" in the year-month-day form.
		picker.updateDate(2027, 0, 15);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Inspection stored = store().getInspection(in.GetId());
		assertEquals("C-8", stored.GetCode());
		assertTrue(stored.IsCompleted());
		assertEquals(3000, stored.GetColumnValue("comment").toString().length());
		assertEquals("2027-01-15", stored.GetColumnValue("inspection_date_end"));
		// Edits set the stored "changed" column to 1.
		assertEquals(1L, stored.GetColumnValue("changed"));
		// The extra field is the first id in the inspection's field list, and editing row 9
		// updated its stored value.
		assertEquals("Halle 4", store().getLabelValue(stored.GetStaticAndExtraFields().get(0)).GetValue());
		// After recreate() the new activity must show every edit: the code, the end date as
		// day.month.year, the field value and the check.
		c.recreate();
		info = tab(c.get(), 0).getRecyclerView();
		assertEquals("C-8", value(info, 0));
		assertEquals("15.01.2027", value(info, 7));
		assertEquals("Halle 4", value(info, 9));
		assertTrue(((CheckBox) view(info, 13, R.id.check)).isChecked());
	}

	@Test
	public void addsFieldAboveButtonUpTo150() {
		DataStore store = store();
		Inspection in = inspection(store, "Regale");
		// 149 fields leave room for exactly one more before the cap of 150.
		for (int i = 0; i < 149; i++)
			field(store, in, "F" + i, "v");
		Inspection_Activity activity = open(in).get();
		// No items are stored, so the elements tab shows its empty view.
		assertEquals(View.VISIBLE, tab(activity, 1).getEmptyView().getVisibility());
		RecyclerView info = tab(activity, 0).getRecyclerView();
		// Position of the add-field button row in the info tab's adapter.
		int button = ((ViewableAdapter) info.getAdapter()).indexOfType(ExtraFieldButton.class);
		assertTrue(view(info, button, R.id.button).isEnabled());
		view(info, button, R.id.button).performClick();
		// The new field takes the button's old position with an empty value; the button moves down
		// one row and, at 150 fields, is disabled.
		assertEquals("", value(info, button));
		assertFalse(view(info, button + 1, R.id.button).isEnabled());
		Inspection stored = store().getInspection(in.GetId());
		assertEquals(150, stored.GetCountExtraFields());
		assertEquals(1L, stored.GetColumnValue("changed"));
		// A click on the disabled button must add neither a row nor a stored field.
		int rows = info.getAdapter().getItemCount();
		view(info, button + 1, R.id.button).performClick();
		assertEquals(rows, info.getAdapter().getItemCount());
		assertEquals(150, store().getInspection(in.GetId()).GetCountExtraFields());
	}

	@Test
	public void elementsListItemsWithChecklistsAndOpenThem() {
		DataStore store = store();
		Inspection in = inspection(store, "Leitern");
		InspectionItem a = item(store, in, "I1", "Leiter A");
		list(store, a, "L1", "Liste A");
		list(store, item(store, in, "I2", "Leiter B"), "L2", "Liste B");
		Inspection_Activity activity = open(in).get();
		TabViewsProvider tab = tab(activity, 1);
		RecyclerView list = tab.getRecyclerView();
		assertEquals(View.GONE, tab.getEmptyView().getVisibility());
		// Two items with one list each give five rows here; row 1 is item A's list titled "code -
		// title", and row 2 has view type 222.
		assertEquals(5, list.getAdapter().getItemCount());
		assertEquals("L1 - Liste A", view(list, 1, R.id.title).getText().toString());
		assertEquals(222, list.getAdapter().getItemViewType(2));
		// Row 0 opens the item screen with item A's id; row 4 opens the list screen.
		row(list, 0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InspectionItem_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(a.GetId().toString(), next.getStringExtra(InspectionItem_Activity.EXTRA_ID));
		row(list, 4).performClick();
		assertEquals(InspectionList_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
