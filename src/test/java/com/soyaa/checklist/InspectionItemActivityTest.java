/*
 * Tests the inspection item screen. Each instance stores an inspection and an item with a code and
 * title; tab() starts the activity on first use, pages to a tab, picks the fragment whose
 * "tab_type" argument is the position plus one, and layout() idles the main looper and lays its
 * list out at 1080 by 1920 so rows can be read by child index. Tests check the info rows and the
 * title editor, hiding the code row by preference, adding an extra field just above the add
 * button, the cap of 150 fields and the preference that lifts it, and the elements tab's
 * checklists, their icons and the screen a row opens.
 */
package com.soyaa.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.fragment.TabViewsProvider;

import com.soyaa.checklist.activities.InspectionItem_Activity;
import com.soyaa.checklist.activities.InspectionList_Activity;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The inspection item screen: its INFO rows and editor, extra fields and their limit, its checklists.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionItemActivityTest {
	/**
	 * Field initializers run for each test, since JUnit creates a new instance per test, so every
	 * test works on its own stored item.
	 */
	private final DataStore store = Fixtures.store();
	private final InspectionItem item = Fixtures.item(store, Fixtures.inspection(store, "Leitern"), "P-1", "Stehleiter");
	private InspectionItem_Activity activity;
	private RecyclerView list;

	/**
	 * The activity is built lazily, so a test can store fields or set preferences before the
	 * screen reads them.
	 */
	private void tab(int position) {
		if (activity == null)
			activity = Robolectric.buildActivity(InspectionItem_Activity.class,
				new Intent().putExtra(InspectionItem_Activity.EXTRA_ID, item.GetId().toString())).setup().get();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment tab : activity.getSupportFragmentManager().getFragments())
			if (tab.getArguments().getInt("tab_type") == position + 1)
				list = ((TabViewsProvider) tab).getRecyclerView();
		layout();
	}

	private void layout() {
		// Idling first lets posted adapter updates land before measuring.
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
	}

	/**
	 * The row is a child index, which equals the adapter position only while the list is scrolled
	 * to the top.
	 */
	private String text(int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private Button addButton() {
		// Scrolling to the last adapter position and laying out again makes the last child the add
		// button's row.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		layout();
		return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.button);
	}

	private static void setPreference(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, value).commit();
	}

	/**
	 * A fresh store reads the count from storage, not from the in-memory item.
	 */
	private int storedExtraFields() {
		return Fixtures.store().getInspectionItem(item.GetId()).GetCountExtraFields();
	}

	@Test
	public void infoShowsCodeTitleAndFieldsAndEditorStoresTitle() {
		Fixtures.field(store, item, "Hersteller", "Hailo");
		tab(0);
		assertEquals("P-1", text(0, R.id.value));
		assertEquals("Stehleiter", text(1, R.id.value));
		// With code and title shown, row 4 is the first extra field, with its label and value.
		assertEquals("Hersteller", text(4, R.id.label));
		assertEquals("Hailo", text(4, R.id.value));

		// Clicking the title row opens an editor dialog; the form is the first child of the custom
		// frame, and its child 1 is taken as the title input.
		list.getChildAt(1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
		((EditText) form.getChildAt(1)).setText("Anlegeleiter");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button stores the new title; after layout, row 1 shows it.
		assertEquals("Anlegeleiter", Fixtures.store().getInspectionItem(item.GetId()).GetTitle());
		layout();
		assertEquals("Anlegeleiter", text(1, R.id.value));
	}

	@Test
	public void infoHidesCodeRowWhenCodeFieldDisabled() {
		// With show_code false the code row is left out, so row 0 holds the title.
		setPreference("show_code", false);
		tab(0);
		assertEquals("Stehleiter", text(0, R.id.value));
	}

	@Test
	public void addsStoredFieldJustAboveButton() {
		tab(0);
		// The add button is the last of these rows.
		int rows = list.getChildCount();
		addButton().performClick();
		layout();
		// One row more: the new field sits at the button's old index, rows - 1, with its more
		// view, and the button moves to index rows.
		assertEquals(rows + 1, list.getChildCount());
		assertNotNull(list.getChildAt(rows - 1).findViewById(R.id.more));
		assertNotNull(list.getChildAt(rows).findViewById(R.id.button));
		InspectionItem stored = Fixtures.store().getInspectionItem(item.GetId());
		assertEquals(1, stored.GetCountExtraFields());
		assertNotNull(Fixtures.store().getLabelValue(stored.GetStaticAndExtraFields().get(0)));
	}

	@Test
	public void extraFieldsStopAt150UnlessLimitLifted() {
		// One transaction around the 150 field writes, committed before the activity opens.
		store.beginTransaction(false);
		for (int i = 0; i < 150; i++)
			Fixtures.field(store, item, "F" + i, null);
		store.commitTransaction();
		tab(0);
		Button add = addButton();
		// At 150 fields the button is disabled, and a click on it stores nothing.
		assertFalse(add.isEnabled());
		add.performClick();
		assertEquals(150, storedExtraFields());

		// Lifting the limit by preference, then rebinding every row, lets the button come back
		// enabled; a click then stores field 151.
		setPreference("extra_field_limit_disabled", true);
		list.getAdapter().notifyDataSetChanged();
		add = addButton();
		assertTrue(add.isEnabled());
		add.performClick();
		assertEquals(151, storedExtraFields());
	}

	@Test
	public void elementsListsChecklistsAndOpensOne() {
		// This list has no icon column and so shows the default checklist icon; the second names
		// "ic_check" and shows that drawable.
		Fixtures.list(store, item, "L1", "Sichtprüfung");
		InspectionList second = Fixtures.save(store, new InspectionList(), "inspection_item_id", item.GetId(),
			"code", "L2", "title", "Funktion", "icon", "ic_check");
		tab(1);
		assertEquals(2, list.getChildCount());
		assertEquals("L1 - Sichtprüfung", text(0, R.id.title));
		assertEquals("L2 - Funktion", text(1, R.id.title));
		assertEquals(R.drawable.ic_menu_pruefliste, icon(0));
		assertEquals(R.drawable.ic_check, icon(1));
		// Row 1 opens the list screen with the second list's id.
		list.getChildAt(1).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InspectionList_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(second.GetId().toString(), next.getStringExtra(InspectionList_Activity.EXTRA_ID));
	}

	/**
	 * Robolectric's shadow reports the resource id the row's icon drawable was created from.
	 */
	private int icon(int row) {
		return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
	}
}
