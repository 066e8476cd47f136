/*
 * Loads the inspection named by the intent's id from the shared store, then builds the tabs;
 * TabActivity asks getElements for the ELEMENTS rows whenever it fills that tab. The tab fragments
 * call back here for the inspection, to flag edits, to check whether it is completed, to open
 * attached files and to run uploads off the main thread. The inspection is set before setUpTabs so
 * that any fill of the ELEMENTS tab already sees it.
 */
package com.soyaa.checklist.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;

import app.ui.fragment.InspectionRecyclerFragment;
import app.ui.fragment.InspectionTabFragment;
import app.ui.settings.AppSettings;

import com.soyaa.checklist.activities.base.TabActivity;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.data.helper.TreeSeparator;
import com.soyaa.checklist.helper.UploadError;
import com.soyaa.checklist.helper.Uploadable;
import com.soyaa.checklist.helper.UriHelper;
import com.soyaa.checklist.helper.state.UiState;
import com.soyaa.checklist.helper.upload.UploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An inspection's screen: its INFO and ABSCHLUSS tabs edit it, the ELEMENTS tab lists its items,
 * each followed by its checklists.
 */
public class Inspection_Activity extends TabActivity {
	/**
	 * Intent extra carrying the inspection's UUID as a string; UUID.fromString in onCreate parses
	 * it.
	 */
	public static final String EXTRA_ID = "inspection_id";
	private Inspection inspection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String id = getIntent().getStringExtra(EXTRA_ID);
		// Without the extra the inspection stays null and the screen keeps its default title;
		// getElements then yields no rows.
		inspection = id == null ? null : getDataStore().getInspection(UUID.fromString(id));
		if (inspection != null)
			setTitle(inspection.GetName());
		setUpTabs();
	}

	@Override
	protected InspectionTabFragment newTab() {
		// All three tabs are InspectionRecyclerFragments; TabActivity gives each its TabType
		// through the arguments.
		return new InspectionRecyclerFragment();
	}

	@Override
	protected List<IGenericListItem> getElements() {
		List<IGenericListItem> items = new ArrayList<>();
		if (inspection == null)
			return items;
		// Items A (lists a1) and B (lists b1, b2) yield A, a1, separator, B, b1, b2: every item
		// but the first is preceded by a separator. Each item is marked expanded on the event bus
		// so its lists show under it.
		for (InspectionItem item : getDataStore().getInspectionItems(inspection.GetId())) {
			if (!items.isEmpty())
				items.add(new TreeSeparator());
			items.add(item);
			// A null title filter loads all of the item's lists.
			items.addAll(getDataStore().getInspectionLists(item.GetId(), null));
			getEventBus().setExpanded(item.GetId(), true);
		}
		return items;
	}

	public Inspection getInspection() {
		return inspection;
	}

	/**
	 * Ends the edit in progress and marks the inspection changed.
	 */
	public void saveChanges() {
		// Focus is taken off the focused view first, so its edit ends before the inspection is
		// flagged.
		View focus = getCurrentFocus();
		if (focus != null)
			focus.clearFocus();
		AppSettings.getInstance().setModified(inspection, true);
	}

	/**
	 * A completed inspection is read only.
	 */
	public boolean isReadOnly() {
		return inspection.IsCompleted();
	}

	/**
	 * Opens a file in a viewer for its type.
	 */
	public void openFile(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(uri.getPath());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
		intent.setDataAndType(UriHelper.getUri(this, file, intent), type == null ? "*/*" : type);
		startActivity(intent);
	}

	/**
	 * Runs the upload on a worker thread behind a progress dialog; the UI is busy meanwhile. The
	 * listener hears the result on the main thread.
	 */
	public void runUpload(int titleRes, final Uploadable uploadable, final UploadListener listener, boolean showProgress, boolean cancelable) {
		// The dialog is built even when showProgress is false, so the main-thread callback can
		// dismiss it either way.
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle(titleRes);
		progress.setIndeterminate(true);
		progress.setCancelable(cancelable);
		if (showProgress)
			progress.show();
		// Busy is set before the thread starts and cleared on the main thread just before the
		// listener runs, on success and failure alike.
		UiState.setBusy(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final UploadError error = new UploadError();
				// The upload blocks this worker thread; details go into the error object, which
				// reaches the listener in both outcomes.
				final boolean uploaded = uploadable.uploadFile(error);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progress.dismiss();
						UiState.setBusy(false);
						if (uploaded)
							listener.onUploadSuccess(error);
						else
							listener.onUploadFailure(error);
					}
				});
			}
		}).start();
	}
}
