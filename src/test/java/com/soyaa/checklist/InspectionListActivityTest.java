/*
 * Tests the checklist screen. Each instance stores an inspection, an item and a list, plus a
 * random id that ties a set of answers to the list; open() starts the screen for that list and
 * lays out its rows. Helpers read a row's value field, delete a row through the first entry of its
 * more menu, and read the titles of the choices in the latest dialog. Tests cover storing typed
 * values and removing rejected characters, reverting when a save fails, deletable and fixed
 * fields, template lists, the order and storing of answers with the list's derived columns, the
 * answer grid's order, and a chosen icon shown in the item's tree.
 */
package com.soyaa.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soyaa.checklist.activities.InspectionItem_Activity;
import com.soyaa.checklist.activities.InspectionList_Activity;
import com.soyaa.checklist.data.Assessment;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.InspectionPoint;
import com.soyaa.checklist.data.LabelValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * The checklist screen: its fields, its points with their answers, and its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionListActivityTest {
	private final DataStore store = Fixtures.store();
	private final InspectionItem item = Fixtures.item(store, Fixtures.inspection(store, "P"), "1", "Regal");
	private final InspectionList list = Fixtures.list(store, item, "L1", "Leitern");
	/**
	 * Stored as assessment_list_id on the list and on every answer made by answer().
	 */
	private final UUID answers = UUID.randomUUID();
	private InspectionList_Activity activity;
	private RecyclerView rows;

	private void open() {
		activity = Robolectric.buildActivity(InspectionList_Activity.class, new Intent(RuntimeEnvironment.getApplication(), InspectionList_Activity.class)
			.putExtra(InspectionList_Activity.EXTRA_ID, list.GetId().toString())).setup().get();
		rows = activity.findViewById(R.id.recycler_view);
		layout(rows);
	}

	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1080, 1920);
	}

	private EditText value(int row) {
		return rows.getChildAt(row).findViewById(R.id.value);
	}

	private void clickDelete(int row) {
		rows.getChildAt(row).findViewById(R.id.more).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		layout(rows);
	}

	private static AbsListView dialogList() {
		// The choices, a list or a grid, are the first child of the latest dialog's custom frame.
		return (AbsListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
	}

	/**
	 * Titles joined by single spaces, with the trailing space trimmed.
	 */
	private static String titles(AbsListView choices) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < choices.getCount(); i++)
			titles.append(((Assessment) choices.getItemAtPosition(i)).GetTitle()).append(' ');
		return titles.toString().trim();
	}

	private Assessment answer(String title, int x, int y) {
		// Every answer is red; xpos and ypos set its place, used below for ordering.
		return Fixtures.save(store, new Assessment(), "assessment_list_id", answers, "title", title, "color", "#ff0000", "xpos", x, "ypos", y);
	}

	private InspectionPoint point(int position, String deadline, Assessment answer) {
		// Deadline and answer may be null; no answer stores a null assessment_id.
		return Fixtures.save(store, new InspectionPoint(), "inspection_list_id", list.GetId(), "title", "P" + position, "position", position,
			"deadline", deadline, "assessment_id", answer == null ? null : answer.GetId());
	}

	@Test
	public void typedValueIsStoredAndRejectedCharIsCleaned() {
		LabelValue field = Fixtures.field(store, list, "Ort", "A");
		open();
		value(0).setText("Halle 3");
		// Each edit is stored at once, without a save step.
		assertEquals("Halle 3", Fixtures.store().getLabelValue(field.GetId()).GetValue());
		// The tab character is rejected: a toast appears, the field shows the text without it and
		// that text is stored.
		value(0).setText("Hal\tle");
		assertEquals("Ungültiges Zeichen entfernt", ShadowToast.getTextOfLatestToast());
		assertEquals("Halle", value(0).getText().toString());
		assertEquals("Halle", Fixtures.store().getLabelValue(field.GetId()).GetValue());
	}

	@Test
	public void failedSaveRevertsOnce() {
		// label_editable lets row 0's label be edited too.
		LabelValue field = Fixtures.save(store, Fixtures.field(store, list, "Ort", "A"), "label_editable", true);
		open();
		// Deleting the stored field behind the shown row makes the next save fail; the toast
		// appears and the value goes back to "A".
		store.delete(field);
		value(0).setText("B");
		assertEquals("Speichern fehlgeschlagen", ShadowToast.getTextOfLatestToast());
		assertEquals("A", value(0).getText().toString());
		EditText label = rows.getChildAt(0).findViewById(R.id.label);
		// A label edit after that also fails, and the label stays "Ort".
		label.setText("Halle");
		assertEquals("Ort", label.getText().toString());
	}

	@Test
	public void deletesDeletableFieldAndAlertsForOther() {
		// "Ort" is marked not deletable; "Typ" can be deleted.
		LabelValue kept = Fixtures.save(store, Fixtures.field(store, list, "Ort", "A"), "deletable", false);
		LabelValue deleted = Fixtures.field(store, list, "Typ", "B");
		open();
		// Deleting row 1 removes "Typ" from storage, and the list's extrafields column keeps only
		// the id of "Ort" as text.
		clickDelete(1);
		assertEquals(2, rows.getChildCount());
		assertNull(Fixtures.store().getLabelValue(deleted.GetId()));
		assertEquals(kept.GetId().toString(), Fixtures.store().getInspectionList(list.GetId()).GetColumnValue("extrafields"));
		// Deleting "Ort" shows the alert text instead, and the row count stays the same.
		clickDelete(0);
		assertEquals("Dieses Feld kann nicht gelöscht werden.",
			((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals(2, rows.getChildCount());
	}

	@Test
	public void templateValueIsNotEditable() {
		Fixtures.field(store, list, "Ort", "A");
		// With the list marked as template, its single field's value is disabled.
		Fixtures.save(store, list, "template", true);
		open();
		assertEquals(1, rows.getChildCount());
		assertFalse(value(0).isEnabled());
	}

	/**
	 * A special answer with the lowest YPos still comes last; the other, already given, has the
	 * highest XPos + YPos, yet it is not the most dangerous.
	 */
	@Test
	public void chosenAnswerIsStoredSpecialAnswersLast() {
		// The list points at the answer set created next.
		Fixtures.save(store, list, "assessment_list_id", answers);
		// Normal answers come by ypos, "OK" at 1 before "Mangel" at 2; the two special titles
		// follow, the one with ypos 0 first and the one with ypos 9 after it.
		answer("androidres_listen_antwort_sonstiges", 1, 0);
		Assessment note = answer("androidres_listen_antwort_hinweis", 1, 9);
		answer("Mangel", 1, 2);
		Assessment good = answer("OK", 1, 1);
		// Point 1 has the later deadline and no answer; point 2 has the earlier deadline and the
		// note answer, whose xpos + ypos of 10 is the highest.
		InspectionPoint point = point(1, "2026-05-01", null);
		point(2, "2026-03-01", note);
		open();
		ListView points = activity.findViewById(R.id.points);
		points.performItemClick(null, 0, 0);
		AbsListView choices = dialogList();
		assertEquals("OK Mangel androidres_listen_antwort_sonstiges androidres_listen_antwort_hinweis", titles(choices));
		choices.performItemClick(null, 0, 0);
		// Choosing the first choice, "OK", stores its id on point 1.
		assertEquals(good.GetId(), Fixtures.store().query(InspectionPoint.class, "id = ?", null, point.GetId().toString()).get(0).GetAssessmentId());
		InspectionList stored = Fixtures.store().getInspectionList(list.GetId());
		// The list's most dangerous answer is "OK", not the note with the highest xpos + ypos, and
		// its earliest deadline is point 2's.
		assertEquals(good.GetId(), stored.GetMostDangerousAssessment());
		assertEquals("2026-03-01", stored.GetColumnValue("earliest_deadline"));
		// Point rows are maps of answer and title.
		assertEquals("{answer=OK, title=P1}", points.getAdapter().getItem(0).toString());
	}

	@Test
	public void answersOfTwoColumnsFillTheGridByRow() {
		Fixtures.save(store, list, "assessment_list_id", answers);
		// Stored in reverse order on purpose; the grid must still list them by ypos and, within a
		// row, by xpos.
		answer("x2y2", 2, 2);
		answer("x1y2", 1, 2);
		answer("x2y1", 2, 1);
		answer("x1y1", 1, 1);
		point(1, null, null);
		open();
		((ListView) activity.findViewById(R.id.points)).performItemClick(null, 0, 0);
		GridView choices = (GridView) dialogList();
		layout(choices);
		// Two distinct xpos values give two columns, so the order reads row 1 left to right, then
		// row 2.
		assertEquals(2, choices.getNumColumns());
		assertEquals("x1y1 x2y1 x1y2 x2y2", titles(choices));
	}

	@Test
	public void chosenIconIsStoredAndShownInTree() {
		open();
		// Menu item 1 opens the icon chooser; its first choice stores "ic_blitz" as the list's
		// icon.
		shadowOf(activity).clickMenuItem(1);
		dialogList().performItemClick(null, 0, 0);
		assertEquals("ic_blitz", Fixtures.store().getInspectionList(list.GetId()).GetIcon());
		// The item screen is opened on its own; on tab 1, after laying out the whole window, the
		// first icon view must show the ic_blitz drawable.
		InspectionItem_Activity tree = Robolectric.buildActivity(InspectionItem_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
			InspectionItem_Activity.class).putExtra(InspectionItem_Activity.EXTRA_ID, item.GetId().toString())).setup().get();
		((ViewPager) tree.findViewById(R.id.pager)).setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		layout(tree.getWindow().getDecorView());
		ImageView icon = tree.findViewById(R.id.icon);
		assertEquals(R.drawable.ic_blitz, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
