package com.soyaa.checklist.helper.selection;

import app.checklist.ui.InspectionTreeAdapter;

import com.soyaa.checklist.activities.base.ChecklistActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The selection of a tree list, kept by id in the order of selecting. Every change runs onChange
 * (the screen shows the count); ending the selection mode clears it and runs onEnd.
 */
public class SelectionHelper {
	private final Runnable onChange;
	private final InspectionTreeAdapter adapter;
	private final ChecklistActivity activity;
	private final Runnable onEnd;
	private final List<UUID> selectedIds = new ArrayList<>();
	private boolean active;

	public SelectionHelper(Runnable onChange, InspectionTreeAdapter adapter, ChecklistActivity activity, Runnable onEnd) {
		this.onChange = onChange;
		this.adapter = adapter;
		this.activity = activity;
		this.onEnd = onEnd;
	}

	public ChecklistActivity getActivity() {
		return activity;
	}

	public List<UUID> getSelectedIds() {
		return new ArrayList<>(selectedIds);
	}

	public int getSelectedCount() {
		return selectedIds.size();
	}

	public boolean isSelectionActive() {
		return active;
	}

	public boolean isSelected(UUID id) {
		return selectedIds.contains(id);
	}

	public void setSelectionMode(boolean activate) {
		active = activate;
		if (!activate) {
			selectedIds.clear();
			if (onEnd != null)
				onEnd.run();
		}
		adapter.notifyDataSetChanged();
		changed();
	}

	public void setSelected(UUID id, boolean selected) {
		if (selected && !selectedIds.contains(id))
			selectedIds.add(id);
		else if (!selected)
			selectedIds.remove(id);
		changed();
	}

	private void changed() {
		if (onChange != null)
			onChange.run();
	}
}
