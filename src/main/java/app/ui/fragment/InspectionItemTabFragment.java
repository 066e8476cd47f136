/*
 * Builds the RecyclerView for one tab of an inspection item screen and returns its parts through
 * overridden getters. onCreateView reads the tab type from the arguments and inflates a list
 * layout for ELEMENTS and a plain layout for the other tabs. It then fills a ViewableAdapter: INFO
 * gets code and title rows, type-specific rows, one row per static or extra field and an add-field
 * button; ABSCHLUSS gets only type-specific rows; ELEMENTS gets no adapter. The getters return the
 * views captured in onCreateView, so they are null until it has run.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;
import app.ui.settings.AppSettings;
import app.ui.viewable.CodeItemViewable;
import app.ui.viewable.ExtraFieldButton;
import app.ui.viewable.LabelValueViewable;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.activities.InspectionItem_Activity;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.helper.TypeHelper;
import com.soyaa.checklist.helper.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class InspectionItemTabFragment extends InspectionTabFragment {
	private RecyclerView recyclerView;
	private ViewableAdapter adapter;
	private Logger logger_;
	private View emptyView;
	private View listHeader;
	private View bottomMenu;

	private Logger getLogger() {
		if (logger_ == null) {
			logger_ = new Logger(InspectionItemTabFragment.class);
		}
		return logger_;
	}

	@Override
	public View getListHeader() {
		return listHeader;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();

		// Any other host activity gets no view at all, because the item comes from
		// InspectionItem_Activity.
		if ((getActivity() instanceof InspectionItem_Activity) == false) {
			return null;
		}

		final InspectionItem_Activity activity = (InspectionItem_Activity) getActivity();
		final InspectionItem inspectionItem = activity.getInspectionItem();
		TabType tab = TabType.fromValue(args.getInt("tab_type"));

		View v;

		if (tab == TabType.ELEMENTS) {
			v = inflater.inflate(R.layout.tab_recycler_fragment_list, container, false);
		}
		else {
			v = inflater.inflate(R.layout.tab_recycler_fragment, container, false);
		}

		// The two layouts give the list different ids, so whichever id exists is used.
		if (v.findViewById(R.id.recycler_view) != null) {
			recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
		}
		else {
			recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_elements);
		}
		recyclerView.setTag(R.id.tag_pruefungrecyclerfragment_recyclerview_type, tab);

		emptyView = v.findViewById(R.id.no_items);

		listHeader = v.findViewById(R.id.list_header);

		// Only ELEMENTS looks up a bottom menu, so getBottomMenu returns null for the other tabs.
		if (tab == TabType.ELEMENTS) {
			bottomMenu = v.findViewById(R.id.bottom_menu);
			bottomMenu.setVisibility(View.GONE);
		}

		// With no item, the view is returned without a layout manager or adapter.
		if (inspectionItem == null) {
			getLogger().error("InspectionItem is NULL!");
			return v;
		}

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
		layoutManager.setSmoothScrollbarEnabled(true);

		recyclerView.setLayoutManager(layoutManager);

		adapter = null;

		switch (tab) {
			case INFO:
				final List<Viewable> infoViewables = new ArrayList<>();

				// when restricted to one tab, only that tab gets its items
				if (!AppSettings.getInstance().isSequentialTabs()
					|| AppSettings.getInstance().getCurrentTab() == tab.getTabValue() - 1) {

					if (AppSettings.getInstance().isShowCode()) {
						// The code and title rows share one action: prepare the activity for
						// editing, then open the item editor on this item.
						Viewable viewPruefCode = new CodeItemViewable(inspectionItem, R.string.code, "code", true, null, null, false)
							.setAction(new Runnable() {
								@Override
								public void run() {
									activity.prepareEdit();
									activity.getItemEditor().edit(inspectionItem);
								}
							});
						infoViewables.add(viewPruefCode);
					}

					Viewable viewPruefTitle = new CodeItemViewable(inspectionItem, R.string.bezeichnung_pruefobjekt, "title", true, null, null, false)
						.setAction(new Runnable() {
							@Override
							public void run() {
								activity.prepareEdit();
								activity.getItemEditor().edit(inspectionItem);
							}
						});
					infoViewables.add(viewPruefTitle);

					infoViewables.addAll(TypeHelper.GetInspectionItemViewables(tab, inspectionItem));

					// The LinkedHashSet drops duplicate field ids and keeps the order in which
					// they first appear, so each field gets one row.
					Set<UUID> uuids = new LinkedHashSet(inspectionItem.GetStaticAndExtraFields());

					ArrayList<LabelValue> lvs = new ArrayList<>();
					for (UUID uuid : uuids) {
						lvs.add(activity.getDataStore().getLabelValue(uuid));
					}

					// After each field row, AppSettings may add dependent rows to the same list.
					for (LabelValue item : lvs) {
						LabelValueViewable fieldViewable = new LabelValueViewable(inspectionItem, item, null);

						infoViewables.add(fieldViewable);

						AppSettings.getInstance().addDependentViewables(inspectionItem, fieldViewable, infoViewables);
					}

					// the add button is disabled once 150 extra fields exist, unless the limit is lifted
					final Deactivatable deactivated = new Deactivatable() {
						@Override
						public boolean isDeactivated() {
							// Every query refreshes the item from the data store first, so the
							// count includes fields added since the list was built.
							getLogger().info("RefreshInspectionItem from deactivatable");
							activity.getDataStore().refresh(inspectionItem);
							if (AppSettings.isExtraFieldLimitDisabled()) {
								return false;
							}

							if (inspectionItem.GetCountExtraFields() >= 150) {
								return true;
							}

							return false;
						}
					};

					final ExtraFieldButton addToList = new ExtraFieldButton(null, deactivated,
						R.string.extrafeld_hinzufuegen, null, true);
					addToList.setAction(new Runnable() {
						@Override
						public void run() {
							activity.getDataStore().refresh(inspectionItem);

							// The limit is checked again at click time, after a refresh, because
							// the button's state may be out of date.
							if (inspectionItem.GetCountExtraFields() >= 150) {
								if (AppSettings.isExtraFieldLimitDisabled() == false) {
									getLogger().warn("Can only add 150");
									return;
								}
							}

							LabelValue newField = new LabelValue();
							newField.SetDbVersion(23);

							// The insert, linking the id, saving the extrafields column and
							// setting the modified flag all share one transaction. An exception
							// rolls it back.
							try {
								activity.getDataStore().beginTransaction(false);
								activity.getDataStore().insertLabelValue(newField);
								inspectionItem.AddExtraField(newField.GetId());

								activity.getDataStore().saveColumn(inspectionItem, "extrafields");

								AppSettings.getInstance().setModified(inspectionItem, true);

								activity.getDataStore().commitTransaction();

								LabelValueViewable viewable = new LabelValueViewable(inspectionItem, newField, null);

								// The new row goes just above the add button, both in the list and
								// in the adapter. The adapter field is assigned after this action
								// is built, but it is read only at click time, when it is already
								// set.
								infoViewables.add(infoViewables.indexOf(addToList), viewable);

								adapter.insertItem(viewable, adapter.indexOfType(ExtraFieldButton.class), false);
							}
							catch (Exception ex) {
								getLogger().error("InspectionItem Add ExtraField", ex, newField);

								activity.getDataStore().rollbackTransaction();
							}
						}
					});

					infoViewables.add(addToList);
				}

				adapter = new ViewableAdapter(activity,
					infoViewables, recyclerView);
				break;
			case ABSCHLUSS:
				final List<Viewable> deadlineViewables = new ArrayList<>();

				// The current tab is compared with the tab value minus one, so a tab with value 2
				// is filled only when the current tab is 1. When the check fails, the adapter is
				// still built with an empty list.
				if (!AppSettings.getInstance().isSequentialTabs()
					|| AppSettings.getInstance().getCurrentTab() == tab.getTabValue() - 1) {
					deadlineViewables.addAll(TypeHelper.GetInspectionItemViewables(tab, inspectionItem));
				}

				adapter = new ViewableAdapter(activity,
					deadlineViewables, recyclerView);
				break;
			case ELEMENTS:
				// ELEMENTS leaves adapter null, so the RecyclerView gets no adapter here and
				// getAdapter returns null.
				break;

		}
		recyclerView.setAdapter(adapter);

		return v;
	}

	@Override
	public View getEmptyView() {
		return emptyView;
	}

	@Override
	public View getBottomMenu() {
		return bottomMenu;
	}

	@Override
	public ViewableAdapter getAdapter() {
		return adapter;
	}
}
