/*
 * Binds a selectable tree row for one ListElement and routes its taps. A long press switches the
 * shared SelectionHelper into selection mode; after that each tap toggles the element's id there,
 * and otherwise a tap calls open(), which subclasses override to show the element. After every tap
 * the row is bound again so its highlight follows the selection. The activity comes from the
 * selection helper unless setActivity replaces it, and the caller must supply the data store
 * through setDataStore.
 */
package app.checklist.editor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checklist.R;
import app.checklist.dialog.ListElement;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.helper.selection.SelectionHelper;
import com.soyaa.checklist.helper.views.ViewSettings;

/**
 * A tree row bound by TreeItemViewHolder. A long press starts the selection; while it is active
 * a tap toggles the row, otherwise a tap opens the element.
 */
public class BaseTreeViewHolder extends TreeItemViewHolder implements View.OnLongClickListener {
	protected final SelectionHelper selection;
	protected ChecklistActivity activity;
	protected DataStore dataStore;
	protected ListElement element;

	public BaseTreeViewHolder(View itemView, SelectionHelper selection) {
		super(itemView);
		this.selection = selection;
		// Without a selection helper the row gets no activity and no long-press listener.
		if (selection != null) {
			activity = selection.getActivity();
			itemView.setOnLongClickListener(this);
		}
	}

	public BaseTreeViewHolder setActivity(ChecklistActivity activity) {
		this.activity = activity;
		return this;
	}

	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;
	}

	public void bind(Object object, ViewSettings viewSettings) {
		element = (ListElement) object;
		bindValues(element, activity, activity.getEventBus(), null);
		if (selection.isSelected(element.GetId())) {
			((RecyclerView.ViewHolder) this).itemView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
			((RecyclerView.ViewHolder) this).itemView.setAlpha(1f);
		}
	}

	@Override
	public void onClick(View v) {
		if (selection.isSelectionActive())
			selection.setSelected(element.GetId(), !selection.isSelected(element.GetId()));
		else
			open();
		// Binding again redraws the highlight after the toggle.
		bind(element, null);
	}

	@Override
	public boolean onLongClick(View v) {
		if (!selection.isSelectionActive())
			selection.setSelectionMode(true);
		// Reusing onClick makes the long-pressed row the first one toggled; returning true
		// consumes the press.
		onClick(v);
		return true;
	}

	/**
	 * Opens the element on its screen; it becomes the selected element of this one.
	 */
	protected void open() {
	}

	protected void open(Class<?> screen, String extra) {
		activity.setSelectedElement(element);
		Intent intent = new Intent(activity, screen);
		intent.putExtra(extra, element.GetId().toString());
		activity.startActivity(intent);
	}
}
