/*
 * Robolectric tests of multi-select in Home_Activity's list: the title count, the back key, the
 * menu items, the selection dialog and removeItem. The fields store two inspections and one text
 * template before start() builds the activity. The adapter therefore holds first, second, a
 * separator and the template at rows 0 to 3. start lays the RecyclerView out by hand, because its
 * child rows only exist after layout, and the tests click those child views directly.
 */
package com.soyaa.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.dialog.ListElement;
import app.checklist.ui.InspectionTreeAdapter;
import app.checklist.ui.SelectableItemAdapter;

import com.soyaa.checklist.activities.Home_Activity;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.TextTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The home list's selection: long press, taps, select all, back, the selection dialog, and
 * removeItem's separator rule.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
	private final DataStore store = Fixtures.store();
	/**
	 * JUnit creates a new instance for each test, so these initialisers run again for every test.
	 */
	private final Inspection first = Fixtures.inspection(store, "A"), second = Fixtures.inspection(store, "B");
	private final TextTemplate template = Fixtures.save(store, new TextTemplate(), "title", "T1");
	private Home_Activity home;
	private RecyclerView list;
	private InspectionTreeAdapter adapter;

	private void start() {
		home = Robolectric.buildActivity(Home_Activity.class).setup().get();
		list = home.findViewById(R.id.recycler_view);
		layout(list);
		adapter = (InspectionTreeAdapter) list.getAdapter();
	}

	private static void layout(View view) {
		// measure(0, 0) passes UNSPECIFIED specs. The fixed 1080x1920 layout then creates the
		// child rows that row() reads.
		view.measure(0, 0);
		view.layout(0, 0, 1080, 1920);
	}

	private View row(int index) {
		// The child index equals the adapter position only while the list is not scrolled.
		return list.getChildAt(index);
	}

	@Test
	public void longPressAndTapsSelectRowsUntilBack() {
		start();
		// The long press starts selection mode with first selected. The taps then toggle rows: the
		// template and second join, and first leaves again.
		row(0).performLongClick();
		row(3).performClick();
		row(1).performClick();
		row(0).performClick();
		// The ids come in the order they were selected, so the template comes before second.
		assertEquals(Arrays.asList(template.GetId(), second.GetId()), adapter.getSelectedIds());
		assertEquals("2 ausgewählt", home.getTitle().toString());
		// Taps in selection mode open nothing.
		assertNull(shadowOf(home).getNextStartedActivity());

		// Back is sent as a down/up pair. It ends selection mode instead of finishing the
		// activity.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(adapter.isSelectionActive());
		assertEquals(0, adapter.getSelectedCount());
		assertEquals("Prüfungen", home.getTitle().toString());
		assertFalse(home.isFinishing());
		row(0).performClick();
		// Outside selection mode, a tap opens the row again.
		assertNotNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void menuSelectsAll() {
		start();
		// Menu item 1 selects all three elements; the separator row is not among them.
		shadowOf(home).clickMenuItem(1);
		assertEquals(new HashSet<>(Arrays.asList(first.GetId(), second.GetId(), template.GetId())), new HashSet<>(adapter.getSelectedIds()));
		assertEquals("3 ausgewählt", home.getTitle().toString());
	}

	@Test
	public void dialogSelectsAllButUnlicensedListsAndOkSelectsTheInspections() {
		InspectionItem item = Fixtures.item(store, first, "1", "Leiter");
		Fixtures.list(store, item, "L", "Sicht");
		start();
		row(3).performLongClick(); // the template: OK replaces this selection
		// Menu item 2 opens the selection dialog. Its ListView is the first child of the dialog's
		// custom frame.
		shadowOf(home).clickMenuItem(2);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView rows = (ListView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
		// The neutral button selects every row it can. The list is laid out after the click so
		// that its row views exist.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		layout(rows);
		View checklist = rows.getChildAt(2);
		// Tapping the checklist row leaves it unchecked, shows its licence mark and dims its title
		// to 0.6 alpha.
		checklist.performClick();
		assertEquals(new HashSet<>(Arrays.asList(first.GetId(), item.GetId(), second.GetId())), ((SelectableItemAdapter) rows.getAdapter()).getSelectedIds());
		assertFalse(((CheckBox) checklist.findViewById(R.id.checkbox_right)).isChecked());
		assertEquals(View.VISIBLE, checklist.findViewById(R.id.license_right).getVisibility());
		assertEquals(0.6f, checklist.findViewById(R.id.title).getAlpha(), 0.01);
		// Row 1, the item, was checked by the neutral button.
		assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.checkbox_right)).isChecked());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// OK replaces the home selection with only the dialog's inspections, so the item and the
		// template drop out.
		assertEquals(new HashSet<>(Arrays.asList(first.GetId(), second.GetId())), new HashSet<>(adapter.getSelectedIds()));
		assertEquals("2 ausgewählt", home.getTitle().toString());
	}

	@Test
	public void dialogRowsShowTheirTitleOrItsFallback() {
		// This checklist has an empty number and an empty title.
		Fixtures.list(store, Fixtures.item(store, first, "1", "Leiter"), "", "");
		start();
		shadowOf(home).clickMenuItem(2);
		ListView rows = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
		SelectableItemAdapter choices = (SelectableItemAdapter) rows.getAdapter();
		View row = choices.getView(2, null, rows);
		TextView title = row.findViewById(R.id.title);
		// The untitled checklist row falls back to the text "Prüfliste" and stays visible.
		assertEquals("Prüfliste " + View.VISIBLE, title.getText() + " " + title.getVisibility());
		// an untitled template hides the title; the row, recycled for an inspection, shows it again
		choices = new SelectableItemAdapter(new ArrayList<ListElement>(Arrays.asList(new TextTemplate(), first)), true);
		choices.getView(0, row, rows);
		assertEquals(View.GONE, title.getVisibility());
		choices.getView(1, row, rows);
		assertEquals("Prüfung " + View.VISIBLE, title.getText() + " " + title.getVisibility());
	}

	@Test
	public void removeItemDropsOnlyASeparatorLeftEmpty() {
		TextTemplate last = Fixtures.save(store, new TextTemplate(), "title", "T2");
		start();
		// Removing T2 leaves first, second, the separator and T1. The separator stays because T1
		// is still under it.
		adapter.removeItem(last, last.GetId());
		assertEquals(4, adapter.size());
		assertEquals(InspectionTreeAdapter.TYPE_SEPARATOR, adapter.getItemViewType(2));
		// Removing T1 empties its section, so the separator goes too and only the two inspections
		// remain.
		adapter.removeItem(template, template.GetId());
		assertEquals(2, adapter.size());
	}
}
