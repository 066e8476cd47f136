/*
 * Stores a contact and two inspections, one linked to that contact through customer_id and one
 * without a customer, then opens the home screen. The row of the linked inspection must show the
 * contact's company, branch office and department joined by ", " as its title, with "Prüfung" as
 * its text; the row of the other inspection shows "Prüfung" as its title. The assertions fix the
 * linked inspection as the first row.
 */
package com.soyaa.checklist;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soyaa.checklist.activities.Home_Activity;
import com.soyaa.checklist.data.Contact;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.Inspection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void listsStoredInspectionsWithCustomerSubtitle() {
		DataStore store = new DataStore(RuntimeEnvironment.getApplication());
		Contact contact = new Contact();
		contact.SetColumnValue("company", "Muster GmbH");
		contact.SetColumnValue("branch_office", "Köln");
		contact.SetColumnValue("department", "Technik");
		store.save(contact);
		Inspection withCustomer = new Inspection();
		withCustomer.SetColumnValue("name", "Leitern");
		withCustomer.SetColumnValue("inspection_date_start", "2026-12-02");
		withCustomer.SetColumnValue("customer_id", contact.GetId());
		store.save(withCustomer);
		Inspection without = new Inspection();
		without.SetColumnValue("name", "Regale");
		without.SetColumnValue("inspection_date_start", "2026-12-01");
		store.save(without);

		Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
		RecyclerView list = home.findViewById(R.id.recycler_view);
		// Measuring and laying the list out to 1080 by 1920 makes the RecyclerView create its
		// child rows; before that getChildCount() is zero.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);

		// Both stored inspections fit on the screen, so both rows exist as children.
		assertEquals(2, list.getChildCount());
		assertEquals("Muster GmbH, Köln, Technik", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("Prüfung", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
		assertEquals("Prüfung", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
	}
}
