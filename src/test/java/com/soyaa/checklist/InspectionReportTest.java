/*
 * Robolectric tests of an inspection's report row: building the PDF, the send button's export
 * branches, and the threading of runUpload. Each test seeds a store with the Fixtures helpers,
 * opens Inspection_Activity on one inspection and works the buttons of row 7 in tab 2. Work that
 * finishes on a worker thread posts its results back to the main thread, so waitFor idles the main
 * looper until a condition holds before the asserts run. The helper second drives the two-choice
 * dialog that the send button opens.
 */
package com.soyaa.checklist;

import static com.soyaa.checklist.InspectionActivityTest.*;
import static com.soyaa.checklist.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soyaa.checklist.activities.Inspection_Activity;
import com.soyaa.checklist.data.*;
import com.soyaa.checklist.helper.UploadError;
import com.soyaa.checklist.helper.state.UiState;
import com.soyaa.checklist.helper.storage.PdfStorage;
import com.soyaa.checklist.helper.upload.UploadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InspectionReportTest {

	@Test
	public void createsPdfAndEnablesItsActions() throws Exception {
		DataStore store = store();
		// The inspector name and pdf_sign_customer are set so that the PDF text check below can
		// find "Meier" and "Unterschrift Kunde".
		Inspection in = save(store, inspection(store, "Leitern"), "inspector", "Meier", "pdf_sign_customer", 1);
		InspectionList list = list(store, item(store, in, "I1", "Leiter A"), "L1", "Liste A");
		// One point with an assessment, which the PDF prints as "Holme: Mangel".
		save(store, new InspectionPoint(), "inspection_list_id", list.GetId(), "title", "Holme",
			"assessment_id", save(store, new Assessment(), "title", "Mangel").GetId());
		Inspection_Activity activity = open(in).get();
		RecyclerView rows = tab(activity, 2).getRecyclerView();
		// Before any PDF exists, neither send (button1) nor open (button2) is enabled; button3
		// builds the PDF.
		assertFalse(view(rows, 7, R.id.button1).isEnabled() || view(rows, 7, R.id.button2).isEnabled());
		view(rows, 7, R.id.button3).performClick();
		// PDF creation runs asynchronously. button2 becoming enabled marks that the file has been
		// written.
		waitFor(() -> view(rows, 7, R.id.button2).isEnabled());
		assertTrue(view(rows, 7, R.id.button1).isEnabled());
		// The file is decoded with a single-byte charset so that the raw PDF bytes can be searched
		// as a String.
		String pdf = new String(Files.readAllBytes(new File(PdfStorage.getPdfDirectory(in), in.GetId() + ".pdf").toPath()), "windows-1252");
		// The %PDF- header and the %%EOF trailer with its final newline show that the file is
		// complete.
		assertTrue(pdf.startsWith("%PDF-") && pdf.endsWith("%%EOF\n"));
		// The title is matched as a PDF string literal in parentheses; the other texts are matched
		// as plain substrings.
		for (String text : new String[]{"(Leitern)", "Meier", "I1 - Leiter A", "L1 - Liste A", "Holme: Mangel", "Unterschrift Kunde"})
			assertTrue(text, pdf.contains(text));
		view(rows, 7, R.id.button2).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		// A single string carries four checks: the VIEW action, the PDF MIME type, a content URI,
		// and the read-grant bit, whose masked value is 1.
		assertEquals(Intent.ACTION_VIEW + " application/pdf content 1", view.getAction() + " " + view.getType() + " "
			+ view.getData().getScheme() + " " + (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION));
	}

	@Test
	public void exportOffersTheChoicesOfEachBranch() throws Exception {
		// The send button branches on two states: the inspection's completed column (1 means read
		// only) and a server address in preference PREF1.
		Inspection_Activity activity = open(inspection(store(), "Leitern")).get();
		View send = view(tab(activity, 2).getRecyclerView(), 7, R.id.button1);
		// writable, no server: share at once
		send.performClick();
		// The chooser intent is read from the application's queue of started activities.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		// read only, no server: app or open
		activity.getInspection().SetColumnValue("completed", 1);
		// second returns the label of the button it clicked. Here that second choice opens the PDF
		// with a VIEW intent.
		assertEquals(activity.getString(R.string.onedrive), second(activity, send));
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		// read only, server: app or cloud (open or FTP)
		server(activity, "127.0.0.1:1");
		// With a server set, the second choice opens a further dialog offering open and FTP.
		assertEquals(activity.getString(R.string.menu_verwaltung_cloud), second(activity, send));
		AlertDialog cloud = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.onedrive), text(cloud, Dialog.BUTTON_POSITIVE));
		assertEquals(activity.getString(R.string.ftp), text(cloud, Dialog.BUTTON_NEGATIVE));
		// writable, server: app or FTP to that server (nobody listens there)
		activity.getInspection().SetColumnValue("completed", 0);
		assertEquals(activity.getString(R.string.ftp), second(activity, send));
		// The FTP upload runs off the main thread. Busy clears only after it has ended, and only
		// then can the toast and the log be checked.
		waitFor(() -> !UiState.isBusy());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("FTP-Fehler"));
		// get(0) requires the first ErrorReporter entry to be this upload failure.
		assertTrue(ShadowLog.getLogsForTag("ErrorReporter").get(0).msg.contains("FTP_UPLOAD_FAILED"));
	}

	@Test
	public void uploadRunsOnAWorkerBehindAProgressDialog() throws Exception {
		Inspection_Activity activity = open(inspection(store(), "Leitern")).get();
		// The latch holds the upload task until the test has checked the dialog and the busy
		// state.
		CountDownLatch release = new CountDownLatch(1);
		// Slot 0 records whether the task ran on the main looper and slot 1 whether the success
		// callback did; null means the step has not run yet.
		Boolean[] onMain = new Boolean[2];
		activity.runUpload(R.string.datei_upload, error -> {
			onMain[0] = Looper.myLooper() == Looper.getMainLooper();
			try {
				// The task returns true once it is released and false on a timeout. Because the
				// test then waits for onUploadSuccess, it needs true here.
				return release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return false;
			}
		}, new UploadListener() {
			public void onUploadSuccess(Object o) {
				onMain[1] = Looper.myLooper() == Looper.getMainLooper();
			}

			public void onUploadFailure(UploadError e) {
			}
		}, true, false);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(activity.getString(R.string.datei_upload), shadowOf(progress).getTitle().toString());
		assertTrue(UiState.isBusy());
		release.countDown();
		waitFor(() -> onMain[1] != null);
		// The task ran off the main thread, and the callback ran on it.
		assertArrayEquals(new Boolean[]{false, true}, onMain);
		assertFalse(UiState.isBusy());
		assertFalse(progress.isShowing());
	}

	/** Runs the main looper until the condition holds, 5 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 250 rounds of 20 ms give the 5 s limit. On timeout the method returns without an error,
		// so the caller's next assert reports the failure.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Work that the worker posted to the main thread, such as enabling a button or a
			// callback, only runs when the looper is idled. The condition can only become true
			// after that.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void server(Inspection_Activity activity, String server) {
		// commit writes synchronously, so the next click already sees the server address.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("PREF1", server).commit();
	}

	/** Clicks "PDF senden"; the first choice is another app. Clicks and returns the second. */
	private static String second(Inspection_Activity activity, View send) {
		send.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's positive choice must be export_quelle_extern.
		assertEquals(activity.getString(R.string.export_quelle_extern), text(dialog, Dialog.BUTTON_POSITIVE));
		dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
		// This runs whatever the click posted, such as a following dialog or an activity start.
		shadowOf(Looper.getMainLooper()).idle();
		return text(dialog, Dialog.BUTTON_NEGATIVE);
	}

	private static String text(AlertDialog dialog, int button) {
		return dialog.getButton(button).getText().toString();
	}
}
