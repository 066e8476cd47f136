/*
 * Builds one tab of an inspection screen as a RecyclerView list of viewables, picking the layout
 * and the items from the tab type held in the fragment arguments. The INFO tab lists code, name,
 * location, dates, custom items, extra label-value fields with an add button, and closing fields.
 * The ABSCHLUSS tab lists report fields and actions to create, open and share the PDF. Editing
 * actions save through the hosting Inspection_Activity and its data store. The nested PdfShareTask
 * chooses between external sharing, opening the PDF and an FTP upload.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;
import app.ui.pdf.PdfCreator;
import app.ui.settings.AppSettings;
import app.ui.viewable.AttachmentViewable;
import app.ui.viewable.CheckboxViewable;
import app.ui.viewable.CodeItemViewable;
import app.ui.viewable.DateViewable;
import app.ui.viewable.DividerViewable;
import app.ui.viewable.ExtraFieldButton;
import app.ui.viewable.InfoViewable;
import app.ui.viewable.LabelValueViewable;
import app.ui.viewable.PdfActionsViewable;
import app.ui.viewable.PdfOptionViewable;
import app.ui.viewable.SectionHeaderViewable;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.activities.Inspection_Activity;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.helper.FtpUploader;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.helper.Logger;
import com.soyaa.checklist.helper.PreferenceHelper;
import com.soyaa.checklist.helper.UploadError;
import com.soyaa.checklist.helper.UriHelper;
import com.soyaa.checklist.helper.Uploadable;
import com.soyaa.checklist.helper.report.ErrorReporter;
import com.soyaa.checklist.helper.storage.PdfStorage;
import com.soyaa.checklist.helper.upload.UploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public class InspectionRecyclerFragment extends InspectionTabFragment {

	// this is used for the inspection, contains the fields and pdf tabs
    private Logger logger;
	/**
	 * Creates the logger on first use and returns that same instance afterwards.
	 */
	private Logger getLogger() {
		if (this.logger == null) {
			this.logger = new Logger(InspectionRecyclerFragment.class);
		}
		return logger;
	}

	/**
	 * Read from the "tab_type" argument in onCreateView, and read again in toString.
	 */
	TabType tabType;

	/**
	 * Built anew for INFO and ABSCHLUSS in onCreateView. The add-extra-field action and the
	 * PDF-created listener later update it in place.
	 */
	private ViewableAdapter adapter;

	@Override
	public RecyclerView.Adapter getAdapter() {
		return adapter;
	}

	private RecyclerView recyclerView;
	private View headerView;
	private View noItemsView;
	private View bottomMenuView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps this fragment instance, and with it these fields, when the activity is recreated
		// for a configuration change.
		setRetainInstance(true);
		// The value is the one written by TabType.saveToBundle, from 1 to 3; fromValue returns
		// null for any other number.
		tabType = TabType.fromValue(getArguments().getInt("tab_type"));
		View rootView;
		// ELEMENTS uses the list layout, which also holds the bottom menu; the other tabs use the
		// plain layout.
		if (tabType == TabType.ELEMENTS) {
			rootView = inflater.inflate(R.layout.tab_recycler_fragment_list, container, false);
		}
		else {
			rootView = inflater.inflate(R.layout.tab_recycler_fragment, container, false);
		}
		// The two layouts give their list different ids, so recycler_view is tried first and
		// recycler_view_elements is the fallback.
		if (rootView.findViewById(R.id.recycler_view) != null) {
			recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		}
		else {
			recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_elements);
		}
		// Stores the tab type on the list view itself, under a dedicated tag id.
		recyclerView.setTag(R.id.tag_pruefungrecyclerfragment_recyclerview_type, tabType);
		noItemsView = rootView.findViewById(R.id.no_items);
		headerView = rootView.findViewById(R.id.list_header);
		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		recyclerView.setHasFixedSize(true);

		// use a linear layout manager
		LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
		layoutManager.setSmoothScrollbarEnabled(true);
		recyclerView.setLayoutManager(layoutManager);

		// specify an adapter
		if (getActivity() instanceof Inspection_Activity) {
			if (tabType == TabType.ELEMENTS) {
				bottomMenuView = rootView.findViewById(R.id.bottom_menu);
				bottomMenuView.setVisibility(View.GONE);
			}
			final Inspection_Activity activity = (Inspection_Activity) getActivity();
			final Inspection inspection = activity.getInspection();
			// If the activity has no inspection loaded, the view is returned with no adapter set.
			if (inspection == null) {
				getLogger().warn("Pruefung is NULL!");
				return rootView;
			}
			// ELEMENTS has no case here, so for that tab the adapter field is not reassigned
			// before setAdapter.
			switch (tabType) {
				case INFO:
					List<Viewable> items = new ArrayList<Viewable>();
					// With sequential tabs, items are built only for the current tab, which is
					// counted from zero. INFO has tab value 1, so it fills only when
					// getCurrentTab() returns 0; otherwise the adapter gets an empty list.
					if (!AppSettings.getInstance().isSequentialTabs() || AppSettings.getInstance().getCurrentTab() == TabType.INFO.getTabValue() - 1) {
						if (AppSettings.getInstance().isShowCode()) {
							// Editing the code runs this action, which applies the activity's
							// pending changes and then stores the inspection; the name row below
							// does the same.
							items.add(new CodeItemViewable(inspection, R.string.code_inspection, "code", true, null, null, false).setAction(new Runnable() {
								             @Override
								             public void run() {
									             activity.saveChanges();
									             activity.getDataStore().save(inspection);
								             }
							             }
							));
						}
						if (AppSettings.getInstance().isShowName()) {
							items.add(new CodeItemViewable(inspection, R.string.name_der_pruefung, "name", true, null, null, false).setAction(new Runnable() {
								             @Override
								             public void run() {
									             activity.saveChanges();
									             activity.getDataStore().save(inspection);
								             }
							             }
							));
						}
						items.add(new DividerViewable(inspection, true, null));
						if (AppSettings.getInstance().isShowLocation()) {
							items.add(new InfoViewable(inspection, null));
						}
						items.add(new DividerViewable(inspection, false, null));
						items.add(new SectionHeaderViewable(activity.getResources().getString(R.string.termine), 1, false,
							R.color.ui_separator_color));
						items.add(new DateViewable(inspection, R.string.pruefungsdatum, "inspection_date_start", null).setAction(new Runnable() {
							@Override
							public void run() {
								activity.saveChanges();
								activity.getDataStore().save(inspection);
							}
						})
						);
						if (AppSettings.getInstance().isShowEndDate())
							items.add(new DateViewable(inspection, R.string.pruefungsdatum_ende, "inspection_date_end", null));
						// Settings may append their own items here, between the date rows and the
						// attribute header.
						AppSettings.getInstance().addCustomItems(inspection, items);
						items.add(new SectionHeaderViewable(activity.getResources().getString(R.string.pruefung_attribute), 1, false,
							R.color.ui_separator_color));

						// The set drops duplicate field ids but keeps their order, so each field
						// gets exactly one row.
						LinkedHashSet<UUID> extraFields = new LinkedHashSet<>(inspection.GetStaticAndExtraFields());

						Collection<LabelValue> extraLabelValues = new ArrayList<LabelValue>();
						for (UUID id : extraFields)
							extraLabelValues.add(activity.getDataStore().getLabelValue(id));

						// Only the first field row gets the action, which also clears the data
						// store cache before saving.
						boolean first = true;
						LabelValueViewable labelValueViewable;
						for (LabelValue lv : extraLabelValues) {
							labelValueViewable = new LabelValueViewable(inspection, lv, null);
							if (first) {
								labelValueViewable.setAction(new Runnable() {
									@Override
									public void run() {
										activity.getDataStore().clearCache();
										activity.saveChanges();
										activity.getDataStore().save(inspection);
									}
								});
							}
							items.add(labelValueViewable);
							first = false;
						}
						// Each check refreshes the inspection from the store. It disables the
						// button once static plus extra fields reach 150; for example, 100 static
						// and 50 extra disables it.
						final Deactivatable deactivatable = new Deactivatable() {
							@Override
							public boolean isDeactivated() {
								getLogger().debug("RefreshInspectionItem from deactivatable");
								activity.getDataStore().refresh(inspection);
								return (inspection.GetCountStaticFields() + inspection.GetCountExtraFields() >= 150);
							}
						};
						final ExtraFieldButton btnAddExtra = new ExtraFieldButton(null, deactivatable, R.string.extrafeld_hinzufuegen, null, true);
						// A final alias of the list, so that the click action can insert into it.
						final List<Viewable> items2 = items;
						btnAddExtra.setAction(new Runnable() {
							@Override
							public void run() {
								// Refreshes the inspection first, so the limit check counts its
								// stored fields.
								activity.getDataStore().refresh(inspection);
								if ((inspection.GetCountStaticFields() + inspection.GetCountExtraFields()) >= 150) {
									getLogger().info("Can only add 150");
								} else {
									LabelValue lv = new LabelValue();
									lv.SetDbVersion(23);
									// The new label value, the updated extra-field column and the
									// modified flag are written in one transaction. Any exception
									// rolls it back and logs the label value.
									try {
										activity.getDataStore().beginTransaction(false);
										activity.getDataStore().insertLabelValue(lv);
										inspection.AddExtraField(lv.GetId());
										activity.getDataStore().saveColumn(inspection, "extrafields");
										AppSettings.getInstance().setModified(inspection, true);
										activity.getDataStore().commitTransaction();
										LabelValueViewable value = new LabelValueViewable(inspection, lv, null);
										// The new row goes directly before the button, both in the
										// backing list and in the adapter, so the button stays
										// last in its section.
										items2.add(items2.indexOf(btnAddExtra), value);
										adapter.insertItem(value, adapter.indexOfType(ExtraFieldButton.class), false);
										// The button is drawn again, so it turns disabled at the limit.
										adapter.onRefresh(ExtraFieldButton.class);
									} catch (Exception e) {
										getLogger().error("InspectionItem Add ExtraField", e, lv);
										activity.getDataStore().rollbackTransaction();
									}
								}
							}
						});
						items.add(btnAddExtra);
						items.add(new SectionHeaderViewable(activity.getResources().getString(R.string.timelog_title), 1, false,
							R.color.ui_separator_color));

						if (AppSettings.getInstance().isShowReinspection())
							items.add(new CheckboxViewable(inspection, R.string.nachpruefung_erforderlich, "reinspection_necessary", null));
						items.add(new CheckboxViewable(inspection, R.string.als_abgeschlossen_markieren, "completed", null));
						items.add(new CodeItemViewable(inspection, R.string.anmerkung_pruefung, "comment", false, 3000, null, false));
						if (AppSettings.getInstance().isShowDuration())
							items.add(new CodeItemViewable(inspection, R.string.pruefungsdauer, "duration", true, null, null, false));
						if (AppSettings.getInstance().isShowAttachments())
							items.add(new AttachmentViewable(inspection, null));
					}
					// Also reached with an empty list when sequential tabs hide this tab.
					adapter = new ViewableAdapter(activity, items, recyclerView);
					break;
				case ABSCHLUSS:
					items = new ArrayList<Viewable>();
					if (!AppSettings.getInstance().isSequentialTabs() || AppSettings.getInstance().getCurrentTab() == TabType.ABSCHLUSS.getTabValue() - 1) {
						items.add(new CodeItemViewable(inspection, R.string.pruefer_name, "inspector", true, null, null, false));
						items.add(new PdfOptionViewable(inspection, null, false));
						items.add(new CodeItemViewable(inspection, R.string.kunde_name, "report_customer", true, null, null, false));
						items.add(new PdfOptionViewable(inspection, null, true));
						items.add(new DateViewable(inspection, R.string.datum_pdf, "report_date", null));
						// The PDF path is the inspection id plus ".pdf" inside the inspection's
						// PDF directory; for example, id 42 gives 42.pdf. Every action below works
						// on this one file.
						final File file = new File(PdfStorage.getPdfDirectory(inspection), inspection.GetId() + ".pdf");
						// Creates the PDF without sending it. On success the adapter redraws
						// everything, so the actions check again whether the file exists.
						final Runnable onlyCreate = new Runnable() {
							@Override
							public void run() {
								final UploadListener l = new UploadListener() {
									@Override
									public void onUploadSuccess(Object object) {
										adapter.notifyDataSetChanged();
									}

									@Override
									public void onUploadFailure(UploadError e) {
									}
								};
								PdfCreator.createPdf(inspection, l, activity, false);
							}
						};

						// In share-only mode this opens a send chooser instead of a viewer. Any
						// failure, such as no app able to handle the intent, shows a toast with
						// the exception text.
						final Runnable open = new Runnable() {
							@Override
							public void run() {
								try {
									if (AppSettings.getInstance().isShareOnly()) {
										Intent target = new Intent();
										target.setAction(Intent.ACTION_SEND);
										target.putExtra(Intent.EXTRA_STREAM, UriHelper.getUri(activity, file, target));
										target.setType("*/*");
										Intent intent = Intent.createChooser(target, getResources().getText(R.string.senden_an));
										startActivity(intent);
									} else {
										Intent objIntent = new Intent(android.content.Intent.ACTION_VIEW);
										// NO_HISTORY keeps the viewer out of the back stack once
										// the user leaves it.
										objIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										Uri uri = UriHelper.getUri(activity, file, objIntent);
										objIntent.setDataAndType(uri, "application/pdf");
										startActivity(objIntent);
									}

								} catch (Exception e) {
									Toast.makeText(activity, activity.getResources().getString(R.string.android_meldet) + " " + e.toString(), Toast.LENGTH_LONG).show();
								}
							}
						};
						Runnable exportRunnable = new PdfShareTask(this, activity, file);
						// Sharing is never disabled; PdfShareTask decides what happens when the
						// user chooses it.
						Deactivatable shareDeactivatable = new Deactivatable() {
							@Override
							public boolean isDeactivated() {
								return false;
							}
						};

						// Returns true, meaning disabled, until a PDF for this inspection exists
						// in storage.
						final Deactivatable exportDeactivatable = new Deactivatable() {
							@Override
							public boolean isDeactivated() {
								return !PdfStorage.pdfExists(inspection);
							}
						};
						items.add(new CodeItemViewable(inspection, R.string.pdf_anrede, "report_salutation", false, null, null, false));
						items.add(new CodeItemViewable(inspection, R.string.pdf_inhalt, "report_content", false, 3000, null, false));
						// The same exists check is passed as the first two action states, and the
						// never-disabled check as the third.
						items.add(new PdfActionsViewable(exportRunnable, open, onlyCreate, exportDeactivatable, exportDeactivatable, shareDeactivatable, R.string.pdf_senden,
							R.string.pdf_ansehen, R.string.pdf_erzeugen, null));
					}
					// The list here is empty when sequential tabs hide the closing tab.
					adapter = new ViewableAdapter(activity, items, recyclerView);
					break;
			}
			// set the adapter
			recyclerView.setAdapter(adapter);
		}

		return rootView;
	}

	@Override
	public String toString() {
		try {
			// Reads the tab type again so the text is correct even before onCreateView. If the
			// arguments cannot be read, the stored value, which may still be null, is printed.
			tabType = TabType.fromValue(getArguments().getInt("tab_type"));
		} catch (Exception ignore) {
		}
		return "InspectionRecyclerFragment: " + tabType;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public View getEmptyView() {
		return noItemsView;
	}

	@Override
	public View getListHeader() {
		return headerView;
	}

	@Override
	public View getBottomMenu() {
		return bottomMenuView;
	}

	/**
	 * The share action of the closing tab. It holds the fragment, the activity and the PDF file,
	 * and its nested runnables and listeners reach them through their task field.
	 */
	class PdfShareTask implements Runnable {
		final File file;
		final Inspection_Activity activity;
		final InspectionRecyclerFragment fragment;

		PdfShareTask(InspectionRecyclerFragment fragment, Inspection_Activity activity, File file) {
			this.fragment = fragment;
			this.activity = activity;
			this.file = file;
		}

		@Override
		public void run() {
			try {
				final Runnable shareIntent = new ShareIntentRunnable(this);
				// The server is read from preferences with null as the default, and
				// LabelUtils.hasValue decides whether one is set.
				final String server = PreferenceHelper.getString(activity, "PREF1", null);
				boolean isReadOnly = activity.isReadOnly();
				// A writable inspection with no server set skips the dialog and goes straight to
				// the share intent.
				if (!isReadOnly && !LabelUtils.hasValue(server)) {
					shareIntent.run();
					return;
				}

				// These two actions are created only on the paths that show a dialog.
				final Runnable openPdfAction = new OpenPdfRunnable(this);
				final Runnable uploadAction = new UploadRunnable(this, server);

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.onedrive_share_select_target_title);
				builder.setPositiveButton(R.string.export_quelle_extern, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						shareIntent.run();
					}
				});
				// The dialog always offers external sharing. The second choice depends on the
				// state: read-only without a server opens the PDF, writable with a server uploads,
				// and read-only with a server opens a further choice.
				if (isReadOnly && !LabelUtils.hasValue(server)) {
					builder.setNegativeButton(R.string.onedrive, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							openPdfAction.run();
						}
					});
				} else if (!isReadOnly && LabelUtils.hasValue(server)) {
					builder.setNegativeButton(R.string.ftp, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							uploadAction.run();
						}
					});
				} else {
					builder.setNegativeButton(R.string.menu_verwaltung_cloud, new ExportChoiceListener(this, openPdfAction, uploadAction));
				}
				builder.show();
			} catch (Exception e) {
				Toast.makeText(activity, activity.getResources().getString(R.string.android_meldet) + " " + e.toString(), Toast.LENGTH_LONG).show();
			}
		}

		class ShareIntentRunnable implements Runnable {
			final PdfShareTask task;

			ShareIntentRunnable(PdfShareTask task) {
				this.task = task;
			}

			@Override
			public void run() {
				// Share-only mode starts from the fragment, the other branch from the activity. Both
				// share a FileProvider Uri: a file Uri may not leave the app.
				if (AppSettings.getInstance().isShareOnly()) {
					Intent target = new Intent();
					target.setAction(Intent.ACTION_SEND);
					target.putExtra(Intent.EXTRA_STREAM, UriHelper.getUri(task.activity, task.file, target));
					target.setType("*/*");
					Intent intent = Intent.createChooser(target, task.activity.getResources().getText(R.string.senden_an));
					task.fragment.startActivity(intent);
				} else {
        			Intent target = new Intent();
        			target.setAction(Intent.ACTION_SEND);
        			target.setType("*/*");
        			// This branch builds the Uri with the activity returned by
        			// ChecklistActivity.getInstance() rather than with the task's activity.
        			target.putExtra(Intent.EXTRA_STREAM, UriHelper.getUri(ChecklistActivity.getInstance(), task.file, target));
        			Intent intent = Intent.createChooser(target, task.activity.getResources().getText(R.string.senden_an));
        			task.activity.startActivity(intent);
				}
			}
		}

		class OpenPdfRunnable implements Runnable {
			final PdfShareTask task;

			OpenPdfRunnable(PdfShareTask task) {
				this.task = task;
			}

			@Override
			public void run() {
				// Passes a plain file Uri of the PDF to the activity's openFile.
				task.activity.openFile(Uri.fromFile(task.file));
			}
		}

		class UploadRunnable implements Runnable {
			final PdfShareTask task;
			final String server;

			UploadRunnable(PdfShareTask task, String server) {
				this.task = task;
				this.server = server;
			}

			@Override
			public void run() {
				final String name = task.file.getName();
				final File file = task.file;
				// A one-slot holder shared by the upload task, which writes the uploader's
				// message, and the callback, which reads it on failure.
				final String[] result = {null};
				final UploadTask uploadTask = new UploadTask(this, result, name, file);
				// The activity runs the task and then reports its outcome to the callback.
				task.activity.runUpload(R.string.datei_upload, uploadTask, new UploadCallback(this, result), true, false);
			}

			class UploadTask implements Uploadable {
				final UploadRunnable runnable;
				final String[] result;
				final String fileName;
				final File file;

				UploadTask(UploadRunnable runnable, String[] result, String fileName, File file) {
					this.runnable = runnable;
					this.result = result;
					this.fileName = fileName;
					this.file = file;
				}

				@Override
				public boolean uploadFile(UploadError error) {
					// The uploader returns null on success and a message otherwise. The message is
					// kept in result[0], and success is its absence. The server comes from this
					// runnable; the other two preferences are read at upload time.
					result[0] = FtpUploader.upload(
						runnable.server,
						PreferenceHelper.getString(runnable.task.activity, "PREF2", null),
						PreferenceHelper.getString(runnable.task.activity, "PREF3", null),
						null,
						fileName,
						file,
						error,
						null,
						0.0F,
						100.0F,
						true);
					return result[0] == null;
				}
			}

			class UploadCallback implements UploadListener {
				final UploadRunnable runnable;
				final String[] result;

				UploadCallback(UploadRunnable runnable, String[] result) {
					this.runnable = runnable;
					this.result = result;
				}

				@Override
				public void onUploadSuccess(Object object) {
					Toast.makeText(runnable.task.activity, R.string.datei_upload_erfolgreich, Toast.LENGTH_LONG).show();
				}

				@Override
				public void onUploadFailure(UploadError error) {
					// Shows the stored message, which may be null, and then sends an error report
					// that contains it.
					Toast.makeText(runnable.task.activity, runnable.task.activity.getResources().getString(R.string.android_meldet) + " " + runnable.task.activity.getResources().getString(R.string.datei_upload_fehlerhaft) + " " + result[0],
						Toast.LENGTH_LONG).show();
					ErrorReporter.report(runnable.task.activity, ErrorReporter.ErrorType.FTP_UPLOAD_FAILED, "", "Datei Upload fehlerhaft", "Fehler: " + result[0]);
				}
			}


		}

		/**
		 * Used when the inspection is read-only and a server is set. A second dialog then offers
		 * opening the PDF as its positive button and uploading as its negative button.
		 */
		class ExportChoiceListener implements DialogInterface.OnClickListener {
			final PdfShareTask task;
			final Runnable ftpAction;
			final Runnable openAction;

			/**
			 * Takes the open action first and the upload action second, the same order the call in
			 * PdfShareTask.run uses.
			 */
			ExportChoiceListener(PdfShareTask task, Runnable openAction, Runnable ftpAction) {
				this.task = task;
				this.openAction = openAction;
				this.ftpAction = ftpAction;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
				builder.setTitle(R.string.onedrive_share_select_target_title);
				builder.setPositiveButton(R.string.onedrive, new OpenClickListener(this));
				builder.setNegativeButton(R.string.ftp, new FtpClickListener(this));
				builder.show();
			}

			class OpenClickListener implements DialogInterface.OnClickListener {
				final ExportChoiceListener listener;

				OpenClickListener(ExportChoiceListener listener) {
					this.listener = listener;
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Runs the open-PDF action handed to the enclosing listener.
					listener.openAction.run();
				}
			}

			class FtpClickListener implements DialogInterface.OnClickListener {
				final ExportChoiceListener listener;

				FtpClickListener(ExportChoiceListener listener) {
					this.listener = listener;
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Runs the upload action handed to the enclosing listener.
					listener.ftpAction.run();
				}
			}
		}
	}
}
