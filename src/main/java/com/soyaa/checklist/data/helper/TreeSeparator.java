package com.soyaa.checklist.data.helper;

import app.checklist.ui.InspectionTreeAdapter;

import java.util.UUID;

/**
 * The separator row between groups of a tree list; it can't be selected.
 */
public class TreeSeparator implements IGenericListItem {
	private final UUID id = UUID.randomUUID();

	@Override
	public boolean IsSelectable() {
		return false;
	}

	@Override
	public boolean CanBeSelected() {
		return false;
	}

	@Override
	public UUID GetId() {
		return id;
	}

	@Override
	public int GetViewType() {
		return InspectionTreeAdapter.TYPE_SEPARATOR;
	}
}
